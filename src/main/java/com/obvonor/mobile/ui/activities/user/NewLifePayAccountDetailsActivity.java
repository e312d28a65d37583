/*
 * Shows the payment account chosen on an earlier screen and, once the user has agreed to the
 * terms, queries that account's outstanding bills. intiPre reads the city, company, account and
 * query fields from the launching Intent, and intiView displays them. Tapping next calls
 * getBillList, which sends a GET with the stored query values. A reply with rcode "000000" and at
 * least one bill item makes intent() open the bill list screen with the stored values and the
 * items. Other codes show the server's desc text, and an empty item list shows a nothing-to-pay
 * message.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.BillListBean;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.ui.comm.NewLivingPayListDetailsActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴费账户详情页面
 */

public class NewLifePayAccountDetailsActivity extends MyBaseActivity {

  @BindView(R.id.city_tv) TextView city_tv;
  @BindView(R.id.company_tv) TextView company_tv;
  @BindView(R.id.bill_type_tv) TextView bill_type_tv;
  @BindView(R.id.bill_account_edt) TextView bill_account_edt;
  @BindView(R.id.agree_img) ImageView agree_img;
  @BindView(R.id.next_btn) Button next_btn;
  @BindView(R.id.agree_llt) LinearLayout agree_llt;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.back_rlt) RelativeLayout back_rlt;
  @BindView(R.id.agree_rlt) RelativeLayout agree_rlt;

  /**
   * Starts as agreed, so next works until the user untoggles the agreement row.
   */
  private boolean isAgree = true;
  private String city;
  private String billTypeName;
  private String payType;
  private String billAccount;
  private String agencyId;
  private String agencyName;
  private String icon;
  private String billType;
  private String queryAmount;
  private String queryFiled3;
  private String queryFiled4;
  private String payFiled3;
  private String payFiled4;
  private String payTypeName;

  /**
   * Bill items from the latest successful query; the list is cleared at the start of each reply so
   * repeated taps do not pile up items.
   */
  private List<BillListBean.DataBean.ItemsBean> list = new ArrayList<>();

  @Override protected int getLayoutId() {
    return R.layout.activity_life_pay_account_details;
  }

  /**
   * Every value is read from the launching Intent as a string; a missing extra leaves its field
   * null.
   */
  @Override protected void intiPre() {
    super.intiPre();
    billTypeName = getIntent().getStringExtra("billTypeName");
    city = getIntent().getStringExtra("city");
    payType = getIntent().getStringExtra("payType");
    billAccount = getIntent().getStringExtra("billAccount");
    agencyId = getIntent().getStringExtra("agencyId");
    agencyName = getIntent().getStringExtra("agencyName");
    icon = getIntent().getStringExtra("icon");
    billType = getIntent().getStringExtra("billType");
    queryAmount = getIntent().getStringExtra("queryAmount");
    queryFiled3 = getIntent().getStringExtra("queryFiled3");
    queryFiled4 = getIntent().getStringExtra("queryFiled4");
    payFiled3 = getIntent().getStringExtra("payFiled3");
    payFiled4 = getIntent().getStringExtra("payFiled4");
    payTypeName = getIntent().getStringExtra("payTypeName");
    tvTitle.setText(billTypeName);
  }

  /**
   * Relies on intiPre having filled the fields first; otherwise the fields are null.
   */
  @Override protected void intiView() {
    super.intiView();
    city_tv.setText(city);
    company_tv.setText(agencyName);
    bill_type_tv.setText(payTypeName);
    bill_account_edt.setText(billAccount);
  }


  @OnClick({ R.id.back_rlt, R.id.next_btn, R.id.agree_rlt, R.id.agree_llt }) public void onViewClick(
      View view) {
    switch (view.getId()) {
      case R.id.back_rlt:
        finish();
        break;
      case R.id.next_btn:
        // The bill query runs only while isAgree is true.
        if (!isAgree) {
          showToast("请先勾选用户协议");
        } else {
          getBillList();
        }
        break;
      case R.id.agree_rlt:
        // Toggles the agreement and swaps the check image to match the new value.
        isAgree = !isAgree;
        if (isAgree) {
          agree_img.setImageResource(R.drawable.icon_choice_bg_orange_select);
        } else {
          agree_img.setImageResource(R.drawable.train_home_icon_unselect);
        }
        break;
      case R.id.agree_llt:
        // Opens the agreement page in the in-app web view.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webUrl", "http://mall.example/appshop/Topics?TopicId=26");
        startActivity(intent);
        break;
    }
  }

  /**
   * 账单列表查询
   */
  public void getBillList() {
    showProgressDlg();
    // Query values go to the server under other names: queryAmount as amount, and queryFiled3 and
    // queryFiled4 as filed3 and filed4. The progress dialog shown above is closed in onSuccess,
    // onError and onFinish.
    OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/bill").params(
        "billAccount", billAccount).params("agencyId", agencyId).params("payType", payType).params(
        "amount", queryAmount).params("filed3", queryFiled3).params("filed4", queryFiled4).execute(
        new StringCallback() {
          @Override public void onSuccess(Response<String> response) {
            try {
              closeProgressDlg();
              list.clear();
              JSONObject jsonObject = new JSONObject(response.body());
              // getString throws JSONException when rcode or desc is missing. That case is
              // logged, and the user is shown a message.
              String rcode = jsonObject.getString("rcode");
              String desc = jsonObject.getString("desc");
              // "000000" is the success code; any other value shows desc, the server's own
              // message.
              if (rcode.equals("000000")) {
                // Now that the code shows success, the body is parsed again with Gson into the
                // typed bean.
                BillListBean billListBean = new Gson().fromJson(response.body(), BillListBean.class);
                for (int i = 0; i < billListBean.getData().getItems().size(); i++) {
                  list.add(billListBean.getData().getItems().get(i));
                }
                // A success with no items means no bill is due, so the next screen is not opened.
                if (list.size() == 0) {
                  showToast("未出纳或已经缴纳，暂时无需缴费");
                } else {
                  intent();
                }
              } else {
                showToast(desc);
              }
            } catch (JSONException e) {
              e.printStackTrace();
              showToast("数据解析失败，请稍后重试");
            }
          }

          @Override public void onError(Response<String> response) {
            super.onError(response);
            closeProgressDlg();
            showToast("网络连接或响应超时");
          }

          @Override public void onFinish() {
            super.onFinish();
            closeProgressDlg();
          }
        });
  }

  /**
   * Forwards every value read in intiPre except city, plus the bill items.
   */
  public void intent() {
    Intent intent = new Intent(this, NewLivingPayListDetailsActivity.class);
    intent.putExtra("billAccount", billAccount);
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
    intent.putExtra("payTypeName", payTypeName);
    Bundle bundle = new Bundle();
    // The item list travels in a Bundle as a Serializable under the key "list", which the
    // receiving screen must use to read it back.
    bundle.putSerializable("list", (Serializable) list);
    intent.putExtras(bundle);
    startActivity(intent);
  }
}
