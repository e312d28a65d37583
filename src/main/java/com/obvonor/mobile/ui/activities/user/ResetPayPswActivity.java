/*
 * Confirms the user's bound phone number with an SMS code before handing over to
 * NewSetPswActivity, forwarding the flag extra that tells setup from reset. initData fetches the
 * phone number; on success it shows it masked and asks the server to send a code, and a successful
 * send disables the get-code button for a 60-second Timer countdown. Submitting the typed code
 * calls vaildCode, and a positive reply opens NewSetPswActivity. When that screen returns any
 * data, this one returns result 1 and closes so the caller can close too.
 */
package com.obvonor.mobile.ui.activities.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 设置、重置支付密码界面
 */
public class ResetPayPswActivity extends BaseActivity {

    @BindView(R.id.phone_num_tv)
    TextView phone_num_tv;
    @BindView(R.id.getVerifyCode)
    Button getVerifyCode;
    @BindView(R.id.backImg)
    ImageView backImg;


    @BindView(R.id.verityCode_edt)
    EditText verityCode_edt;
    @BindView(R.id.btnNexts)
    Button btnNexts;

    /**
     * Set only by the success path of getPhoneNUm; vaildCode and the get-code button both send
     * whatever value it holds at click time.
     */
    private String phoneNum;

    /**
     * 进入操作的类型，1是设置支付密码，2是重置支付密码
     */
    private int flag;

    /**
     * Seconds left in the resend countdown; reSend resets it to 60 and each tick decrements it
     * once on the UI thread.
     */
    private int time;

