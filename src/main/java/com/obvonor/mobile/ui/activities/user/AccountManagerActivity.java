/*
 * Shows the account's bound phone and email in masked form and opens the screens that bind them,
 * change the password or change the deal password. initData resets both values to empty and
 * fetches them; onHttpSuccess stores them and calls updateUI. A bind item opens
 * AccountBindEmailActivity when that value is empty, or
 * AccountReBindVerifyOldEmailAndPhoneActivity when it is already set. A RESULT_OK return triggers
 * a new fetch. Logout asks for confirmation, calls the server through OkGo and, once the request
 * ends, clears the local session and moves to the login screen.
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.ExitApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.events.LoginStatusChangedEvent;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AccountManagerActivity extends BaseActivityWithMenuAndNet {
    /**
     * Tag for the phone-and-email fetch, matched in onHttpSuccess.
     */
    private static final int REQUEST_GET_EMAIL_AND_MOBILE = 5000;
    private String accountEmail;
    private String accountMobile;
    private TextView mobileTextView;
    private TextView mobileHintTextView;
    private TextView emailTextView;
    private TextView emailHintTextView;
    /**
     * Set when the fetch reports Status "false". While it is true, both bind actions only toast
     * errorMsg.
     */
    private boolean hasError = false;
    private String errorMsg = "";
    /**
     * Request code shared by both bind screens and both rebind screens; onActivityResult refetches
     * only for this code.
     */
    private static final int REQUEST_BIND_BACK = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_manager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgMore: {
                showMenu(v);
            }
            break;
            case R.id.logoutButton:
                logout();
                break;
            case R.id.bindMobileItem:
                bindMobile();
                break;
            case R.id.bindEmailItem:
                bindEmail();
                break;
            // Opens the web view with the URL from the app config, passed under the "webUrl"
            // extra.
            case R.id.modifyPwdItem: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", app.getAppConfig().getModifyPwd());
                startActivity(intent);
            }
            break;
            case R.id.modifyDealItem:{
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", app.getAppConfig().getModifyDeal());
                startActivity(intent);
            }

        }
    }

    /**
     * Uses OkGo directly instead of the shared http helper, so onHttpSuccess never sees this reply
     * and the callbacks below close the progress dialog themselves.
     */
    public void outLogin() {
        showProgressDlg();

        String url = app.getAppConfig().RestfulServer + "/Appshop/OutLogin";

        url = MD5Util.setUrl(this, url);
        OkGo.post(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    closeProgressDlg();
                    JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(AccountManagerActivity.this,
                            response.body()));
                    String code = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");

                    // The success branch is empty, so the server reply has no effect; all local
                    // cleanup happens in onFinish.
                    if (code.equals("000000")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressDlg();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Resets the token to the default value and clears the member info before any
                // screen reacts to the status change.
                Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
                Preferences.setMemberinfo(null);

                //清除所有cookie
                CookieSyncManager.createInstance(AccountManagerActivity.this);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
                Preferences.setCertCount(0);
                // Subscribers learn that the user is logged out before the login screen is
                // started.
                eventBus.post(new LoginStatusChangedEvent(false));
                startActivity(new Intent(AccountManagerActivity.this, UserLoginActivity.class), false);

                Preferences.set12306AccountName("");
                Preferences.set12306AccountPsw("");
                // Exits the application's activities after the login screen has been started.
                // MainActivity is then finished too, if an instance is held.
                ExitApplication.getInstance().exit();
                if (null != MainActivity.instance) {
                    MainActivity.instance.finish();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside it; only the OK button calls
     * outLogin, and Cancel just dismisses it.
     */
    private void logout() {
        Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
                .setMessage(getString(R.string.dialog_content_sign_out))
                .setPositiveButton(R.string.button_title_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        outLogin();
                    }
                })
                .setNegativeButton(getString(R.string.button_title_cancel), null).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * With no mobile number, opens the bind screen with type 1. Otherwise opens the rebind
     * verification screen with "bind_type" 1 and the current number.
     */
    private void bindMobile() {
        if (hasError) {
            showToast(errorMsg);
            return;
        }

        if (accountMobile == null || accountMobile.isEmpty()) {
            Intent intent = new Intent(this, AccountBindEmailActivity.class);
            intent.putExtra(AccountBindEmailActivity.INTENT_PARAM_TYPE, 1);
            startActivityForResult(intent, REQUEST_BIND_BACK);
        } else {
            Intent intent = new Intent(this, AccountReBindVerifyOldEmailAndPhoneActivity.class);
            intent.putExtra("bind_type", 1);
            intent.putExtra("account", accountMobile);
            startActivityForResult(intent, REQUEST_BIND_BACK);
        }

    }

    /**
     * Works the same way as bindMobile, but with type 2 and the stored email.
     */
    private void bindEmail() {
        if (hasError) {
            showToast(errorMsg);
            return;
        }

        if (accountEmail == null || accountEmail.isEmpty()) {
            Intent intent = new Intent(this, AccountBindEmailActivity.class);
            intent.putExtra(AccountBindEmailActivity.INTENT_PARAM_TYPE, 2);
            startActivityForResult(intent, REQUEST_BIND_BACK);
        } else {
            Intent intent = new Intent(this, AccountReBindVerifyOldEmailAndPhoneActivity.class);
            intent.putExtra("bind_type", 2);
            intent.putExtra("account", accountEmail);
            startActivityForResult(intent, REQUEST_BIND_BACK);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from a bind or rebind screen refetches; a cancelled screen
        // leaves the shown values as they are.
        if (resultCode == RESULT_OK && requestCode == REQUEST_BIND_BACK)
            getData();

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Masks each value that is not empty and sets the bound or unbound hint. An empty value
     * changes only the hint text.
     */
    private void updateUI() {
        if (accountEmail.isEmpty()) {
            emailHintTextView.setText(R.string.lbl_unbind_email);
        } else {
            // Takes the part before '@' as the name to mask.
            String name = accountEmail.substring(0, accountEmail.indexOf("@"));
            if (name.length() > 4) {
                emailTextView.setText(
                        name.substring(0, name.length() - 4) + "****" + accountEmail.substring(name.length()));

            } else {

                emailTextView.setText(
                        "****".substring(0, name.length()) + accountEmail.substring(name.length()));
            }

            emailHintTextView.setText(R.string.lbl_bind_email);
        }

        if (accountMobile.isEmpty()) {
            mobileHintTextView.setText(R.string.lbl_unbind_mbile);
        } else {

            // Keeps the first 3 digits and everything from index 7 on. Example: "12345678901"
            // becomes "123****8901".
            mobileTextView.setText(accountMobile.substring(0, 3) + "****" + accountMobile.substring(7));
            mobileHintTextView.setText(R.string.lbl_bind_mbile);
        }


    }

    /**
     * Posts the current access token as SessionID. Unlike the bind screen, the URL is not passed
     * through MD5Util and the reply is parsed as plain JSON, not RSA-decrypted.
     */
    private void getData() {
        String url = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=GetCellPhoneAndEmail";
        Map<String, String> params = new HashMap<String, String>();
        params.put("SessionID", Preferences.getAccessToken());
        http.post(url, REQUEST_GET_EMAIL_AND_MOBILE, params);
        showProgressDlg();
    }

    @Override
    protected void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);
        findViewById(R.id.logoutButton).setOnClickListener(this);
        findViewById(R.id.bindMobileItem).setOnClickListener(this);
        findViewById(R.id.bindEmailItem).setOnClickListener(this);
        findViewById(R.id.modifyPwdItem).setOnClickListener(this);
        findViewById(R.id.modifyDealItem).setOnClickListener(this);

        mobileTextView = (TextView) findViewById(R.id.mobileTextView);
        mobileHintTextView = (TextView) findViewById(R.id.mobileHintTextView);
        emailTextView = (TextView) findViewById(R.id.emailTextView);
        emailHintTextView = (TextView) findViewById(R.id.emailHintTextView);

        findViewById(R.id.imgMore).setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        // The values start as empty strings so that the bind checks work before the fetch returns.
        accountEmail = "";
        accountMobile = "";
        getData();
    }

    @Override
    protected void onHttpSuccess(int tag, String content) {
        closeProgressDlg();

        if (tag == REQUEST_GET_EMAIL_AND_MOBILE) {
            JSONTokener jsonParser = new JSONTokener(content);
            try {
                JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                // optString returns "" for a missing key, so a reply without Status takes the else
                // branch. A missing email or cellphone likewise becomes "" and shows as unbound.
                String status = jsonObject.getJSONObject("Result").optString("Status").trim();
                if (status.equalsIgnoreCase("false")) {
                    hasError = true;
                    // The message is read from the top-level object, not from Result.
                    errorMsg = jsonObject.optString("Msg");
                } else {
                    accountEmail = jsonObject.getJSONObject("Result").optString("email");
                    accountMobile = jsonObject.getJSONObject("Result").optString("cellphone");

                    updateUI();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the progress dialog. The shown values stay as they were, and a bind tap still opens
     * the bind screen.
     */
    @Override
    protected void onHttpTimeout(int tag) {
        showToast(R.string.oper_time_out);
        closeProgressDlg();
    }

    /**
     * Shows one fixed message whatever the failure code or content.
     */
    @Override
    protected void onHttpFailed(int tag, int code, String content) {
        showToast("网络连接或响应超时");
        closeProgressDlg();
    }


}
