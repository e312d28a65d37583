/*
 * Reads the phone number and account passed by the caller, shows them with the middle of the phone
 * masked, and opens ForgotPwdForResetPasswordActivity for a result, passing the phone as its
 * account. When that screen reports RESULT_OK, the screen registered as FindOne in HiApplication
 * is destroyed and this one finishes.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.ui.comm.BaseActivity;

/**
 * 忘记密码 - 第二步: tells where the code went (the phone bound to the account) and leads on to
 * ForgotPwdForResetPasswordActivity, where the code and the new password are entered. Once the
 * password is reset, this step and the first one close.
 */
public class FindPswTActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognize the reset screen's reply.
     */
    private static final int REQUEST_RESET_PWD = 101;

    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psw_t);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.nextButton).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        String account = getIntent().getStringExtra("account");
        // Numbers of 11 or more characters keep the first three and everything from index 7, so
        // 12345678901 shows as 123****8901; shorter or null values are shown as given, and a null
        // appears as the text null.
        String masked = phoneNumber != null && phoneNumber.length() >= 11
                ? phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7) : phoneNumber;
        ((TextView) findViewById(R.id.messageTextView)).setText(
                "账号 " + account + " 绑定的手机 " + masked + " 已收到验证码");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        } else if (v.getId() == R.id.nextButton) {
            Intent intent = new Intent(this, ForgotPwdForResetPasswordActivity.class);
            // The phone number, not the account, is what the reset screen receives as its account.
            intent.putExtra(ForgotPwdForResetPasswordActivity.INTENT_USER_ACCOUNT, phoneNumber);
            startActivityForResult(intent, REQUEST_RESET_PWD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESET_PWD && resultCode == RESULT_OK) {
            // FindOne is destroyed only while it is still registered; a cancelled reset leaves
            // both screens open.
            if (HiApplication.destoryMap.get("FindOne") != null) {
                HiApplication.destoryActivity("FindOne");
            }
            finish();
        }
    }
}
