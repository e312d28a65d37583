package com.obvonor.mobile.bean;

/**
 * A seat class in the ticket-grab seat picker; type 1 is chosen, 0 not.
 */
public class ChooseSeatsBean {

    private String name;
    private int type;

    public ChooseSeatsBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
