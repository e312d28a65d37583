/*
 * Security-settings menu that asks the server whether a trade password exists and shows the
 * matching rows. It then opens the password screens and closes itself when one of them returns
 * data. The member query goes through the inherited http helper with request code REQUEST_IS_PAY,
 * and onHttpSuccess sets the rows' visibility from the IsSetTradePassWord field. The codes 1001 to
 * 1004 identify the child screens in onActivityResult.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 安全设置界面
 */

public class SafeSettingActivity extends BaseActivityWithMenuAndNet implements View.OnClickListener{
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.setting_pay_psw_rlt)
    RelativeLayout setting_pay_psw_rlt;
    @BindView(R.id.change_pay_psw_rlt)
    RelativeLayout change_pay_psw_rlt;
    @BindView(R.id.resetting_pay_psw_rlt)
    RelativeLayout resetting_pay_psw_rlt;
    @BindView(R.id.change_login_psw_rlt)
    RelativeLayout change_login_psw_rlt;
    //修改交易密码
    public static final int CHANGE_PAY_PSW_CODE =1002;
    //修改登录密码
    public static final int CHANGE_LOGIN_PSW_CODE=1004;
    //请求支付密码接口
    public static final int REQUEST_IS_PAY =2001;
    //设置交易密码
    public static  final int SET_PAY_PSW_CODE=1001;
    //重置交易密码
    public static  final int RESET_PAY_PSW_CODE=1003;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_setting);
        ButterKnife.bind(this);
        initListener();
    }

    @Override
    protected void initViews() {

    }

    /**
     * All five rows share this activity's onClick, which dispatches on view id.
     */
    private void initListener(){
        imgBack.setOnClickListener(this);
        setting_pay_psw_rlt.setOnClickListener(this);
        change_pay_psw_rlt.setOnClickListener(this);
        resetting_pay_psw_rlt.setOnClickListener(this);
        change_login_psw_rlt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }
    public void getData() {
        showProgressDlg();
        // The session token goes straight into the query string next to action=getMember; the
        // reply is routed back by REQUEST_IS_PAY.
        String url = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=getMember&sessionid="
                + Preferences.getAccessToken();
        http.post(url, REQUEST_IS_PAY, null);
        showProgressDlg();
    }
    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        closeProgressDlg();
        if(requestCode==REQUEST_IS_PAY){
            JSONTokener tokener = new JSONTokener(json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject Result = jsonObject.getJSONObject("Result");
                // With a trade password set, the set row is hidden and change and reset are shown;
                // without one, set and reset are shown and change is hidden, so reset is visible
                // in both cases.
                if (Result.getBoolean("IsSetTradePassWord")) {
                    //设置过交易密码
                    setting_pay_psw_rlt.setVisibility(View.GONE);
                    change_pay_psw_rlt.setVisibility(View.VISIBLE);
                    resetting_pay_psw_rlt.setVisibility(View.VISIBLE);
                }else{
                    setting_pay_psw_rlt.setVisibility(View.VISIBLE);
                    change_pay_psw_rlt.setVisibility(View.GONE);
                    resetting_pay_psw_rlt.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // A malformed reply, or a missing Result or IsSetTradePassWord key, leaves the
                // rows' visibility unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onHttpFailed(int requestCode, int statusCode, String content) {
        // Shows the timeout toast for any failure status and dismisses the progress dialog opened
        // by getData.
        showToast("网络连接或响应超时");
        closeProgressDlg();
    }

    @Override
    protected void onHttpTimeout(int requestCode) {

    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.imgBack:
               finish();
               break;
           case R.id.setting_pay_psw_rlt://设置新的交易密码
               // flag 1 and 2 select setup or reset in ResetPayPswActivity, which forwards the
               // value to NewSetPswActivity.
               Intent intent = new Intent(SafeSettingActivity.this, ResetPayPswActivity.class);
               intent.putExtra("flag", 1);
               startActivityForResult(intent, SET_PAY_PSW_CODE);
               break;
           case R.id.resetting_pay_psw_rlt://重置密码
               // Reuses the intent variable declared in the previous case, which is in scope for
               // the whole switch block.
               intent = new Intent(SafeSettingActivity.this, ResetPayPswActivity.class);
               intent.putExtra("flag", 2);
               startActivityForResult(intent, RESET_PAY_PSW_CODE);
               break;
           case R.id.change_pay_psw_rlt://修改交易密码
               startActivityForResult(new Intent(SafeSettingActivity.this, ChanegPayPswActivity.class), CHANGE_PAY_PSW_CODE);
               break;
           case R.id.change_login_psw_rlt://修改登录密码
               startActivityForResult(new Intent(SafeSettingActivity.this, ChangeLoginPswActivity.class), CHANGE_LOGIN_PSW_CODE);
               break;

       }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child signals completion by returning non-null data, and ResetPayPswActivity
        // returns an empty Intent for this; a null result leaves this screen open.
        switch (requestCode) {
            case SET_PAY_PSW_CODE://设置支付密码
                if (data!=null) finish();
                break;
            case CHANGE_PAY_PSW_CODE://修改支付密码
                if (data!=null) finish();
                break;
            case RESET_PAY_PSW_CODE://重置支付密码
                if (data!=null) finish();
                break;
            case CHANGE_LOGIN_PSW_CODE://修改登录密码
                if (data!=null) finish();
                break;
        }
    }
}
