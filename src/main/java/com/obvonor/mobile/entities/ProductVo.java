package com.obvonor.mobile.entities;

/**
 * A product of the shop as the AppShopHandler lists it.
 */
public class ProductVo {

    public String ProductId;
    public String Name;
    public String Price;
    public String NormalPicture;
    public String Description;
    /** The group-buying activity of the product, if any. */
    public String ActivityId;

    public String getNormalPicture() {
        return NormalPicture;
    }
}
