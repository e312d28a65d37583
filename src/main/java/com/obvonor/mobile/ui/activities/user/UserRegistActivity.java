/*
 * Runs phone-number registration: the user enters a number, requests an SMS code, enters it and
 * agrees to the privacy policy and user agreement, then the server checks the code before
 * VerifyCodeActivity opens. onCreate wires text watchers that enable submit only when both fields
 * hold text, plus an agreement line whose links open web pages. Both server calls RSA-encrypt
 * their query values with RSAEnAndDecode, show a loading dialog while pending, and decrypt the
 * reply into JSON whose data object carries Status and Msg. A successful code request starts a
 * 60-second resend countdown.
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.api.Constants;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.activities.web.WebViewActivity2;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.DialogUtils;
import com.obvonor.mobile.utils.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UserRegistActivity extends BaseActivity {


    @BindView(R.id.imgBack)
    RelativeLayout imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.getVerifyCode)
    Button getVerifyCode;
    @BindView(R.id.userNameClean)
    ImageView userNameClean;
    @BindView(R.id.codeClean)
    ImageView codeClean;
    /**
     * Loading dialog shown while a request is pending; dismissed in every network callback and
     * when the screen pauses.
     */
    private Dialog dialog;
    /**
     * Seconds left in the resend countdown; read and changed only inside the runnable the timer
     * posts to the UI thread.
     */
    private int time;
    private TimerTask task;
    private Timer timer;
    @BindView(R.id.user_agreement_tv)
    TextView user_agreement_tv;
    /**
     * Agreement checkbox state; starts checked and is flipped by taps on the agreement text
     * outside its links.
     */
    private boolean agree = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_regist);
        ButterKnife.bind(this);
        HiApplication.addDestoryActivity(this, "Regist");
        dialog = DialogUtils.initDialog(this);
        title.setText("用户注册");
        line.setVisibility(View.GONE);
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when both the number and the code are non-empty; an empty
                // number also hides its clear icon.
                if (s != null && s.length() > 0 && !verifyCode.getText().toString().equals("")) {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.btn_red2);
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.red_bg);
                }
                if (s != null && s.length() > 0) {
                    userNameClean.setVisibility(View.VISIBLE);
                    if (!verifyCode.getText().toString().equals("")) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    userNameClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing into the code field shows its clear icon and re-evaluates the submit
                // button against the number field.
                if (s != null && s.length() > 0) {
                    codeClean.setVisibility(View.VISIBLE);
                    if (!etUserName.getText().toString().equals("")) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    codeClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        user_agreement_tv= (TextView) findViewById(R.id.user_agreement_tv);
        user_agreement_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a link span leaves a selection on the text, so only taps elsewhere on
                // the line reach the checkbox toggle; link taps just open their page.
                if(user_agreement_tv.getSelectionStart()==-1&&user_agreement_tv.getSelectionEnd()==-1) {
                    agree = !agree;
                    Drawable drawable;
                    if (agree)
                        drawable = getResources().getDrawable(R.drawable.new_choose);
                    else
                        drawable = getResources().getDrawable(R.drawable.new_unchoose);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without bounds the icon would have zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置显示大小
                    user_agreement_tv.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
        // The agreement line is built from four pieces, and the span offsets below are sums of
        // their lengths, so editing any piece's text shifts the link ranges with it.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text1="已阅读并同意";
        String text2="《示例网隐私政策》";
        String text3="及";
        String text4="《用户协议》";
        builder.append(text1);
        builder.append(text2);
        builder.append(text3);
        builder.append(text4);
        ClickableSpan clickableSpan1=new ClickableSpan() {
            @Override
            public void onClick(View widget) {//隐私政策
                Intent intent=new Intent(UserRegistActivity.this, WebViewActivity2.class);
                intent.putExtra("webUrl", Constants.PRIVACY_URL);
                startActivity(intent,false);
            }
        };
        ClickableSpan clickableSpan2=new ClickableSpan() {
            @Override
            public void onClick(View widget) {//用户协议
                Intent intent=new Intent(UserRegistActivity.this, WebViewActivity2.class);
                intent.putExtra("webUrl", Constants.USER_AGREE_URL);
                startActivity(intent,false);
            }
        };

        // With piece lengths 6, 9, 1 and 6, the privacy link runs from index 6 up to 15 and the
        // agreement link from 16 up to the end at 22, leaving the joining character plain.
        builder.setSpan(clickableSpan1,text1.length(),text1.length()+text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2,text1.length()+text2.length()+text3.length(),builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        user_agreement_tv.setText(builder);

        // Two colour span objects are needed because setting the same span object again moves it
        // rather than adding a second range.
        ForegroundColorSpan color1=new ForegroundColorSpan(Color.parseColor("#FD6E63"));
        ForegroundColorSpan color2=new ForegroundColorSpan(Color.parseColor("#FD6E63"));
        builder.setSpan(color1,text1.length(),text1.length()+text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(color2,text1.length()+text2.length()+text3.length(),builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps; a highlight colour of 0 is
        // fully transparent, so the selected link is not shaded.
        user_agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());  //开始响应点击事件
        user_agreement_tv.setHighlightColor(0);
        // Set again after the colour spans and movement method are in place so the displayed text
        // carries them.
        user_agreement_tv.setText(builder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its task no longer posts updates to this destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        if (dialog != null & dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog when leaving the screen, such as when a successful check opens
        // the next activity.
        if (dialog != null & dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.imgBack, R.id.btnLogin, R.id.getVerifyCode, R.id.userNameClean, R.id.codeClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnLogin:
                // Submit checks run in order: agreement, number length, code length; only when all
                // pass is the dialog shown and the server check sent. A number shorter than 11
                // characters or a code shorter than 6 stops here with a toast.
                if (!agree) {
                    showToast("请先阅读并同意隐私政策及用户协议");
                    return;
                }
                if (!etUserName.getText().toString().equals("") && etUserName.getText().toString().length() >= 11) {
                    if (verifyCode.getText().toString().length() < 6) {
                        showToast("验证码错误或失效");
                        return;
                    }
                    dialog.show();
                    ValidActiveCode();
                } else {
                    showToast("手机号码格式不正确");
                }
                break;
            case R.id.getVerifyCode:
                // Requesting a code needs only a number of at least 11 characters; the agreement
                // is not checked here.
                if (!etUserName.getText().toString().equals("") && etUserName.getText().toString().length() >= 11) {
                    dialog.show();
                    getCode();
                } else {
                    showToast("手机号码格式不正确");
                }
                break;
            case R.id.userNameClean:
                etUserName.setText("");
                break;
            case R.id.codeClean:
                verifyCode.setText("");
                break;
        }
    }

    private void ValidActiveCode() {
        // Sends the number and code, each RSA-encrypted, as query values of a POST URL that is
        // first passed through MD5Util.setUrl.
        OkGo.<String>post(MD5Util.setUrl(this, getString(R.string.app_url) + "/Appshop/ValidActiveCode?mobile=" + RSAEnAndDecode.rsaEncode(this, etUserName.getText().toString()) + "&code=" + RSAEnAndDecode.rsaEncode(this, verifyCode.getText().toString()))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Dismissed before parsing so the dialog closes even when the reply cannot be
                    // decrypted or parsed.
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(UserRegistActivity.this, response.body()));
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    // A missing Status counts as failure; a missing data object makes this line
                    // throw, which lands in the catch and shows the retry toast.
                    boolean isSuccess = jsonObject1.optBoolean("Status", false);
                    String message = jsonObject1.optString("Msg");
                    if (isSuccess) {
                        Intent intent = new Intent(
                                UserRegistActivity.this, VerifyCodeActivity.class);
                        // The next screen receives the code and number as typed here, not values
                        // taken from the reply.
                        intent.putExtra("code", verifyCode.getText().toString());
                        intent.putExtra("userName", etUserName.getText().toString());
                        startActivity(intent, false);
                    } else {
                        showToast(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("验证失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failure or timeout: the dialog is closed and the user is told to check
                // the connection.
                dialog.dismiss();
                showToast("网络连接或响应超时");
            }
        });
    }


    /**
     * Disables the button, then ticks every second starting at once: with time at 60 the first
     * tick shows 60s, each tick counts down by one, and the tick that finds time at 0 restores the
     * button and cancels the timer, 60 seconds after the start.
     */
    private void reSend() {
        getVerifyCode.setEnabled(false);
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the view updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (time <= 0) {
                            getVerifyCode.setBackgroundResource(R.drawable.btn_red2);
                            getVerifyCode.setEnabled(true);
                            getVerifyCode.setText("获取验证码");
                            task.cancel();
                            timer.cancel();
                        } else {
                            getVerifyCode.setBackgroundResource(R.drawable.regist_code_button2);
                            getVerifyCode.setText(time + "s后重新发送");
                        }
                        time--;
                    }
                });
            }
        };
        time = 60;
        timer.schedule(task, 0, 1000);
    }


    private void getCode() {
        // The number, a template name and a registered flag of 0 are each RSA-encrypted into the
        // query string.
        OkGo.<String>post(MD5Util.setUrl(this, getString(R.string.app_url)
                + "/Appshop/SendActiveCodeNew?mobile="
                + RSAEnAndDecode.rsaEncode(this, etUserName.getText().toString() + "")
                + "&template=" + RSAEnAndDecode.rsaEncode(this, "DefaultCodeInfo")
                + "&mobileRegistered=" + RSAEnAndDecode.rsaEncode(this, "0")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            dialog.dismiss();
                            JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(UserRegistActivity.this, response.body()));
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            boolean isSuccess = jsonObject1.optBoolean("Status", false);
                            String message = jsonObject1.optString("Msg");
                            // The server message is shown either way; only a true Status starts
                            // the resend countdown.
                            if (isSuccess) {
                                showToast(message);
                                reSend();
                            } else {
                                showToast(message);
                            }
                        } catch (Exception e) {
                            // A reply that fails to decrypt or parse is only logged; the dialog
                            // has already been dismissed above.
                            e.printStackTrace();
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
}
