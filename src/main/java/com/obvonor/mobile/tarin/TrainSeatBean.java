package com.obvonor.mobile.tarin;

/**
 * A seat class shown in the ticket-grab form.
 */
public class TrainSeatBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