    private TimerTask task;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_psw);
        ButterKnife.bind(this);
        initPre();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep posting label updates to
        // views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initPre() {
        // Is -1 when the caller passed no flag; nothing here checks the value, it is only
        // forwarded.
        flag = getIntent().getIntExtra("flag", -1);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        getPhoneNUm();
    }

    private void getPhoneNUm() {
        //获取手机号码
        String url = getString(R.string.app_url) + "AppShop/AppShopHandler.ashx";

        // A GET with the action name and the stored access token as query parameters; the reply is
        // expected as Result with Status, Msg and Data.bindPhoneNo.
        GetRequest<String> get = OkGo.<String>get(url).params("action", "GetLoginUserInfo", new boolean[0])
                .params("sessionid", Preferences.getAccessToken(), new boolean[0]);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    JSONObject json = new JSONObject(body);
                    JSONObject Result = json.getJSONObject("Result");
                    boolean status = Result.getBoolean("Status");
                    String msg = Result.getString("Msg");
                    // Only here is phoneNum assigned, and the code request is chained right after
                    // it, so the first SMS goes out as soon as the number is known.
                    if (status == true) {
                        JSONObject data = Result.getJSONObject("Data");
                        phoneNum = data.getString("bindPhoneNo");
                        phone_num_tv.setText(hidePhoneNun(phoneNum));
                        //获取验证码
                        getCode(phoneNum);
                    } else {
                        showToast(msg);
                    }

                } catch (Exception e) {
                    // Any parse failure, such as a missing Result or Data key, is only printed,
                    // leaving phoneNum unchanged and showing no message.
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

    private void vaildCode(final String phoneNum) {
        // The phone number and the typed code are RSA-encoded separately before being placed in
        // the query, and the whole URL is then passed through MD5Util.setUrl.
        final String stringUrl = MD5Util.setUrl(ResetPayPswActivity.this, getString(R.string.app_url) + "/Appshop/ValidActiveCode"
                + "?mobile" + "=" + RSAEnAndDecode.rsaEncode(this, phoneNum)
                + "&" + "code" + "=" + RSAEnAndDecode.rsaEncode(this, verityCode_edt.getText().toString()));

        OkGo.<String>post(stringUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The reply body is RSA-decoded before parsing; status and message are read
                    // from its data object, with Status taken as false when absent.
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(ResetPayPswActivity.this, response.body()));
                    jsonObject = jsonObject.optJSONObject("data");
                    boolean status = jsonObject.optBoolean("Status", false);
                    String msg = jsonObject.optString("Msg");
                    if (status) {
                        // The typed code and phone number travel on with flag; request code 1 is
                        // the one onActivityResult watches.
                        Intent n = new Intent(ResetPayPswActivity.this, NewSetPswActivity.class);
                        n.putExtra("type", 1);
                        n.putExtra("flag", flag);
                        n.putExtra("code", verityCode_edt.getText().toString());
                        n.putExtra("userName", phoneNum);
                        startActivityForResult(n, 1);
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接或响应超时");
            }
        });

    }

    //发送验证码到手机
    private void getCode(String phone) {
        final String stringUrl = MD5Util.setUrl(ResetPayPswActivity.this, getString(R.string.app_url) + "/Appshop/SendActiveCode"
                + "?mobile" + "=" + RSAEnAndDecode.rsaEncode(this, phone)
                + "&" + "template" + "=" + RSAEnAndDecode.rsaEncode(this, "DefaultCodeInfo")
                + "&" + "mobileRegistered" + "=" + RSAEnAndDecode.rsaEncode(this, "1"));
        OkGo.<String>post(stringUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(ResetPayPswActivity.this, response.body()));
                    jsonObject = jsonObject.optJSONObject("data");
                    boolean status = jsonObject.optBoolean("Status", false);
                    String msg = jsonObject.optString("Msg");
                    // The server message is shown in both branches, but only success starts the
                    // resend countdown that disables the button.
                    if (status) {
                        showToast(msg);
                        reSend();
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接或响应超时");
            }
        });
    }

    private void initListener() {
        backImg.setOnClickListener(this);
        // setOnClickListener also makes btnNexts clickable, so until the first edit it responds
        // even with an empty field; onClick's own length check covers that case.
        btnNexts.setOnClickListener(this);
        getVerifyCode.setOnClickListener(this);

        verityCode_edt.addTextChangedListener(new TextWatcher() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                // An empty Editable has length 0 and equals the empty string, so this branch runs
                // exactly when the field is cleared; any character makes the button clickable
                // again with button_red_bg.
                if (s.length() == 0 && s.toString().equals("")) {
                    btnNexts.setBackground(getResources().getDrawable(R.drawable.red_bg));
                    btnNexts.setClickable(false);
                } else {
                    btnNexts.setBackground(getResources().getDrawable(R.drawable.button_red_bg));
                    btnNexts.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null data from NewSetPswActivity counts as completion; an empty Intent is
        // returned so the caller's own non-null check treats it as done.
        if (requestCode == 1) {
            if (data != null) {
                setResult(1, new Intent() );
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg://返回
                finish();
                break;
            case R.id.btnNexts:
                if (verityCode_edt.getText().length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                vaildCode(phoneNum);
                break;
            case R.id.getVerifyCode://获取验证码

                getCode(phoneNum);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏手机中间四位号码
     */
    public StringBuilder hidePhoneNun(String phoneNo) {
        // Masks characters at indices 3 to 6 with '*': "12345678901" becomes "123****8901". Null
        // or empty input, or six characters or fewer, gives an empty builder.
        StringBuilder phone = new StringBuilder();

        if (TextUtils.isEmpty(phoneNo) || phoneNo.length() <= 6) {
            return phone;
        } else {
            //拼接 内容
            for (int i = 0; i < phoneNo.length(); i++) {
                char c = phoneNo.charAt(i);
                if (i >= 3 && i <= 6) {
                    phone.append('*');
                } else {
                    phone.append(c);
                }
            }
            return phone;
        }
    }

    private void reSend() {
        getVerifyCode.setEnabled(false);
        // Cancelling any earlier timer keeps two countdowns from decrementing the shared time
        // field together.
        if (timer != null) {
            timer.cancel();
        }
        // The task captures this local reference, so it always cancels its own timer even after
        // the field has been replaced.
        final Timer countTimer = new Timer();
        timer = countTimer;
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so view updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting from 60, the label reads 60s down to 1s. At 0 the button is
                        // restored and the timer cancelled, about 60 seconds after sending.
                        if (time <= 0) {
                            getVerifyCode.setBackgroundResource(R.drawable.btn_red2);
                            getVerifyCode.setEnabled(true);
                            getVerifyCode.setText("获取验证码");
                            countTimer.cancel();
                        } else {
                            getVerifyCode.setBackgroundResource(R.drawable.regist_code_button2);
                            getVerifyCode.setText("" + time + "s" + "后重新发送");
                        }
                        time--;
                    }
                });
            }
        };
        // Each call restarts from 60; after a finished countdown time sits at -1, because the
        // final tick still decrements.
        time = 60;
        timer.schedule(task, 0, 1000);
    }
}
