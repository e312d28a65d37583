/*
 * Lets a logged-in user choose a password to open the imprest account. initViews wires the back,
 * more and btnLogin views. btnLogin runs setPwd, which validates the two password fields and posts
 * the session token and password to the AdvanceOpen action through the inherited http helper. The
 * base class reports the outcome through onHttpSuccess, onHttpTimeout or onHttpFailed, and each of
 * them closes the progress dialog. A true result opens MyImprestActivity and closes this screen.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.exceptions.HiDataException;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;

import java.util.HashMap;
import java.util.Map;

public class OpenImprestActivity extends BaseActivityWithMenuAndNet {
    /**
     * Passed with each post and handed back to the callbacks. The callbacks here do not branch on
     * it.
     */
    private static int REQUEST_SET_PWD = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_open_imprest);
    }

    @Override
    protected void initViews() {

        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgMore:
                showMenu(view);
                break;
            case R.id.btnLogin:
                setPwd();
                break;
        }
    }

    private void setPwd() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, so it goes away even when validation stops below.
        imm.hideSoftInputFromWindow(((EditText) findViewById(R.id.passWordEditText)).getWindowToken(), 0);

        // Both values are trimmed, so surrounding spaces count neither toward the length nor
        // toward the match.
        String pwd = ((EditText) findViewById(R.id.passWordEditText)).getText().toString().trim();
        String confirmPwd = ((EditText) findViewById(R.id.passWordAgainEditText)).getText().toString().trim();
        if (pwd.isEmpty()) {
            ((EditText) findViewById(R.id.passWordEditText)).setError(getString(R.string.code_user_login_pwd_error));
            return;
        }
        // Six characters pass. For example, "12345" is rejected and "123456" is accepted.
        if (pwd.length() < 6) {
            ((EditText) findViewById(R.id.passWordEditText)).setError("密码长度必须大于6位");
            return;
        }
        // The match is checked only after the first field is valid, so only one error is shown at
        // a time.
        if (!pwd.equals(confirmPwd)) {
            ((EditText) findViewById(R.id.passWordAgainEditText)).setError(getString(R.string.code_user_login_pwd_error1));
            return;
        }
        // The action goes in the query string, while the session token and password go in the
        // params map handed to http.post.
        String url = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=" + "AdvanceOpen";

        Map<String, String> params = new HashMap<String, String>();
        params.put("SessionID", Preferences.getAccessToken());
        params.put("password", pwd);

        http.post(url, REQUEST_SET_PWD, params);
        // The dialog opens after the request is sent. Each of the three callbacks closes it.
        showProgressDlg();
    }

    /**
     * Sends the same action with only the session token and the same request id, so its reply goes
     * through the same onHttpSuccess handling.
     */
    private void getData() {
        String url = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=" + "AdvanceOpen";

        Map<String, String> params = new HashMap<String, String>();
        params.put("SessionID", Preferences.getAccessToken());

        http.post(url, REQUEST_SET_PWD, params);
        showProgressDlg();
    }

    @Override
    protected void onHttpSuccess(int requestId, String res) {

        try {
            // Closing the dialog before parsing keeps it from staying open when parsing throws.
            closeProgressDlg();
            Boolean bAdvanceOpen = DataParser.getAdvanceOpenResult(res);
            // When the result is false nothing happens and the screen stays open. A null result
            // fails on unboxing and falls into the general catch.
            if (bAdvanceOpen == true) {
                startActivity(new Intent(this, MyImprestActivity.class));
                finish();

            }
        } catch (HiDataException err) {
            // Error code 107 starts UserLoginActivity without finishing this screen. Any other
            // code shows the exception's message.
            if (err.ErrorCode == 107) {
                startActivity(new Intent(this, UserLoginActivity.class));
            } else {
                showToast(err.Message);
            }
        } catch (Exception ex) {
            showToast(ex.getMessage());
        }
    }

    @Override
    protected void onHttpTimeout(int requestId) {
        closeProgressDlg();
        showToast(R.string.request_time_out);
    }

    @Override
    protected void onHttpFailed(int requestId, int statusCode, String error) {
        closeProgressDlg();
        // The status code and error text are ignored, and a fixed message is shown.
        showToast("网络连接或响应超时");
    }
}
