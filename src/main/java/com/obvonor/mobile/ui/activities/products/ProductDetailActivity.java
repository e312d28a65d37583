/*
 * Fetches one product by the INTENT_PARAM_ID extra once, parses the reply's Result object into a
 * ProductVo held in product, and fills in the picture, name, price and description. The group
 * button opens GroupListDetailActivity for the product's ActivityId and is hidden when that id is
 * empty.
 */
package com.obvonor.mobile.ui.activities.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvonor.mobile.R;
import com.obvonor.mobile.entities.ProductVo;
import com.obvonor.mobile.ui.activities.group.GroupListDetailActivity;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;

import org.json.JSONObject;

/**
 * A product of the shop (extra INTENT_PARAM_ID): picture, name, price and description, and its
 * group-buying activity when it has one.
 */
public class ProductDetailActivity extends BaseActivityWithMenuAndNet {

    public static final String INTENT_PARAM_ID = "productId";
    private static final int REQUEST_PRODUCT = 3101;
    /**
     * Null until a reply with a Result object has been parsed.
     */
    private ProductVo product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("商品详情");
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        findViewById(R.id.group_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showProgressDlg();
        http.get(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=ProductDetail&ProductId="
                + getIntent().getStringExtra(INTENT_PARAM_ID), REQUEST_PRODUCT, -1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
            return;
        }
        if (v.getId() == R.id.group_btn) {
            // Passes the activity id under hgid, the key the group detail screen reads.
            startActivity(new Intent(this, GroupListDetailActivity.class).putExtra("hgid", product.ActivityId));
            return;
        }
        if (v.getId() == R.id.imgMore) {
            showMenu(v);
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        closeProgressDlg();
        try {
            JSONObject reply = new JSONObject(result);
            // A reply without Result is treated as an error and its ErrorResponse.ErrorMsg is
            // shown; the views stay unfilled.
            if (!reply.has("Result")) {
                showToast(reply.getJSONObject("ErrorResponse").getString("ErrorMsg"));
                return;
            }
            product = new Gson().fromJson(reply.getJSONObject("Result").toString(), ProductVo.class);
        } catch (Exception e) {
            showToast("返回未知错误");
            return;
        }
        // Reached only after a successful parse, so product is set here.
        ImageLoader.getInstance().displayImage(product.getNormalPicture(), (ImageView) findViewById(R.id.product_img));
        ((TextView) findViewById(R.id.product_name_tv)).setText(product.Name);
        ((TextView) findViewById(R.id.product_price_tv)).setText("¥" + product.Price);
        ((TextView) findViewById(R.id.product_desc_tv)).setText(product.Description);
        // An empty ActivityId means the product has no group activity, so the button is hidden.
        findViewById(R.id.group_btn).setVisibility(product.ActivityId.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onHttpTimeout(int requestCode) {
        // Both error handlers close the dialog and show a toast; the screen stays as it was.
        closeProgressDlg();
        showToast("连接超时");
    }

    @Override
    protected void onHttpFailed(int requestCode, int statusCode, String content) {
        closeProgressDlg();
        showToast("网络连接或响应超时");
    }
}
