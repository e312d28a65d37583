package com.obvonor.mobile.bean;

/**
 * A train number in the ticket-grab pickers; type 1 is chosen, 0 not.
 */
public class TrainNumberBean {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
