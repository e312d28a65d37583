/*
 * Parses the spec JSON into a Content with its Sku list, builds one radio button per spec, and
 * keeps the picked spec in sku and the count in amount. A spec's click shows the smaller of its
 * own stock and the activity's stock, and plus and confirm check amount against that same limit.
 * Confirm returns the sku id, the amount as text, the spec text and the type in a RESULT_OK
 * intent, then finishes.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenu;

import java.util.List;

/**
 * Choose the spec and the amount of a group product. The specs come as the JSON text of extra
 * INTENT_PARAM_CONTENT; the amount is held to the spec's stock and the activity's
 * (INTENT_PARAM_STOCK_GROUP). The choice goes back as the result, with INTENT_PARAM_TYPE as given
 * (1 open a group, 2 join one).
 */
public class GroupProductStanderActivity extends BaseActivityWithMenu {

    public static final String INTENT_PARAM_CONTENT = "content";
    public static final String INTENT_PARAM_SKU_ID = "skuId";
    public static final String INTENT_PARAM_STOCK = "stock";
    public static final String INTENT_PARAM_STOCK_GROUP = "stockGroup";
    public static final String INTENT_PARAM_TYPE = "type";
    public static final String INTENT_PARAM_SKU_TEXT = "skuText";

    /**
     * Gson target for the content JSON; field names must match the JSON keys exactly.
     */
    static class Content {
        String ProductName;
        String Price;
        List<Sku> Skus;
    }

    static class Sku {
        String SkuId;
        String SkuText;
        int Stock;
    }

    private Content content;
    /**
     * Null until a spec is clicked or preselected; confirm refuses while it is null.
     */
    private Sku sku;
    private int amount = 1;
    private TextView tvAmount;
    private TextView tvStock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_product_stander);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.minus_tv).setOnClickListener(this);
        findViewById(R.id.plus_tv).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        tvAmount = (TextView) findViewById(R.id.amount_tv);
        tvStock = (TextView) findViewById(R.id.stock_tv);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        content = new Gson().fromJson(intent.getStringExtra(INTENT_PARAM_CONTENT), Content.class);
        ((TextView) findViewById(R.id.product_name_tv)).setText(content.ProductName);
        ((TextView) findViewById(R.id.price_tv)).setText("¥" + content.Price);
        ((TextView) findViewById(R.id.confirm_btn)).setText(intent.getIntExtra(INTENT_PARAM_TYPE, 2) == 1 ? "确认开团" : "确认参团");
        String amountExtra = intent.getStringExtra(INTENT_PARAM_STOCK);
        // The caller may pass a starting amount as text under INTENT_PARAM_STOCK; without it the
        // count starts at 1.
        amount = amountExtra == null ? 1 : Integer.parseInt(amountExtra);
        tvAmount.setText(String.valueOf(amount));
        RadioGroup group = (RadioGroup) findViewById(R.id.sku_rg);
        String chosen = intent.getStringExtra(INTENT_PARAM_SKU_ID);
        for (int i = 0; i < content.Skus.size(); i++) {
            final Sku item = content.Skus.get(i);
            RadioButton button = new RadioButton(this);
            // RadioGroup tracks its checked child by id, so each generated button needs a unique
            // one.
            button.setId(View.generateViewId());
            button.setText(item.Stock > 0 ? item.SkuText : item.SkuText + "(缺货)");
            // A spec with no stock is labelled 缺货 and disabled, so it cannot be picked.
            button.setEnabled(item.Stock > 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sku = item;
                    tvStock.setText("库存" + Math.min(item.Stock, groupStock()) + "件");
                }
            });
            group.addView(button);
            // The spec named by INTENT_PARAM_SKU_ID is preselected only when it is in stock. The
            // click comes after addView, so the group sees the button checked and the listener
            // sets sku and the stock line.
            if (item.SkuId.equals(chosen) && item.Stock > 0) {
                button.performClick();
            }
        }
    }

    private int groupStock() {
        String stock = getIntent().getStringExtra(INTENT_PARAM_STOCK_GROUP);
        // Without the activity stock extra the limit is Integer.MAX_VALUE, so only the spec's own
        // stock counts; e.g. spec stock 5 with the extra "3" gives a limit of 3.
        return stock == null ? Integer.MAX_VALUE : Integer.parseInt(stock);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.minus_tv:
                if (amount > 1) {
                    tvAmount.setText(String.valueOf(--amount));
                }
                break;
            case R.id.plus_tv:
                // Before any spec is picked, plus has no upper bound here. With a limit of 3,
                // amount 3 gets the toast instead of rising to 4.
                if (sku != null && amount >= Math.min(sku.Stock, groupStock())) {
                    showToast("库存不足");
                } else {
                    tvAmount.setText(String.valueOf(++amount));
                }
                break;
            case R.id.confirm_btn:
                if (sku == null) {
                    showToast("请选择规格");
                } else if (amount > Math.min(sku.Stock, groupStock())) {
                    showToast("库存不足");
                } else {
                    Intent data = new Intent();
                    data.putExtra(INTENT_PARAM_SKU_ID, sku.SkuId);
                    data.putExtra(INTENT_PARAM_STOCK, String.valueOf(amount));
                    data.putExtra(INTENT_PARAM_SKU_TEXT, sku.SkuText);
                    data.putExtra(INTENT_PARAM_TYPE, getIntent().getIntExtra(INTENT_PARAM_TYPE, 2));
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }
}
