package com.obvonor.mobile.bean;

/**
 * A preset group name of the new-group grid, whether it can still be picked and whether it is
 * the picked one.
 */
public class LivingCommonGroupBean {

    private String name;
    private boolean clickAble;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClickAble() {
        return clickAble;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
