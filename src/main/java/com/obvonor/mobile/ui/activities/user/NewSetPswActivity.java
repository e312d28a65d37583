/*
 * Takes a six-digit payment password and sends it to the server. It either resets the password
 * using the phone number and verification code from the intent (type 1), or changes it using the
 * old password (any other type). initPre reads the extras, initView styles the input and adds the
 * show-password toggle, and a text listener enables Next only at six characters. onClick validates
 * the input and picks setNewPayPsw or setNewPayPsw2. Each one RSA-encodes its values, posts them
 * with OkGo, decodes the reply, and on success sets result 1 and finishes.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.widgets.PayPwdEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class NewSetPswActivity extends BaseActivity {
    @BindView(R.id.pay_pwd)
    PayPwdEditText pay_pwd;

    @BindView(R.id.btnNexts)
    Button btnNexts;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.change_img)
    ImageView change_img;
    /**
     * phoneNum and code are filled only when type is 1, and oldPsw only when type is 2. In every
     * other case they stay null.
     */
    private String phoneNum, code, oldPsw;
    /**
     * Both are -1 when the caller did not put the extra.
     */
    private int flag, type;
    /**
     * Starts false. Each tap on change_img passes its negation to setShowPwd and then flips it.
     * After the first tap it is true and setShowPwd(true) has been called.
     */
    boolean isHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the password
        // is typed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_new_set_psw);
        // The bind must run before initView and initListener, because both use the bound fields
        // and would hit nulls otherwise.
        ButterKnife.bind(this);
        initPre();
        initView();
        initListener();
    }

    private void initListener() {
        btnNexts.setOnClickListener(this);
        backImg.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling must come after it. The button
        // stays off until the text listener sees six characters.
        btnNexts.setClickable(false);
    }

    private void initPre() {
        type = getIntent().getIntExtra("type", -1);
        flag = getIntent().getIntExtra("flag", -1);
        if (type == 1) {
            phoneNum = getIntent().getStringExtra("userName");
            code = getIntent().getStringExtra("code");
        } else if (type == 2) {
            oldPsw = getIntent().getStringExtra("old");
        }


    }

    private void initView() {
        isHide = false;
        pay_pwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        change_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows isHide before the flip: false shows eyes_icon, true shows
                // black_eyes.
                if (isHide) {
                    change_img.setImageResource(R.drawable.black_eyes);
                } else {
                    change_img.setImageResource(R.drawable.eyes_icon);
                }
                pay_pwd.setShowPwd(!isHide);
                isHide = !isHide;
            }
        });
        pay_pwd.setOnTextChangeListeners(new PayPwdEditText.OnTextChangeListeners() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onChange(String text) {
                // Only length exactly 6 enables the button. Going from 6 to 5 characters switches
                // back to red_bg and makes it unclickable again.
                if (text.length() == 6) {
                    btnNexts.setBackground(getResources().getDrawable(R.drawable.button_red_bg));
                    btnNexts.setClickable(true);
                } else {
                    btnNexts.setBackground(getResources().getDrawable(R.drawable.red_bg));
                    btnNexts.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNexts:
                // Empty input and 1 to 5 characters get different toasts. Any length of 6 or more
                // passes on to the request.
                if (pay_pwd.getPwdText().length() == 0) {
                    showToast("请输入新的支付密码");
                    return;
                }
                if (pay_pwd.getPwdText().length() < 6) {
                    showToast("支付密码长度不能低于6位数");
                    return;
                }
                // Only type 1 takes the reset path. Every other value, including -1 for a missing
                // extra, takes the modify path.
                if (type == 1) {
                    setNewPayPsw();
                } else {
                    setNewPayPsw2();
                }
                break;

            case R.id.backImg:
                finish();
                break;
        }


    }

    public void setNewPayPsw() {
        // Code, phone number and new password are encoded one by one and put in the query string.
        // MD5Util.setUrl then processes the whole URL before it is posted.
        String pwd = RSAEnAndDecode.rsaEncode(this, code);
        String pwd2 = RSAEnAndDecode.rsaEncode(this, phoneNum);
        String pwd3 = RSAEnAndDecode.rsaEncode(this, pay_pwd.getPwdText().toString());
        OkGo.<String>post(MD5Util.setUrl(this, getString(R.string.app_url) + "/Appshop/ResetTradePassword" + "?" + "code=" +
                pwd + "&mobile=" + pwd2 + "&tradePassword=" + pwd3))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is RSA-decoded before JSON parsing. A decode or parse
                            // failure shows an error toast, and the screen stays open.
                            String sr = RSAEnAndDecode.rsaDecode(NewSetPswActivity.this, response.body());
                            JSONObject jsonObject = new JSONObject(sr).getJSONObject("data");
                            // optBoolean defaults to false, so a missing Status counts as failure.
                            // optString gives an empty string for a missing Msg, and that empty
                            // text is what the toast then shows.
                            boolean status = jsonObject.optBoolean("Status", false);
                            String msg = jsonObject.optString("Msg");
                            if (!status) {
                                showToast(msg);
                                return;
                            }
                            Intent intent = new Intent();
                            // Result code 1 is set only when the server reports success.
                            setResult(1, intent);
                            // When the caller passed flag 1 and the password was set, a fixed
                            // success toast is shown. Otherwise the server's Msg is shown.
                            if (flag == 1 && status) {
                                showToast("设置支付密码成功");
                            } else {
                                showToast(msg);
                            }
                            // Finishing after setResult returns the result code to the caller.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure to decode or parse, including a missing "data" object,
                            // ends here.
                            showToast("数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The same fixed message is shown whatever the HTTP error was.
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }


    /**
     * Modify path: sends the new password first and the old one from the intent second, each
     * RSA-encoded on its own.
     */
    private void setNewPayPsw2() {
        String pwd = RSAEnAndDecode.rsaEncode(this, pay_pwd.getPwdText().toString());
        String pwd2 = RSAEnAndDecode.rsaEncode(this, oldPsw);
        OkGo.<String>post(MD5Util.setUrl(this, getString(R.string.app_url) + "/Appshop/ModifyTradePassword" + "?" + "tradePassword="
                + pwd + "&oldTradePassword=" + pwd2))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String sr = RSAEnAndDecode.rsaDecode(NewSetPswActivity.this, response.body());
                            JSONObject jsonObject = new JSONObject(sr).getJSONObject("data");
                            // Unlike the reset path, getBoolean and getString throw when a key is
                            // missing. The catch below only prints the stack trace, so the user
                            // gets no toast and the screen stays open.
                            boolean status = jsonObject.getBoolean("Status");
                            String msg = jsonObject.getString("Msg");
                            if (!status) {
                                showToast(msg);
                                return;
                            }
                            Intent intent = new Intent();
                            setResult(1, intent);
                            // On success the server's Msg is shown before the screen closes with
                            // result 1.
                            showToast(msg);
                            finish();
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
                    }
                });

    }

}
