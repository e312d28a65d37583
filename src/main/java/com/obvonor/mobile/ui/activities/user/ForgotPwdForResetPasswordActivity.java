/*
 * Final step of password recovery: the user enters the verification code and a new password twice
 * for the account passed in the intent. A 120-second resend countdown starts as soon as the screen
 * opens, keeping the resend button disabled until it runs out. HttpUtil runs both requests, and
 * its OnSuccess callback picks a parser branch by the request code passed to http.post.
 * secondsCount doubles as the screen's result: -200 marks a successful reset, and otherwise finish
 * returns the seconds left so the caller can resume the countdown. initData uses verifyCodeButton,
 * so initViews must run before it.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.OperationResultVo;
import com.obvonor.mobile.exceptions.HiDataException;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgotPwdForResetPasswordActivity extends BaseActivity{

    /**
     * Request codes passed to http.post and handed back as what in OnSuccess to choose the branch;
     * the reset-password code is 101.
     */
    private static int REQUEST_IDENTIFY_ACCOUNT = 100;
    private static int REQUEST_RESET_PWD = 101;
    /**
     * Extra keys: the caller supplies the account under the first, and finish returns the
     * remaining seconds under the second.
     */
    public final static String INTENT_USER_ACCOUNT = "user_account";
    public final static String INTENT_RESET_SECONDS = "reset_seconds";

    private HttpUtil http;
    /**
     * Counts down once per second from 120; the value -200 is reserved to mean the password was
     * reset.
     */
    private int secondsCount = 120;
    private String strUserAccount;
    private Button verifyCodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_pwd_reset_password);
    }

    @Override
    protected void initViews() {
        strUserAccount = getIntent().getStringExtra(INTENT_USER_ACCOUNT);
        TextView messageTextView = (TextView) findViewById(R.id.messageTextView);
        messageTextView.setText("验证码已发送到 " + strUserAccount);

        findViewById(R.id.imgBack).setOnClickListener(this);
        verifyCodeButton = (Button) findViewById(R.id.getVerifyCodeButton);
        verifyCodeButton.setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Every callback closes the progress dialog that getVerifyCode and resetPwd open.
        http = new HttpUtil(mContext, new HttpUtil.HttpEventListener() {
            @Override
            public void OnTimeOut(int what) {
                showToast(R.string.oper_time_out);
                closeProgressDlg();
            }

            @Override
            public void OnSuccess(int what, String arg1) {
                closeProgressDlg();

                try {
                    if (what == REQUEST_RESET_PWD) {
                        OperationResultVo resultVo = DataParser.getOperationResult1(arg1);

                        if (resultVo.Success) {
                            showToast(R.string.toast_reset_password_success);
                            // Setting the sentinel before finish makes finish report RESULT_OK,
                            // and because it is not above 0, any pending tick stops the countdown.
                            secondsCount = -200;
                            finish();
                        }
                        else {
                            showToast(resultVo.Message);
                        }
                    }
                    else if (what == REQUEST_IDENTIFY_ACCOUNT) {
                        OperationResultVo resultVo = DataParser.getOperationResult1(arg1);

                        if (resultVo.Success) {
                            showToast(R.string.toast_reg_send_verify_code_success);
                            // A successful resend restarts the countdown at 120 and disables the
                            // button until it reaches 0 again.
                            secondsCount = 120;
                            timerHander.sendEmptyMessage(1000);
                            verifyCodeButton.setEnabled(false);
                        }
                        else {
                            showToast(resultVo.Message);
                        }
                    }
                }
                catch (HiDataException ee) {
                    // Parse failures carrying a message are shown to the user; any other exception
                    // is only printed.
                    showToast(ee.Message);
                }
                catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void OnError(int what, int error, String msg) {
                showToast("网络连接或响应超时");
                closeProgressDlg();
            }
        });

        // The countdown starts on entry; the first tick at once shows "重新发送(120)".
        timerHander.sendEmptyMessage(1000);
        verifyCodeButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:                      // 返回
                finish();
                break;

            case R.id.getVerifyCodeButton:                  // 获取验证码
                getVerifyCode();
                break;

            case R.id.btnSave:                      // 保存新密码
                resetPwd();
                break;

            default: break;
        }
    }

    /**
     * 开始重置密码
     */
    private void resetPwd()
    {
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        ((EditText) findViewById(R.id.etRegPassWord)).getWindowToken(), 0);

        // Inputs are trimmed, so a field holding only spaces counts as empty.
        String strPWD = ((EditText) findViewById(R.id.etRegPassWord)).getText().toString().trim();
        String strPWDAgain = ((EditText) findViewById(R.id.etRegPassWordAgain)).getText().toString().trim();
        String strVerifyCode = ((EditText) findViewById(R.id.etRegVerifyCode)).getText().toString().trim();

        // Checks run in order (code, then password, then match), and only the first failure is
        // marked: an empty code with mismatched passwords reports just the code.
        if (strVerifyCode.isEmpty()) {
            EditText etEdit = (EditText)findViewById(R.id.etRegVerifyCode);
            etEdit.setFocusable(true);
            etEdit.setFocusableInTouchMode(true);
            etEdit.requestFocus();
            etEdit.requestFocusFromTouch();
            etEdit.setError(getString(R.string.code_user_login_verify_code_error));
            return;
        }
        else if (strPWD.isEmpty()) {
            EditText etEdit = (EditText)findViewById(R.id.etRegPassWord);
            etEdit.setFocusable(true);
            etEdit.setFocusableInTouchMode(true);
            etEdit.requestFocus();
            etEdit.requestFocusFromTouch();
            etEdit.setError(getString(R.string.code_user_login_pwd_error));
            return;
        }
        else if (!strPWDAgain.equals(strPWD)) {
            EditText etEdit = (EditText)findViewById(R.id.etRegPassWordAgain);
            etEdit.setFocusable(true);
            etEdit.setFocusableInTouchMode(true);
            etEdit.requestFocus();
            etEdit.requestFocusFromTouch();
            etEdit.setError(getString(R.string.code_user_login_pwd_error1));
            return;
        }

        // Both password fields go to the server even though they were just checked to be equal.
        String strUrl = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=ChangePassword";
        Map<String,String> params = new HashMap<String,String>();
        params.put("userName", strUserAccount);
        params.put("password", strPWD);
        params.put("againPassword", strPWDAgain);
        params.put("verifyCode", strVerifyCode);

        http.post(strUrl, REQUEST_RESET_PWD, params);
        showProgressDlg();
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        String strUrl = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=VerficationPhoneOrEmail";
        Map<String,String> params = new HashMap<String,String>();
        params.put("value", strUserAccount);

        // The code is resent to the same account the screen was opened with.
        http.post(strUrl, REQUEST_IDENTIFY_ACCOUNT, params);
        showProgressDlg();
    }

    @Override
    public void finish() {
        // Example: backing out with 45 seconds left gives RESULT_CANCELED with reset_seconds = 45.
        if (secondsCount == -200) {
            setResult(RESULT_OK);
        }
        else {
            Intent it = new Intent();
            it.putExtra(INTENT_RESET_SECONDS, secondsCount);
            setResult(RESULT_CANCELED, it);
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the handler from changing the button after the activity is
        // gone.
        timerHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private Handler timerHander = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1000) {
                // Trace from 120: show 120, drop to 119, tick again in 1 s; after 120 ticks the
                // count is 0, and the next tick restores the text and enables the button.
                if (secondsCount > 0) {
                    verifyCodeButton.setText("重新发送(" + secondsCount + ")");
                    secondsCount --;
                    timerHander.sendEmptyMessageDelayed(1000, 1000L);
                }
                else {
                    verifyCodeButton.setText("重新发送");
                    verifyCodeButton.setEnabled(true);
                }
            }

            super.handleMessage(msg);
        }
    };
}
