/*
 * Pairs an area name with an integer type, set through the two-argument constructor or the
 * setters; no meaning is given to the type values here.
 */
package com.obvonor.mobile.tarin;

public class TrainAreaListBean {

    private String areaNmae;

    private int type;

    public TrainAreaListBean() {
    }

    public TrainAreaListBean(String areaNmae, int type) {
        this.areaNmae = areaNmae;
        this.type = type;
    }

    public String getAreaNmae() {
        return areaNmae;
    }

    public void setAreaNmae(String areaNmae) {
        this.areaNmae = areaNmae;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
