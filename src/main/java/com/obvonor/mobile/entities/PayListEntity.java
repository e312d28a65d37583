package com.obvonor.mobile.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Rows of a pay-order list with month headers: item type 1 is a header, 2 an order.
 */
public class PayListEntity {

    public static class StockInfo implements MultiItemEntity {
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
