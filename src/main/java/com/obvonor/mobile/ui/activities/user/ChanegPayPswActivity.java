/*
 * Takes a six-digit pay password and sends it to the server for checking. On success it opens
 * NewSetPswActivity for a result, passing type 2 and the entered value as "old". The next button
 * stays unclickable until the input reaches six characters, and an eye icon toggles whether the
 * digits are shown. The request URL carries the RSA-encoded value under both tradePassword and
 * oldTradePassword and passes through MD5Util.setUrl. The reply's data.Status decides between
 * continuing and showing data.Msg. When the follow-up screen returns data, this screen sets result
 * 1 and closes as well.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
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

public class ChanegPayPswActivity extends BaseActivity {

    /**
     * Tracks the eye toggle. It starts false in initView and flips on every tap.
     */
    boolean isHide;

    @BindView(R.id.btnNexts)
    Button btnNexts;

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.pay_pwd)
    PayPwdEditText pay_pwd;
    @BindView(R.id.change_img)
    ImageView change_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaneg_pay_psw);
        ButterKnife.bind(this);
        initPre();
        initView();
        initListener();
    }

    private void initView() {
        isHide = false;
        pay_pwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        change_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is chosen from the state before the flip. From false, a tap shows
                // eyes_icon and calls setShowPwd(true), and isHide becomes true; the next tap
                // reverses both.
                if (isHide) {
                    change_img.setImageResource(R.drawable.black_eyes);
                } else {
                    change_img.setImageResource(R.drawable.eyes_icon);
                }
                pay_pwd.setShowPwd(!isHide);
                isHide = !isHide;
            }
        });
        backImg.setOnClickListener(this);
    }

    private void initListener() {
        btnNexts.setOnClickListener(this);
        // Must follow setOnClickListener, because setting a click listener makes a view clickable
        // again. Only the text listener below re-enables the button.
        btnNexts.setClickable(false);
        pay_pwd.setOnTextChangeListeners(new PayPwdEditText.OnTextChangeListeners() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onChange(String text) {
                // Enables the button only at exactly six characters. Deleting from six to five
                // disables it again and restores red_bg.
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
                // These checks still guard the click path, even though the button is normally
                // clickable only at six characters.
                if (pay_pwd.getPwdText().length() == 0) {
                    showToast("请输入新的支付密码");
                    break;
                }
                if (pay_pwd.getPwdText().length() < 6) {
                    showToast("支付密码长度不能低于6位数");
                    break;
                }
                yanzheng();
                break;
            case R.id.backImg:
                finish();
                break;
        }
    }

    private void yanzheng() {
        // The same entered value is RSA-encoded twice, once for each query parameter, and appended
        // to the app_url base before MD5Util.setUrl processes the whole URL.
        String url = getString(R.string.app_url) + "/Appshop/ModifyTradePassword?tradePassword=" + RSAEnAndDecode.rsaEncode(this, pay_pwd.getPwdText()
                .toString()) + "&oldTradePassword=" + RSAEnAndDecode.rsaEncode(ChanegPayPswActivity.this, pay_pwd.getPwdText().toString());
        OkGo.<String>post(MD5Util.setUrl(this, url)).execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is RSA-decoded before parsing and must hold a "data" object with
                    // "Status" and "Msg". Any decode or parse failure is logged and a toast is
                    // shown.
                    JSONObject data = new JSONObject(RSAEnAndDecode.rsaDecode(ChanegPayPswActivity.this, response.body())).getJSONObject("data");
                    boolean status = data.getBoolean("Status");
                    String msg = data.getString("Msg");
                    if (status) {
                        Intent intent = new Intent(ChanegPayPswActivity.this, NewSetPswActivity.class);
                        intent.putExtra("type", 2);
                        // Passes the entered value on to the next screen.
                        intent.putExtra("old", pay_pwd.getPwdText()
                                .toString());
                        // Request code 1 is the only one that onActivityResult acts on.
                        startActivityForResult(intent, 1);
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Any HTTP or network error gets the same toast, and the user stays on this
                // screen.
                showToast("网络连接或响应超时");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here. Any returned intent under request 1 closes this screen
        // with result 1 and an empty intent.
        if (requestCode == 1 && data != null) {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        }
    }

    private void initPre() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

}
