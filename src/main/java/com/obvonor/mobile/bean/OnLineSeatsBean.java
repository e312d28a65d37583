package com.obvonor.mobile.bean;

/**
 * One row of seats offered for choosing online; a letter is 1 when that seat is chosen, else 0.
 */
public class OnLineSeatsBean {

    private int a;
    private int b;
    private int c;
    private int d;
    private int f;

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public int getF() {
        return f;
    }

    public void setF(int f) {
        this.f = f;
    }
}
