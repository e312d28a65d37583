/*
 * Carries one video-membership category as a three-level Parcelable tree: the category holds a
 * list of charge-type tabs, and each tab holds a list of priced amounts. Each level writes its
 * fields to a Parcel in a fixed order, and its protected Parcel constructor reads them back in
 * that same order. Nested lists go through writeTypedList and createTypedArrayList with the
 * child's CREATOR. The flag fields on tabs and amounts record which one is selected, so the
 * selection travels with the object.
 */
package com.obvonor.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A video-membership category of /Appshop/videoCharge/queryVideoDetail, built by hand from
 * {"id","itemName","icon","desc","itemTips","type":[{"<type name>":[{"chargeId","chargeName",
 * "chargeTime","sellPrice"}]}]}. Passed to NewRechargeActivity as the Parcelable "details".
 */
public class RechargeTypeBean implements Parcelable {

    private int id;
    private String itemName;
    private String icon;
    private String desc;
    private String itemTips;
    /**
     * Starts empty rather than null, so a freshly built category can take tabs through
     * getType().add without a null check.
     */
    private List<TypeBean> type = new ArrayList<>();

    public RechargeTypeBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, four strings, then a typed list.
     * Reordering either side without the other shifts every later value into the wrong field.
     */
    protected RechargeTypeBean(Parcel in) {
        id = in.readInt();
        itemName = in.readString();
        icon = in.readString();
        desc = in.readString();
        itemTips = in.readString();
        // When the list was null at write time, writeTypedList stores -1 and this returns null, so
        // a category after setType(null) arrives with a null list instead of the empty default.
        type = in.createTypedArrayList(TypeBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(itemName);
        dest.writeString(icon);
        dest.writeString(desc);
        dest.writeString(itemTips);
        dest.writeTypedList(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild the object from a Parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<RechargeTypeBean> CREATOR = new Creator<RechargeTypeBean>() {
        @Override
        public RechargeTypeBean createFromParcel(Parcel in) {
            return new RechargeTypeBean(in);
        }

        @Override
        public RechargeTypeBean[] newArray(int size) {
            // Used when Android needs an array of this type, for example for a Parcelable array
            // extra.
            return new RechargeTypeBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getItemTips() {
        return itemTips;
    }

    public void setItemTips(String itemTips) {
        this.itemTips = itemTips;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    /**
     * One charge type tab (its name in typeDetails) with its amounts; flag = selected tab.
     */
    public static class TypeBean implements Parcelable {

        private String typeDetails;
        private boolean flag;
        /**
         * Starts empty so that a tab built by hand can take amounts at once; after unmarshalling
         * it is null if it was null when written, as with the category's list.
         */
        private List<TypeDetailsBean> typeDetailsBean = new ArrayList<>();

        public TypeBean() {
        }

        protected TypeBean(Parcel in) {
            typeDetails = in.readString();
            // The boolean travels as a byte: writeToParcel writes 1 for true and 0 for false, and
            // any non-zero byte reads back as true.
            flag = in.readByte() != 0;
            typeDetailsBean = in.createTypedArrayList(TypeDetailsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(typeDetails);
            // Must pair with the Parcel constructor above; both sides share the order string,
            // byte, list.
            dest.writeByte((byte) (flag ? 1 : 0));
            dest.writeTypedList(typeDetailsBean);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
            @Override
            public TypeBean createFromParcel(Parcel in) {
                return new TypeBean(in);
            }

            @Override
            public TypeBean[] newArray(int size) {
                return new TypeBean[size];
            }
        };

        public String getTypeDetails() {
            return typeDetails;
        }

        public void setTypeDetails(String typeDetails) {
            this.typeDetails = typeDetails;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public List<TypeDetailsBean> getTypeDetailsBean() {
            return typeDetailsBean;
        }

        public void setTypeDetailsBean(List<TypeDetailsBean> typeDetailsBean) {
            this.typeDetailsBean = typeDetailsBean;
        }

        /**
         * One amount of a tab: what is charged (chargeId, chargeName, chargeTime) and its
         * price; flag = selected amount.
         */
        public static class TypeDetailsBean implements Parcelable {

            private String chargeId;
            private String chargeName;
            private String chargeTime;
            private double sellPrice;
            private boolean flag;

            public TypeDetailsBean() {
            }

            /**
             * The read order string, string, string, double, byte mirrors writeToParcel below;
             * this class holds no nested list, so the tree ends here.
             */
            protected TypeDetailsBean(Parcel in) {
                chargeId = in.readString();
                chargeName = in.readString();
                chargeTime = in.readString();
                // writeDouble and readDouble keep the full double, so the price read back is
                // bit-for-bit the one written.
                sellPrice = in.readDouble();
                flag = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(chargeId);
                dest.writeString(chargeName);
                dest.writeString(chargeTime);
                dest.writeDouble(sellPrice);
                dest.writeByte((byte) (flag ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * TypeBean passes this to createTypedArrayList to rebuild each amount of a tab.
             */
            public static final Creator<TypeDetailsBean> CREATOR = new Creator<TypeDetailsBean>() {
                @Override
                public TypeDetailsBean createFromParcel(Parcel in) {
                    return new TypeDetailsBean(in);
                }

                @Override
                public TypeDetailsBean[] newArray(int size) {
                    return new TypeDetailsBean[size];
                }
            };

            public String getChargeId() {
                return chargeId;
            }

            public void setChargeId(String chargeId) {
                this.chargeId = chargeId;
            }

            public String getChargeName() {
                return chargeName;
            }

            public void setChargeName(String chargeName) {
                this.chargeName = chargeName;
            }

            public void setChargeTime(String chargeTime) {
                this.chargeTime = chargeTime;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
