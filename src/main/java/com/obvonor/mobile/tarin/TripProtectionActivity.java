/*
 * Lists the protection names from a string array. A tap returns the tapped name together with its
 * price, taken from a matching integer array, and closes the screen.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TripProtectionAdapter;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 出行保障: the kinds of trip protection, bought for each passenger. The one tapped goes back as
 * "protection" (its name) and "price" (yuan per passenger).
 */
public class TripProtectionActivity extends MyBaseActivity {

    private List<String> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_protection;
    }

    @Override
    protected void intiView() {
        super.intiView();
        list = Arrays.asList(getResources().getStringArray(R.array.train_trip_protection));
        // Prices are matched to names by position, so both arrays must list the same items in the
        // same order; a tap past the end of a shorter price array throws.
        final int[] prices = getResources().getIntArray(R.array.train_trip_protection_price);
        TripProtectionAdapter adapter = new TripProtectionAdapter(R.layout.trip_protection_item, list);
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The int price is sent as a double under result code 1; for example, a price of
                // 20 arrives as 20.0.
                setResult(1, new Intent().putExtra("protection", list.get(position)).putExtra("price", (double) prices[position]));
                finish();
            }
        });
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by back sets no result, so the caller gets a cancelled result with no
                // data.
                finish();
            }
        });
    }
}
