/*
 * Lets a user add a living-payment account by picking a city, a paying agency and a pay type, and
 * entering or scanning an account number. It then either fetches outstanding bills or registers
 * the account with the server. The starting city, agency, query and pay parameters, and the list
 * of pay types, arrive as intent extras in intiPre. Choosing a city resolves its id in getCityId
 * and then checks in getBillType that this bill type is offered there, which sets hasType and
 * resets both labels to their placeholders. The agency picker fills companyList from the server
 * and, on confirm, rebuilds popupBillTypeList for the pay-type popup; the placeholder texts of
 * company_tv and bill_type_tv act as the "nothing chosen" markers checked before submitting.
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.BillTypeListAdapter;
import com.obvonor.mobile.bean.BillListBean;
import com.obvonor.mobile.bean.BillTypeBean;
import com.obvonor.mobile.bean.PopupBillTypeBean;
import com.obvonor.mobile.entities.CompanyBean;
import com.obvonor.mobile.ui.activities.ChooseLivingPayCityActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.ui.comm.NewLivingPayListDetailsActivity;
import com.obvonor.mobile.widgets.BackgroundAlpha;
import com.obvonor.mobile.widgets.WheelView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAddLifePayActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.bill_type_tv)
    TextView bill_type_tv;

    @BindView(R.id.account_tv)
    TextView account_tv;

    @BindView(R.id.bill_type_rlt)
    RelativeLayout bill_type_rlt;

    @BindView(R.id.choose_bill_type_rlt)
    RelativeLayout choose_bill_type_rlt;

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;

    @BindView(R.id.agree_img)
    ImageView agree_img;

    @BindView(R.id.agree_tv)
    TextView agree_tv;

    @BindView(R.id.next_btn)
    Button next_btn;

    @BindView(R.id.city_tv)
    TextView city_tv;

    @BindView(R.id.bill_account_edt)
    EditText bill_account_edt;

    @BindView(R.id.company_tv)
    TextView company_tv;

    @BindView(R.id.company_rlt)
    RelativeLayout company_rlt;

    @BindView(R.id.location_rlt)
    RelativeLayout location_rlt;

    @BindView(R.id.scan_img)
    ImageView scan_img;

    @BindView(R.id.agree_llt)
    LinearLayout agree_llt;

    @BindView(R.id.agree_rlt)
    RelativeLayout agree_rlt;

    private RecyclerView popup_bill_type_rlv;

    private TextView cancel_tv;

    private TextView popup_cancel_tv;

    private TextView popup_true_tv;

    PopupWindow popupWindow;

    PopupWindow companyPopup;

    /**
     * Generic message shown when the agency id, agency name or bill type name is missing at submit
     * time.
     */
    private String showToastStr = "参数有误";

    private String icon;

    private String billAcount;
    private String billType;
    private String cityId;
    private String cityName;

    private String payType;

    private String agencyId;
    private String agencyName;

    private String payPeriod;
    private String payFiled3;
    private String payFiled4;

    private BillTypeListAdapter billTypeListAdapter;

    /**
     * Starts checked; agree_rlt toggles it, and the next button refuses to proceed while it is
     * false.
     */
    private boolean isAgree = true;

    private String groupId;

    /**
     * Gates scan, agency, pay-type and submit actions; getBillType sets it false before its
     * request and true only when the city offers this bill type, so those actions stay blocked
     * while that check is pending or has failed.
     */
    private boolean hasType = true;

    /**
     * Refilled by getPaymentInstitution on each successful agency lookup and indexed by
     * selectPosition when the picker is confirmed.
     */
    private List<CompanyBean.DataBean> companyList = new ArrayList<>();

    private List<BillTypeBean.DataBean> livingPayTypeList = new ArrayList<>();

    /**
     * Query and pay parameters of the selected agency; they come from intent extras first, are
     * overwritten when another agency is confirmed, and are sent on by getBillList, addAgency and
     * intent().
     */
    private String queryPayType;
    private String queryAmount;
    private String queryFiled3;
    private String queryFiled4;

    /**
     * Serves both as the screen title and as the name matched against the server's bill types in
     * getBillType.
     */
    private String billTypeName;

    /**
     * Request codes matched in onActivityResult.
     */
    public static final int CHOOSE_CITY = 102;
    private static final int SCAN_CODE = 200;

    //公司滚动条传值
    private int selectPosition;
    /**
     * Agency names for the wheel, rebuilt from companyList each time the picker opens, so a wheel
     * position maps to the same companyList position.
     */
    List<String> PLANETS = new ArrayList<>(); //滚动条的数据源

    /**
     * Pay-type options for the pay-type popup; replaced by the caller's list in intiPre, then
     * cleared and refilled in place on each agency confirm.
     */
    private List<PopupBillTypeBean> popupBillTypeList = new ArrayList<>();
    /**
     * Items from the last successful bill query, passed on to the detail screen as a Serializable
     * extra.
     */
    private List<BillListBean.DataBean.ItemsBean> billList = new ArrayList<>();

    /**
     * One handler for all bound views; the account text is read before the switch so every branch
     * sees the current value.
     */
    @OnClick({2131296409, 2131296567, 2131296434, 2131297284, 2131296635, 2131297614, 2131296366, 2131296367,
            2131297176})
    public void onViewClick(View view) {
        billAcount = bill_account_edt.getText().toString();
        // Strips all whitespace, so a typed or scanned "1234 5678" is checked and sent as
        // "12345678".
        billAcount = billAcount.replaceAll("\\s*", "");
        switch (view.getId()) {
            case R.id.back_rlt:
                this.finish();
                break;
            case R.id.scan_img:
                if (!hasType) {
                    showToast("当前城市暂未开通此服务");
                    return;
                }
                //扫描二维码
                Intent intent = new Intent();
                intent.setClass(NewAddLifePayActivity.this, ScanLifeCodeActivity.class);
                startActivityForResult(intent, SCAN_CODE);
                break;
            case R.id.location_rlt:
                Intent intent1 = new Intent();
                intent1.putExtra("city", cityName);
                intent1.setClass(NewAddLifePayActivity.this, ChooseLivingPayCityActivity.class);
                startActivityForResult(intent1, CHOOSE_CITY);
                break;
            case R.id.bill_type_rlt:
                if (!hasType) {
                    showToast("当前城市暂未开通此服务");
                    return;
                }
                // A placeholder still showing means no agency has been confirmed, so there are no
                // pay types to list yet.
                if (company_tv.getText().equals("请选择缴费单位")) {
                    showToast("请先选择缴费单位");
                    return;
                }
                showPopupWindow(choose_bill_type_rlt);
                break;
            case R.id.company_rlt:
                if (!hasType) {
                    showToast("当前城市暂未开通此服务");
                    return;
                }
                getPaymentInstitution();
                break;
            case R.id.agree_llt:
                Intent intent2 = new Intent(NewAddLifePayActivity.this, WebViewActivity.class);
                intent2.putExtra("webUrl", "http://www.lifepay-portal.example/appshop/Topics?TopicId=26");
                startActivity(intent2);
                break;
            case R.id.next_btn:
                if (!hasType) {
                    showToast("当前城市暂未开通此服务");
                    return;
                }
                // The checks run in a fixed order and stop at the first failure: service
                // available, agency chosen, type chosen, account entered, agency and name fields
                // present, payType set, agreement checked.
                if (company_tv.getText().toString().equals("请选择缴费单位")) {
                    showToast("请选择缴费单位");
                    return;
                }
                if (bill_type_tv.getText().equals("请选择缴费类型")) {
                    showToast("请选择缴费类型");
                    return;
                }
                if (billAcount == null || billAcount.length() == 0) {
                    showToast("请填写户号");
                    return;
                }
                if (agencyId == null || agencyId.length() == 0 || agencyId.equals("")) {
                    showToast(showToastStr);
                    return;
                }
                if (agencyName == null || agencyName.length() == 0 || agencyName.equals("")) {
                    showToast(showToastStr);
                    return;
                }
                if (billTypeName == null || billTypeName.length() == 0 || billTypeName.equals("")) {
                    showToast(showToastStr);
                    return;
                }
                // payType is cleared to "" whenever a new agency is confirmed, so this catches a
                // pay type chosen for a previous agency.
                if (payType == null || payType.length() == 0 || payType.equals("")) {
                    showToast("请选择缴费类型");
                    return;
                }
                if (!isAgree) {
                    showToast("请勾选用户协议");
                    return;
                }
                // Pay type "1" queries outstanding bills and moves on to the detail screen; any
                // other type registers the account directly.
                if (payType.equals("1")) {
                    getBillList();
                } else {
                    addAgency();
                }
                break;
            case R.id.agree_rlt:
                // The flag and the checkbox image are flipped together so they stay in step.
                isAgree = !isAgree;
                if (isAgree) {
                    agree_img.setImageResource(R.drawable.icon_choice_bg_orange_select);
                } else {
                    agree_img.setImageResource(R.drawable.train_home_icon_unselect);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_add_life_pay;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        isAgree = true;
        // Reads the starting state from the launching intent; none of these extras is checked for
        // null here.
        billType = getIntent().getStringExtra("type");
        billTypeName = getIntent().getStringExtra("name");
        cityId = getIntent().getStringExtra("cityId");
        cityName = getIntent().getStringExtra("cityName");
        icon = getIntent().getStringExtra("icon");
        groupId = getIntent().getStringExtra("groupId");
        tvTitle.setText(billTypeName);
        city_tv.setText(cityName);

        agencyName = getIntent().getStringExtra("agencyName");
        agencyId = getIntent().getStringExtra("agencyId");
        queryPayType = getIntent().getStringExtra("queryPayType");
        queryAmount = getIntent().getStringExtra("queryAmount");
        queryFiled3 = getIntent().getStringExtra("queryFiled3");
        queryFiled4 = getIntent().getStringExtra("queryFiled4");
        payPeriod = getIntent().getStringExtra("payPeriod");
        payFiled3 = getIntent().getStringExtra("payFiled3");
        payFiled4 = getIntent().getStringExtra("payFiled4");
        // Replaces the field's initial empty list with the caller's pay types, so the pay-type
        // popup works before any agency is picked.
        popupBillTypeList = (List<PopupBillTypeBean>) getIntent().getExtras().getSerializable("popupBillTypeList");
        // Preselects the agency passed in, so the label no longer shows the placeholder and the
        // pay-type popup is allowed.
        company_tv.setText(agencyName);
        company_tv.setTextColor(ContextCompat.getColor(NewAddLifePayActivity.this, R.color.black));
    }

    /**
     * 缴费公司选择
     */
    public void showCompanyPopup(View view) {
        // Resets to the first agency, so confirming without scrolling picks companyList entry 0.
        selectPosition = 0;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.company_popup_layout, null);
        // A new popup is built on every call, unlike the pay-type popup, which is reused.
        companyPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        contentView = companyPopup.getContentView();
        popup_cancel_tv = contentView.findViewById(R.id.popup_cancel_tv);
        popup_true_tv = contentView.findViewById(R.id.popup_true_tv);
        popup_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyPopup.dismiss();
            }
        });
        WheelView wheelView = contentView.findViewById(R.id.popup_wv);
        PLANETS.clear();
        for (int i = 0; i < companyList.size(); i++) {
            PLANETS.add(companyList.get(i).getAgencyName());
        }
        wheelView.setOffset(2);
        wheelView.setItems(PLANETS);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The reported index is shifted down by 2, the same offset set above; for example,
                // an index of 3 selects companyList entry 1.
                selectPosition = selectedIndex - 2;
            }
        });
        popup_true_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyPopup.dismiss();
                // An empty lookup result leaves the previous agency and pay type untouched.
                if (companyList.isEmpty()) {
                    return;
                }
                //重新选择公司之后，清空缴费类型的选择
                bill_type_tv.setText("请选择缴费类型");
                // Clearing payType makes the next button demand a fresh pay-type choice for the
                // new agency.
                payType = "";
                bill_type_tv.setTextColor(ContextCompat.getColor(NewAddLifePayActivity.this, R.color.text_gray));
                company_tv.setTextColor(ContextCompat.getColor(NewAddLifePayActivity.this, R.color.black));
                company_tv.setText(companyList.get(selectPosition).getAgencyName());
                companyPopup.dismiss();

                agencyId = companyList.get(selectPosition).getAgencyId();
                agencyName = companyList.get(selectPosition).getAgencyName();
                queryPayType = companyList.get(selectPosition).getQueryPayType();
                queryAmount = companyList.get(selectPosition).getQueryAmount();
                queryFiled3 = companyList.get(selectPosition).getQueryFiled3();
                queryFiled4 = companyList.get(selectPosition).getQueryFiled4();
                payPeriod = companyList.get(selectPosition).getPayPeriod();
                payFiled3 = companyList.get(selectPosition).getPayFiled3();
                payFiled4 = companyList.get(selectPosition).getPayFiled4();

                // Rebuilds the pay-type list in place from the agency's payTypeOption, a JSON
                // object whose values are each parsed into a PopupBillTypeBean; if parsing fails
                // partway, the list keeps only the entries read before the error.
                popupBillTypeList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(companyList.get(selectPosition).getPayTypeOption());
                    Iterator it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        String value = jsonObject.getString(key);
                        PopupBillTypeBean popupBillTypeBean = new Gson().fromJson(value, PopupBillTypeBean.class);
                        popupBillTypeList.add(popupBillTypeBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        companyPopup.setBackgroundDrawable(new ColorDrawable(0));
        companyPopup.setOutsideTouchable(false);   //点击外面不隐藏。
        companyPopup.setFocusable(false);
        companyPopup.setAnimationStyle(R.style.pop_anim);
        // Dims the screen while the picker is open; the dismiss listener restores full alpha.
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);   // 0.0-1.0
        companyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1.0f);   // 0.0-1.0
            }
        });
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 25) {
            companyPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            companyPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showPopupWindow(View view) {
        // The window is created once and reused, but the adapter is rebuilt on each call over the
        // current popupBillTypeList.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.new_life_choose_pay_popup, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        View contentView = popupWindow.getContentView();
        popup_bill_type_rlv = (RecyclerView) contentView.findViewById(R.id.popup_bill_type_rlv);
        cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        billTypeListAdapter = new BillTypeListAdapter(R.layout.bill_type_item, popupBillTypeList);
        popup_bill_type_rlv.setLayoutManager(new LinearLayoutManager(this));
        popup_bill_type_rlv.setAdapter(billTypeListAdapter);
        billTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The pay type is turned into a string so it can be compared with "1" here and in
                // onViewClick.
                payType = popupBillTypeList.get(position).getPayType() + "";
                popupWindow.dismiss();
                bill_type_tv.setText(popupBillTypeList.get(position).getName());
                bill_type_tv.setTextColor(ContextCompat.getColor(NewAddLifePayActivity.this, R.color.black));

                // The hint, showing the type name and expected length, is set only while the field
                // is empty, so text already typed is kept.
                if (bill_account_edt.getText().length() == 0) {
                    bill_account_edt.setHint("请输入" + popupBillTypeList.get(position).getName() + "(" + popupBillTypeList.get(position).getLength() + "位" + ")");
                }

                account_tv.setText(popupBillTypeList.get(position).getName());
                // Scanning is offered only for pay type "1".
                if (payType.equals("1")) {
                    scan_img.setVisibility(View.VISIBLE);
                } else {
                    scan_img.setVisibility(View.GONE);
                }
            }
        });
        // Cancel goes through the activity's onClick, which dismisses this popup.
        cancel_tv.setOnClickListener(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);   //点击外面不隐藏。
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);   // 0.0-1.0
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1.0f);   // 0.0-1.0
            }
        });
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 25) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Looks up agencies for the current cityId and billType; on rcode "000000" it refills
     * companyList and opens the agency picker, otherwise it shows the server's desc. The progress
     * dialog is closed on success, on error and again in onFinish.
     */
    public void getPaymentInstitution() {
        showProgressDlg();
        String url = app.getAppConfig().RestfulServer + "/Appshop/livingpay/agencies";
        OkGo.<String>get(url)
                .tag(this)
                .params("cityId", cityId)
                .params("billType", billType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (code.equals("000000")) {
                                // Cleared first, so the picker lists only this reply's agencies.
                                companyList.clear();
                                CompanyBean companyBean = new Gson().fromJson(response.body(), CompanyBean.class);
                                for (int i = 0; i < companyBean.getData().size(); i++) {
                                    companyList.add(companyBean.getData().get(i));

                                }
                                showCompanyPopup(company_rlt);
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Registers the account with the agency: posts the collected fields as a JSON body and, on
     * rcode "000000", returns RESULT_OK to the caller and closes.
     */
    public void addAgency() {
        showProgressDlg();
        String url = app.getAppConfig().RestfulServer + "/Appshop/livingpay/agency";
        Map<String, String> map = new HashMap<>();
        map.put("BillAccount", billAcount);
        map.put("BillType", billType);
        map.put("BillTypeName", billTypeName);
        map.put("icon", icon);
        map.put("CityName", cityName);
        map.put("AgencyId", agencyId);
        // Agency and pay type names are taken from the labels, which hold the confirmed choices
        // once the next button's checks have passed.
        map.put("AgencyName", company_tv.getText().toString());

        map.put("queryPayType", queryPayType);
        map.put("queryAmount", queryAmount);
        map.put("queryFiled3", queryFiled3);
        map.put("queryFiled4", queryFiled4);

        map.put("PayTypeName", bill_type_tv.getText().toString());
        map.put("payPeriod", payPeriod);
        map.put("payFiled3", payFiled3);
        map.put("payFiled4", payFiled4);

        map.put("groupId", groupId);
        map.put("PayType", payType);

        // onSuccess does not close the progress dialog; onFinish closes it afterwards.
        OkGo.<String>post(url)
                .upJson(new Gson().toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            // On any reply that parses as JSON, desc is shown. Only on success
                            // does the caller receive RESULT_OK before this screen closes.
                            showToast(desc);
                            if (rcode.equals("000000")) {
                                Intent data = new Intent();
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络连接或响应超时");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Used for pay type "1": queries outstanding bills for the account; an empty result only shows
     * a toast, and a non-empty one opens the detail screen through intent().
     */
    public void getBillList() {
        showProgressDlg();
        String url = app.getAppConfig().RestfulServer + "/Appshop/livingpay/bill";
        OkGo.<String>get(url)
                .params("billAccount", billAcount)
                .params("agencyId", agencyId)
                .params("payType", payType)
                .params("amount", queryAmount)
                .params("filed3", queryFiled3)
                .params("filed4", queryFiled4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            // Cleared first, so the list holds only this reply's items.
                            billList.clear();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (code.equals("000000")) {
                                BillListBean billListBean = new Gson().fromJson(response.body(), BillListBean.class);
                                for (int i = 0; i < billListBean.getData().getItems().size(); i++) {
                                    billList.add(billListBean.getData().getItems().get(i));
                                }
                                if (billList.size() == 0) {
                                    showToast("未出纳或已经缴纳，暂时无需缴费");
                                } else {
                                    intent();
                                }
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Passes the account, agency, query and pay parameters and the fetched bills to the detail
     * screen; this screen stays open underneath.
     */
    public void intent() {
        Intent intent = new Intent(NewAddLifePayActivity.this, NewLivingPayListDetailsActivity.class);
        intent.putExtra("billAccount", billAcount);
        intent.putExtra("agencyId", agencyId);
        intent.putExtra("payType", payType);
        intent.putExtra("billTypeName", billTypeName);
        intent.putExtra("agencyName", agencyName);
        intent.putExtra("icon", icon);
        intent.putExtra("billType", billType);

        intent.putExtra("queryAmount", queryAmount);
        intent.putExtra("queryFiled3", queryFiled3);
        intent.putExtra("queryFiled4", queryFiled4);

        intent.putExtra("payFiled3", payFiled3);
        intent.putExtra("payFiled4", payFiled4);
        intent.putExtra("payTypeName", bill_type_tv.getText().toString());
        Bundle bundle = new Bundle();
        // billList is declared as a List but holds an ArrayList, which is why the cast to
        // Serializable works.
        bundle.putSerializable("list", (Serializable) billList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result that carries data is applied.
        switch (requestCode) {

            case CHOOSE_CITY:
                if (data != null) {
                    city_tv.setText(data.getStringExtra("city"));
                    cityName = data.getStringExtra("city");
                    // Resolving the new city's id continues into getBillType, which resets the
                    // agency and pay-type labels.
                    getCityId();
                }
                break;
            case SCAN_CODE:
                if (data != null) {
                    // The scanned code goes into the field as is; whitespace is removed only when
                    // a button is next clicked.
                    bill_account_edt.setText(data.getStringExtra("code"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击屏幕其他位置隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard, and the event still passes through normal
        // dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds; edges count as outside because the comparisons are strict. For example, a field at
     * left 40 and top 300, 600 wide and 100 high, spans x 40–640 and y 300–400, so a touch at
     * (100, 350) keeps the keyboard and a touch at (100, 450) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves cityName to a city id; success here is rcode "0000", after which a non-empty id
     * leads on to getBillType, while rcode "9999" clears cityId and any other code only shows
     * desc.
     */
    public void getCityId() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/cityid")
                .tag(this)
                .params("cityName", cityName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("0000")) {
                                cityId = jsonObject.getString("data");
                                if (cityId.length() == 0 || cityId.equals("")) {
                                    showToast("当前城市没有缴费类型");
                                } else {
                                    getBillType();
                                }
                            } else if (rcode.equals("9999")) {
                                cityId = "";
                                if (cityId.length() == 0 || cityId.equals("")) {
                                    showToast(desc);
                                }
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Decides hasType for the current city: it starts false and becomes true only if a returned
     * bill type has the same name as billTypeName and type "1".
     */
    private void getBillType() {
        hasType = false;
        if (cityId == null || cityId.length() == 0 || cityId.equals("")) {
            // With no city id, hasType stays false and the gated actions remain blocked.
            return;
        }
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/billtype")
                .params("cityId", cityId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            livingPayTypeList.clear();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                BillTypeBean billTypeBean = new Gson().fromJson(response.body(), BillTypeBean.class);
                                for (int i = 0; i < billTypeBean.getData().size(); i++) {
                                    if (billTypeBean.getData().get(i).getBillTypeName().equals(billTypeName)
                                            && billTypeBean.getData().get(i).getType().equals("1")) {
                                        hasType = true;
                                    }
                                }
                            } else {
                                showToast(desc);
                            }
                            if (!hasType) {
                                showToast("当前城市暂未开通此服务");
                            }
                            // Both labels go back to their placeholders whatever the result, so
                            // the agency and pay type must be chosen again for the new city.
                            company_tv.setText("请选择缴费单位");
                            bill_type_tv.setText("请选择缴费类型");
                            company_tv.setTextColor(ContextCompat.getColor(NewAddLifePayActivity.this, R.color.text_gray));
                            bill_type_tv.setTextColor(ContextCompat.getColor(NewAddLifePayActivity.this, R.color.text_gray));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override

                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }
}
