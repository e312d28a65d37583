/*
 * Event object carrying a single product count fixed at construction.
 */
package com.obvonor.mobile.events;

public class CertChangeEvent {
    private int productCount;

    public CertChangeEvent(int count){
        this.productCount = count;
    }

    public int getCount(){
        return productCount;
    }
}
