/*
 * First step of password recovery: the user types an account name, and the server is asked for the
 * phone number linked to it. Typing toggles the clear icon and the next button, and pressing next
 * with at least 11 characters starts the requests. identifyAccount posts the RSA-encoded name; on
 * rcode "0000" it chains into getCode, which asks the server to send a verification code to the
 * returned phone. When that reports success, FindPswTActivity opens with the phone and the typed
 * account. One progress dialog stays up across both requests and is closed on each path that ends
 * them, and again on pause or destroy.
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.DialogUtils;
import com.obvonor.mobile.utils.HttpUtil;
import com.obvonor.mobile.utils.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码 - 验证手机
 */
public class ForgotPwdForIdentifyAccountActivity extends BaseActivity{

    private static int REQUEST_IDENTIFY_ACCOUNT = 100;
    private static int REQUEST_ACTIVITY_BACK_RESET_PWD = 101;
    /**
     * Shown in identifyAccount and left open while getCode runs; the second request's callbacks
     * are what usually close it.
     */
    private Dialog dialog;
    private EditText etUserName;
    private ImageView clean;
    private Button nextButton;
    private int resetCount = 120;
    private HttpUtil http;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_pwd_identify_account);
        HiApplication.addDestoryActivity(this,"FindOne");
        dialog = DialogUtils.initDialog(this);
        etUserName = (EditText)findViewById(R.id.etUserName);
        // The watcher uses clean and nextButton, which are assigned in initViews, so it relies on
        // initViews having run before the first text change.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even one character, enables the button; the real length
                // check waits until the button is pressed.
                if (s!=null && s.length()>0){
                    clean.setVisibility(View.VISIBLE);
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.btn_red2);
                }
                else {
                    clean.setVisibility(View.INVISIBLE);
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.red_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initViews() {
        nextButton = (Button) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this);
        clean =(ImageView)findViewById(R.id.rePswClean);
        clean.setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack: finish(); break;
            case R.id.rePswClean :
                // setText("") also fires the watcher with empty text, which hides the clear icon;
                // the two lines below repeat its button reset.
                etUserName.setText("");
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.red_bg);
                break;
            case R.id.nextButton:
                // Only the length is checked: "1380013800" (10 chars) is rejected, while any 11 or
                // more characters pass, digits or not.
                if (etUserName.getText().toString().length()<11){
                    showToast("手机号码格式不正确");
                }
                else {
                    identifyAccount();
                }
                break;
            default: break;
        }
    }


    private void identifyAccount(){
        dialog.show();
        // The account name is RSA-encoded before going into the query string, and the full URL
        // goes through MD5Util.setUrl before the post.
        String mUrl = app.getAppConfig().RestfulServer + "/Appshop/QueryUserCellPhone?userName="+ RSAEnAndDecode.rsaEncode(this,etUserName.getText().toString());
        OkGo.<String>post(MD5Util.setUrl(this,mUrl))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body arrives RSA-encoded and is decoded before parsing; on
                            // success the dialog stays open because getCode closes it.
                            JSONObject object = new JSONObject(RSAEnAndDecode.rsaDecode(ForgotPwdForIdentifyAccountActivity.this,response.body()));
                            if (object.getString("rcode").equals("0000")){
                                JSONObject jsonObject = object.getJSONObject("data");
                                getCode(jsonObject.getString("CellPhone"));
                            }
                            else {
                                // A non-"0000" rcode ends the flow here, so the dialog is closed
                                // and the server's desc text is shown.
                                dialog.dismiss();
                                showToast(object.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            showToast("请求失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport error closes the dialog without a message to the user.
                        dialog.dismiss();
                    }
                });
    }

    private void getCode(final String phone) {
        // This request builds on the app_url string resource, and both the phone and the template
        // name are RSA-encoded.
        String mUrl =getString(R.string.app_url)+ "/Appshop/SendUserCodeNew?username=" + RSAEnAndDecode.rsaEncode(this,phone) +
                "&template="+RSAEnAndDecode.rsaEncode(this,"DefaultCodeInfo");
        OkGo.<String>post(MD5Util.setUrl(this,mUrl)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Closing the dialog first means every result of this second request,
                    // including a parse failure, leaves it closed.
                    dialog.dismiss();
                    String str = RSAEnAndDecode.rsaDecode(ForgotPwdForIdentifyAccountActivity.this,response.body());
                    JSONObject jsonObject = new JSONObject(str);
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    // A missing Status counts as failure. A missing data object leaves jsonObject1
                    // null; the resulting exception is caught below, and a message is shown.
                    boolean status = jsonObject1.optBoolean("Status", false);
                    String msg = jsonObject1.optString("Msg");
                    if (status){
                            Intent intent = new Intent(ForgotPwdForIdentifyAccountActivity.this, FindPswTActivity.class);
                            // The phone comes from the first response, while the account is
                            // re-read from the input field as typed.
                            intent.putExtra("phoneNumber", phone);
                            intent.putExtra("account", etUserName.getText().toString());
                            startActivity(intent, false);
                    }
                    else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("请求失败，请稍后重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.dismiss();
                showToast("网络连接或响应超时");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog on pause as well as destroy keeps it from staying over a window that
        // is going away.
        if (dialog!=null & dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog!=null & dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private Handler timerHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1000) {
                if (resetCount > 0) {
                    nextButton.setText("下一步(" + resetCount + ")");
                    resetCount--;
                    timerHander.sendEmptyMessageDelayed(1000, 1000);
                }
                else {
                    nextButton.setText("下一步");
                    nextButton.setEnabled(true);
                }
            }
            return false;
        }
    });

}
