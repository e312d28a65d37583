/*
 * Sets up a two-type list, with header layout for type 1 and item layout for type 2, chosen by
 * each StockInfo's item type.
 */
package com.obvonor.mobile.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.entities.PayListEntity;

import java.util.List;

public class LivingPayListAdapter extends BaseMultiItemQuickAdapter<PayListEntity.StockInfo,BaseViewHolder>{

    public LivingPayListAdapter( List<PayListEntity.StockInfo> data) {
        super(data);
        addItemType(1,R.layout.head_paylist_layout);
        addItemType(2,R.layout.item_paylist_layout);
    }

    /**
     * Binds nothing, so each row shows its layout exactly as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, PayListEntity.StockInfo item) {
    }
}
