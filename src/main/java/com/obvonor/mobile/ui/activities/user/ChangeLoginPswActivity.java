/*
 * Validates the current and new passwords on the device and posts both, through
 * RSAEnAndDecode.rsaEncode, to /Appshop/ModifyLoginPassword under the app_url base. initViews
 * finds the three fields and routes the back and save clicks to onClick, which either finishes or
 * runs save. save toasts the server's message and finishes only when the decoded data reports
 * Status true.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.MD5Util;

import org.json.JSONObject;

/**
 * 修改登录密码: the current password and the new one typed twice. On success the screen returns
 * a result, so the security settings close too.
 */
public class ChangeLoginPswActivity extends BaseActivity {

    private EditText oldPassword;
    private EditText password;
    private EditText passwordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_psw);
    }

    @Override
    protected void initViews() {
        oldPassword = (EditText) findViewById(R.id.etOldPassWord);
        password = (EditText) findViewById(R.id.etRegPassWord);
        passwordAgain = (EditText) findViewById(R.id.etRegPassWordAgain);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        } else if (v.getId() == R.id.btnSave) {
            save();
        }
    }

    private void save() {
        // Both values are trimmed, so leading or trailing spaces never count toward the length or
        // reach the server.
        String old = oldPassword.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        if (old.isEmpty()) {
            oldPassword.requestFocus();
            oldPassword.setError(getString(R.string.code_user_login_pwd_error));
            return;
        }
        // Accepts 6 to 18 characters inclusive, so 5 is rejected and 18 accepted; each failing
        // check focuses its own field, shows the error there and stops.
        if (pwd.length() < 6 || pwd.length() > 18) {
            password.requestFocus();
            password.setError("密码位数不正确");
            return;
        }
        if (!pwd.equals(passwordAgain.getText().toString().trim())) {
            passwordAgain.requestFocus();
            passwordAgain.setError(getString(R.string.code_user_login_pwd_error1));
            return;
        }
        showProgressDlg();
        OkGo.<String>post(MD5Util.setUrl(this, getString(R.string.app_url) + "/Appshop/ModifyLoginPassword?oldPassword="
                + RSAEnAndDecode.rsaEncode(this, old) + "&password=" + RSAEnAndDecode.rsaEncode(this, pwd)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // There is no onFinish here, so onSuccess and onError each close the
                        // dialog themselves.
                        closeProgressDlg();
                        try {
                            JSONObject data = new JSONObject(RSAEnAndDecode.rsaDecode(ChangeLoginPswActivity.this, response.body()))
                                    .getJSONObject("data");
                            showToast(data.optString("Msg"));
                            // A missing Status counts as false and keeps the screen open; on true
                            // the screen returns result code 1, which is neither RESULT_OK nor
                            // RESULT_CANCELED, so the caller has to test for 1.
                            if (data.optBoolean("Status", false)) {
                                setResult(1, new Intent());
                                finish();
                            }
                        } catch (Exception e) {
                            showToast("返回未知错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }
                });
    }
}
