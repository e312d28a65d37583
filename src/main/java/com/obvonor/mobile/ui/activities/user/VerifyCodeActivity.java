/*
 * Registration screen that collects a name, a login password with confirmation and two
 * pay-password fields, then submits the registration. onCreate binds the views, sets the title and
 * attaches a text watcher to each input. The watchers show or hide each field's clear icon and
 * enable or disable btnLogin. Every bound control's click reaches onViewClicked, which clears a
 * field, toggles password visibility or, for btnLogin, checks the passwords and calls regist.
 * regist sends the userName and code from the launching intent with the typed values, RSA-encoded,
 * and on a true Status closes this screen and the one stored under "Regist".
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.DialogUtils;
import com.obvonor.mobile.utils.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The view fields are filled by VerifyCodeActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate, so none of them can be read before that call.
 */
public class VerifyCodeActivity extends BaseActivity{

    @BindView(R.id.imgBack)

    RelativeLayout imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.rePsw)
    EditText rePsw;
    @BindView(R.id.repayPsw)
    EditText repayPsw;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.payPsw)
    EditText payPsw;

    @BindView(R.id.pswClean)
    ImageView pswClean;
    @BindView(R.id.rePswClean)
    ImageView rePswClean;
    @BindView(R.id.payPswClean)
    ImageView payPswClean;
    @BindView(R.id.repayPswClean)
    ImageView repayPswClean;
    @BindView(R.id.showPwdImageView)
    CheckBox showPwdImageView;
    @BindView(R.id.showrePwdImageView)
    CheckBox showrePwdImageView;
    @BindView(R.id.showPayPswImageView)
    CheckBox showPayPswImageView;
    @BindView(R.id.showrepayPswImageView)
    CheckBox showrepayPswImageView;
    @BindView(R.id.userNameClean)
    ImageView userNameClean;
    /**
     * Verification code read from the launching intent's "code" extra; regist sends it RSA-encoded
     * as the code parameter.
     */
    private String code;
    /**
     * User name read from the launching intent; regist sends it as userName, while the typed
     * etUserName text goes out as realName.
     */
    private String userName;
    /**
     * Dialog created by DialogUtils.initDialog; it is dismissed when the request completes or
     * fails, and in onPause and onDestroy when it is showing.
     */
    private Dialog dialog;
    /**
     * Left empty: the binding routes clicks to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Empty; all setup happens in onCreate.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view. buttonChange below dereferences the bound fields, so it must come after this call.
        ButterKnife.bind(this);
        line.setVisibility(View.GONE);
        title.setText("用户注册");
        buttonChange();
        // getStringExtra returns null when the caller supplied no such extra, and that null is
        // what regist would then encode.
        code = getIntent().getStringExtra("code");
        userName = getIntent().getStringExtra("userName");
        dialog = DialogUtils.initDialog(this);
    }

    /**
     * 输入内容改变时切换清除按钮和注册按钮的状态
     */
    private void buttonChange() {
        // Each watcher acts in onTextChanged on the field's new content, so the button state
        // reflects only the check made by the watcher of the field edited last. Example: with
        // name, password and rePsw filled, the button is enabled; typing into payPsw while
        // repayPsw is empty disables it again.
        etUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    userNameClean.setVisibility(View.VISIBLE);
                    // The name watcher checks only password and rePsw; the two pay-password fields
                    // are not consulted here.
                    if (!password.getText().toString().equals("") && !rePsw.getText().toString().equals("")) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    // Emptying the field disables the button and hides the clear icon. This
                    // includes the clear icon's setText("").
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.red_bg);
                    userNameClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    pswClean.setVisibility(View.VISIBLE);
                    if (!etUserName.getText().toString().equals("") && !rePsw.getText().toString().equals("")) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.red_bg);
                    pswClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rePsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    rePswClean.setVisibility(View.VISIBLE);
                    if (!password.getText().toString().equals("") && !etUserName.getText().toString().equals("")) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.red_bg);
                    rePswClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        payPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    payPswClean.setVisibility(View.VISIBLE);
                    // The pay-password watchers require all four other fields to be non-empty
                    // before enabling the button.
                    if (!rePsw.getText().toString().equals("") && !repayPsw.getText().toString().equals("") && !password.getText().toString().equals("") && !etUserName.getText().toString().equals("")) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.red_bg);
                    payPswClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        repayPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    repayPswClean.setVisibility(View.VISIBLE);
                    if (!rePsw.getText().toString().equals("") && !payPsw.getText().toString().equals("") && !password.getText().toString().equals("") && !etUserName.getText().toString().equals("")) {
                        btnLogin.setEnabled(true);
                        btnLogin.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.red_bg);
                    repayPswClean.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null & dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * The dialog is also dismissed on pause, not only on destroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null & dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 验证密码
     *
     * @param input 密码
     * @return true：成功
     * @Description: 密码必须为6-18位数字+字母。
     */
    public static boolean isAccount(String input) {
        // The three lookaheads reject strings made only of digits and uppercase, only of digits
        // and lowercase, or only of letters. A match therefore needs a digit, a lowercase and an
        // uppercase letter, 6 to 18 characters long. Example: "abc123" fails (no uppercase),
        // "Abc123" passes.
        String regex = "(?![0-9A-Z]+$)(?![0-9a-z]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";
        return isMatches(input, regex);
    }

    /**
     * Uses matches(), so the whole input must fit the pattern. A null input makes Pattern.matcher
     * throw NullPointerException. The pattern is compiled again on every call.
     */
    private static boolean isMatches(String input, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(input);
        return matcher.matches();
    }
    /**
     * One handler for every listed control. The binding calls it through a debouncing listener.
     */
    @OnClick({R.id.userNameClean,R.id.imgBack, R.id.btnLogin, R.id.pswClean, R.id.rePswClean, R.id.payPswClean, R.id.repayPswClean, R.id.showPwdImageView, R.id.showrePwdImageView, R.id.showPayPswImageView, R.id.showrepayPswImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnLogin:
                // The length check is inclusive: 6 to 18 characters pass, so a length of 5 or 19
                // only shows a toast. Only the length is tested here, not the character mix that
                // isAccount requires.
                if (password.getText().length()<6 || password.getText().length()>18){
                    showToast("密码位数不正确");
                }else {
                    // Only password and rePsw are compared before regist; the pay-password fields
                    // are not checked.
                    if (password.getText().toString().equals(rePsw.getText().toString())){
                        regist();
                    }else {
                        showToast("登录密码和确认密码不一致");
                    }
                }
                break;
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.pswClean:
                // Setting empty text fires this field's watcher, which hides the icon and disables
                // btnLogin.
                password.setText("");
                break;
            case R.id.rePswClean:
                rePsw.setText("");
                break;
            case R.id.payPswClean:
                payPsw.setText("");
                break;
            case R.id.repayPswClean:
                repayPsw.setText("");
                break;
            case R.id.userNameClean:
                etUserName.setText("");
                break;
            case R.id.showPwdImageView:
                // The checkbox's checked state after the click chooses visible or masked text.
                if (((CheckBox) view).isChecked())
                    password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor back to the start, so the cursor is
                // placed at the end of the existing text.
                Editable etableText = password.getText();
                Selection.setSelection(etableText, etableText.length());
                break;
            case R.id.showrePwdImageView:

                if (((CheckBox) view).isChecked())
                    rePsw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    rePsw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etableText2 = rePsw.getText();
                Selection.setSelection(etableText2, etableText2.length());
                break;
            case R.id.showPayPswImageView:
                if (((CheckBox) view).isChecked()) {
                    payPsw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    payPsw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Editable etable3 = payPsw.getText();
                Selection.setSelection(etable3, etable3.length());
                break;
            case R.id.showrepayPswImageView:
                if (((CheckBox) view).isChecked())
                    repayPsw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    repayPsw.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable4 = repayPsw.getText();
                Selection.setSelection(etable4, etable4.length());
                break;
            default:
                break;
        }
    }
    /**
     * Builds a query string on the app_url base, with each value RSA-encoded by RSAEnAndDecode,
     * and passes the whole URL through MD5Util.setUrl before posting. rePsw supplies the password
     * parameter; onViewClicked has already confirmed it equals password.
     */
    private void regist() {
        showProgressDlg();
        OkGo.post(MD5Util.setUrl(this,getString(R.string.app_url)+"/Appshop/ProcessRegiesterNew"+"?userName="+RSAEnAndDecode
                .rsaEncode(this, userName)+"&password="+RSAEnAndDecode
                .rsaEncode(this, rePsw.getText().toString())+"&realName="+RSAEnAndDecode
                .rsaEncode(this, etUserName.getText().toString())+"&code="+RSAEnAndDecode.rsaEncode(this, code)))
               .execute(new StringCallback() {
                   @Override
                   public void onSuccess(Response<String> response) {
                       // Any exception while decoding or parsing is caught below and only printed.
                       // That includes a response without a data object, because optJSONObject
                       // then returns null and the next call throws.
                       try {
                           // Both the dialog and the progress dialog from BaseActivity are closed
                           // before parsing, so they close even if parsing fails.
                           dialog.dismiss();
                           closeProgressDlg();
                           // The body is RSA-decoded before JSON parsing. Status is read from the
                           // nested data object and defaults to false when absent.
                           JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(VerifyCodeActivity.this, response.body()));
                           jsonObject = jsonObject.optJSONObject("data");
                           boolean status = jsonObject.optBoolean("Status", false);
                           String msg = jsonObject.optString("Msg");
                           if (status) {
                               // Closes the activity stored under "Regist" in
                               // HiApplication.destoryMap, if there is one, then finishes this
                               // screen and shows the server message.
                               if (HiApplication.destoryMap.get("Regist") != null){
                                   HiApplication.destoryActivity("Regist");
                               }
                               finish();
                               showToast(msg);
                           } else {
                               showToast(msg);
                           }
                       } catch (Exception e) {
                           e.printStackTrace();

                       }
                   }
                   // On a request failure only the dialogs are closed; no message is shown.
                   @Override
                   public void onError(Response<String> response) {
                       super.onError(response);
                       dialog.dismiss();
                       closeProgressDlg();
                   }
               });
    }

    /**
     * Bound by the binding to a click on the root view; it does nothing.
     */
    @OnClick
    public void onViewClicked() {
    }
}
