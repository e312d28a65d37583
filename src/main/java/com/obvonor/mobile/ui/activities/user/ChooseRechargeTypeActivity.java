/*
 * Shows recharge categories in a three-column grid below a header that holds a banner, and opens a
 * recharge screen for the tapped category. Loading chains two GET requests. getRechargeType shows
 * the progress dialog, parses categories into list, and starts getBanner from its onFinish whether
 * it succeeded or failed. getBanner fills images and bannerList, starts the banner, and closes the
 * dialog in its own onFinish. intiView creates the adapter that initListener attaches to, and the
 * click handlers index list and bannerList by position, so those lists must stay in step with what
 * is displayed.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ChooseRechargeTypeAdapter;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.RechargeBannerBean;
import com.obvonor.mobile.bean.RechargeTypeBean;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.BottomSpaceItemDecoration;
import com.obvonor.mobile.utils.GlideImageLoader;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 选择充值类型
 */
public class ChooseRechargeTypeActivity extends MyBaseActivity {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.recharge_record_tv)
    TextView recharge_record_tv;//充值记录
    /**
     * The adapter is given this list, and getRechargeType rebuilds it in place, so a
     * notifyDataSetChanged call is enough to show new contents.
     */
    private List<RechargeTypeBean> list = new ArrayList<>();
    private ChooseRechargeTypeAdapter adapter;
    private ImageView choose_classify_img;//选择分类banner图片
    private Banner banner;
    /**
     * images and bannerList are filled in the same loop, so banner position i maps to bannerList
     * entry i in the banner click handler.
     */
    private List<String> images = new ArrayList<>();
    private List<RechargeBannerBean.DataBean> bannerList = new ArrayList<>();

    @OnClick({R.id.back_rlt,R.id.recharge_record_tv
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.recharge_record_tv:
                Intent intent = new Intent(ChooseRechargeTypeActivity.this, WebViewActivity.class);
                // The record page URL joins the app_url string resource, a fixed path with
                // orderType=1035, and the current access token as sessionid. An empty webTitle is
                // passed along with it.
                intent.putExtra("webUrl",getString(R.string.app_url)+"spa/transactionRecord/transactionRecordList?orderType=1035&sessionid="+ Preferences.getAccessToken());
                intent.putExtra("webTitle","");
                startActivity(intent);

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_recharge_type;
    }

    @Override
    protected void intiView() {
        super.intiView();
        // The adapter is built here with the list field, before initListener needs it.
        adapter = new ChooseRechargeTypeAdapter(R.layout.choose_recharge_list_itme, list);
        rlv.setLayoutManager(new GridLayoutManager(this,3));
        //添加带banner的headerView
        View headee = LayoutInflater.from(this).inflate(R.layout.choose_recharge_type_head, null);
        // The banner and image views are looked up in the inflated header, not in the activity
        // layout. The header is then placed above the grid items by the adapter.
        choose_classify_img = (ImageView) headee.findViewById(R.id.choose_classify_img);
        banner = (Banner) headee.findViewById(R.id.banner);
        adapter.addHeaderView(headee);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(1));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void intiData() {
        super.intiData();
        // Starts the chained loads; the banner request begins only once this request finishes.
        getRechargeType();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last entry in list is the placeholder with id -1, so tapping it does
                // nothing.
                if(list.get(position).getId() == -1){
                    return;
                }
                //充值
                Intent intent = new Intent(ChooseRechargeTypeActivity.this, NewRechargeActivity.class);
                Bundle bundle = new Bundle();
                // The chosen category, including its parsed type and detail lists, is passed as a
                // Parcelable under the key "details".
                bundle.putParcelable("details", list.get(position));
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });
    }

    /**
     * 查询充值分类
     */
    public void getRechargeType() {
        // This dialog stays up across both requests and is closed only in getBanner's onFinish.
        showProgressDlg();
        String url = "/Appshop/videoCharge/queryVideoDetail";
        OkGo.<String>get(app.getAppConfig().RestfulServer + url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject mainObject = new JSONObject(response.body());
                            // A missing rcode or desc throws here, before list is cleared, which
                            // goes to the JSONException branch.
                            String result = mainObject.getString("rcode");
                            String desc = mainObject.getString("desc");
                            // list is emptied before the rcode check, so only the "000000" branch
                            // puts categories back into it.
                            list.clear();
                            if (result.equals("000000")) {
                                JSONArray jsonArray = mainObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    RechargeTypeBean classify = new RechargeTypeBean();
                                    // A missing key throws JSONException here, which ends the
                                    // parse at that item. The catch below logs it, refreshes the
                                    // list and shows a message.
                                    int id = object.getInt("id");
                                    String itemName = object.getString("itemName");
                                    String icon = object.getString("icon");
                                    String desc2 = object.getString("desc");
                                    String itemTips = object.getString("itemTips");
                                    // Each element of the type array is an object whose keys each
                                    // map to an array of charge option objects.
                                    JSONArray typeArray = object.getJSONArray("type");
                                    List<RechargeTypeBean.TypeBean> typeBeanList = new ArrayList<>();
                                    for(int j=0;j<typeArray.length();j++){
                                        RechargeTypeBean.TypeBean typeBean = new RechargeTypeBean.TypeBean();
                                        // detailsBeans is created once per type object, before the
                                        // key loop, so options from every key of that object go
                                        // into one list.
                                        List<RechargeTypeBean.TypeBean.TypeDetailsBean> detailsBeans = new ArrayList<>();
                                        JSONObject typeObject = typeArray.getJSONObject(j);
                                        Iterator<String> iterator = typeObject.keys();
                                        while (iterator.hasNext()) {
                                            String key = iterator.next();
                                            // getJSONArray throws if a key's value is not an
                                            // array, which ends the parse the same way a missing
                                            // field does.
                                            JSONArray valueArray = typeObject.getJSONArray(key);
                                            for(int k=0;k<valueArray.length();k++){
                                                RechargeTypeBean.TypeBean.TypeDetailsBean  bean = new RechargeTypeBean.TypeBean.TypeDetailsBean();
                                                JSONObject detailsObject = valueArray.getJSONObject(k);
                                                String chargeId = detailsObject.getString("chargeId");
                                                String chargeName = detailsObject.getString("chargeName");
                                                String chargeTime = detailsObject.getString("chargeTime");
                                                // getDouble also accepts a numeric string, so "12.5"
                                                // and 12.5 both give 12.5.
                                                double sellPrice = detailsObject.getDouble("sellPrice");
                                                bean.setChargeId(chargeId);
                                                bean.setChargeName(chargeName);
                                                bean.setChargeTime(chargeTime);
                                                bean.setSellPrice(sellPrice);
                                                // Every option and type flag is reset to false on
                                                // each load.
                                                bean.setFlag(false);
                                                detailsBeans.add(bean);
                                            }
                                            // For a type object {"A":[o1,o2]}, typeDetails becomes
                                            // A and the details are o1 and o2. With several keys,
                                            // typeDetails ends as the last key the iterator
                                            // returns.
                                            typeBean.setTypeDetails(key);
                                            typeBean.setFlag(false);
                                            typeBean.setTypeDetailsBean(detailsBeans);
                                        }
                                        typeBeanList.add(typeBean);
                                    }
                                    classify.setId(id);
                                    classify.setItemName(itemName);
                                    classify.setIcon(icon);
                                    classify.setDesc(desc2);
                                    classify.setItemTips(itemTips);
                                    classify.setType(typeBeanList);
                                    list.add(classify);
                                }
                                //添加 敬请期待
                                RechargeTypeBean bean = new RechargeTypeBean();
                                bean.setId(-1);
                                bean.setItemName("更多期待");
                                list.add(bean);
                                // The adapter is refreshed once after the whole array is parsed,
                                // not during the loop.
                                adapter.notifyDataSetChanged();

                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // At this point list holds the categories parsed before the failing
                            // item, without the placeholder.
                            adapter.notifyDataSetChanged();
                            showToast("数据解析失败");
                        } catch (Exception e) {
                            // Any other exception is only logged: the list is not refreshed and no
                            // message is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a message is shown here; onFinish still runs afterwards, so the
                        // banner request starts even after a failure.
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Chaining here makes the banner load after the categories, whatever their
                        // outcome, and keeps the progress dialog open until it is done.
                        getBanner();//视频banner
                    }
                });
    }

    /**
     * 设置Banner
     */
    public void setBanner() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置轮播时间
        banner.setDelayTime(3000);
        //start
        banner.start();
        // The banner click listener is set after start and again on every setBanner call. Its
        // position indexes bannerList, which lines up with images.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(ChooseRechargeTypeActivity.this, WebViewActivity.class);
                // Unlike the record link, no webTitle extra is passed here.
                intent.putExtra("webUrl",bannerList.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取Banner信息
     */
    public void getBanner() {
        String url = "/Appshop/videoCharge/Banner";
        OkGo.<String>get(app.getAppConfig().RestfulServer + url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Both lists are cleared first, so banner data from an earlier load is
                            // never mixed with the new data.
                            images.clear();
                            bannerList.clear();
                            JSONObject mainJson = new JSONObject(response.body());
                            String rcode = mainJson.getString("rcode");
                            String desc = mainJson.getString("desc");
                            if (rcode.equals("000000")) {
                                // The body is parsed twice: JSONObject checks rcode, then Gson
                                // maps the whole body to RechargeBannerBean to read the data
                                // entries.
                                RechargeBannerBean bannerBean = new Gson().fromJson(response.body(), RechargeBannerBean.class);
                                for (int i = 0; i < bannerBean.getData().size(); i++) {
                                    images.add(bannerBean.getData().get(i).getImageUrl());
                                    bannerList.add(bannerBean.getData().get(i));
                                }
                                // setBanner runs for every success response, even when data is
                                // empty.
                                setBanner();

                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This closes the dialog opened in getRechargeType, after either a
                        // successful or a failed banner request.
                        closeProgressDlg();
                    }
                });
    }
}
