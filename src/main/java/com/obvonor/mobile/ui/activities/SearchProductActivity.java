/*
 * Reads the coupon id in intiPre and builds the list and adapter in intiView. initListener
 * attaches the keyboard search action and item taps, and intiData runs a first search with
 * whatever keyword the field holds. initListener and intiData use the field and adapter that
 * intiView creates, so they must follow it. On a successful reply, search replaces the shared list
 * in place, so the adapter sees the new rows. The empty-text view changes only after a successful
 * reply.
 */
package com.obvonor.mobile.ui.activities;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.entities.ProductVo;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The products a coupon can be used on (extra coupon_id, from a web page's
 * onFindProductByCoupon), narrowed by a keyword. A product opens its page in the web view.
 * The endpoint is inferred: GET AppShopHandler.ashx?action=SearchProducts&couponId=&keyword=
 * &sessionid=, reply {"Result":{"Status":bool,"Msg":..,"Data":[ProductVo]}}.
 */
public class SearchProductActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText searchEdt;
    private TextView emptyTv;
    /**
     * Null when the extra is absent, in which case search sends an empty couponId.
     */
    private String couponId;
    /**
     * The adapter is given this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private final List<ProductVo> list = new ArrayList<>();
    private ProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void intiPre() {
        couponId = getIntent().getStringExtra("coupon_id");
    }

    @Override
    protected void intiView() {
        searchEdt = (EditText) findViewById(R.id.search_edt);
        emptyTv = (TextView) findViewById(R.id.empty_tv);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.search_tv).setOnClickListener(this);
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductAdapter(R.layout.item_search_product, list);
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchProductActivity.this, WebViewActivity.class);
                // position indexes list, the same list the adapter shows. The page URL is app_url
                // followed by ProductDetails?productId= and the id.
                intent.putExtra(WebViewActivity.INTENT_PARAM_URL, getString(R.string.app_url)
                        + "ProductDetails?productId=" + list.get(position).ProductId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void intiData() {
        // The first search runs as soon as the screen opens, without waiting for a tap.
        search();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.search_tv:
                search();
                break;
        }
    }

    private void search() {
        showProgressDlg();
        // Each call sends its own request and shows the dialog. Nothing here cancels an earlier
        // request.
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx")
                .tag(this)
                .params("action", "SearchProducts")
                .params("couponId", couponId == null ? "" : couponId)
                .params("keyword", searchEdt.getText().toString().trim())
                .params("sessionid", Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The reply must wrap everything in Result. A missing Result throws
                            // and ends in the generic toast below.
                            JSONObject result = new JSONObject(response.body()).getJSONObject("Result");
                            // When Status is false, the list keeps its previous rows. Msg is
                            // shown, or empty text if Msg is absent.
                            if (result.getBoolean("Status")) {
                                // A TypeToken is needed because Gson cannot recover the element
                                // type of a generic List from a plain class.
                                List<ProductVo> products = new Gson().fromJson(result.getJSONArray("Data").toString(),
                                        new TypeToken<List<ProductVo>>() {
                                        }.getType());
                                list.clear();
                                list.addAll(products);
                                adapter.notifyDataSetChanged();
                                // The empty text shows only after a successful reply with no
                                // products, never after an error.
                                emptyTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                showToast(result.optString("Msg"));
                            }
                        } catch (Exception e) {
                            showToast("返回未知错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, closing the dialog opened in search.
                        closeProgressDlg();
                    }
                });
    }

    /**
     * This is an inner class, so it can reach the activity, and it uses the adapter's mContext for
     * Glide.
     */
    class ProductAdapter extends BaseQuickAdapter<ProductVo, BaseViewHolder> {

        ProductAdapter(int layoutResId, @Nullable List<ProductVo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductVo item) {
            helper.setText(R.id.product_name_tv, item.Name)
                    .setText(R.id.product_price_tv, String.format("¥%s", item.Price));
            ImageView img = helper.getView(R.id.product_img);
            // The same default_pic is used as placeholder and error image, so a missing or failed
            // picture still fills the cell.
            Glide.with(mContext)
                    .load(item.getNormalPicture())
                    .apply(new RequestOptions().placeholder(R.drawable.default_pic).error(R.drawable.default_pic))
                    .into(img);
        }
    }
}
