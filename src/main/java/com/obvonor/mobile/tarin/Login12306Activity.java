/*
 * Signs the user into a 12306 account. onViewClick routes the back, forgot-password, problem and
 * submit taps, and submit checks both fields before calling Login12306. Two TextWatchers colour
 * the submit button red only while both fields have text. Login12306 posts the whitespace-stripped
 * account and password. On a success code it stores them in Preferences, returns them to the
 * caller with result code 1 and finishes. Any other code shows the server's desc.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录12306
 */
public class Login12306Activity extends MyBaseActivity {


    @BindView(R.id.account_edt)
    EditText account_edt;
    @BindView(R.id.psw_edt)
    EditText psw_edt;
    @BindView(R.id.submit_btn)
    TextView submit_btn;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.forget_12306_psw_tv)
    TextView forget_12306_psw_tv;
    @BindView(R.id.problem_tv)
    TextView problem_tv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login12306;
    }


    /**
     * Forgot-password and problem taps open the two helper screens. Submit runs the empty-field
     * checks in order before logging in.
     */
    @OnClick({R.id.back_img, R.id.forget_12306_psw_tv, R.id.problem_tv,R.id.submit_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.forget_12306_psw_tv:
                startActivity(new Intent(Login12306Activity.this, Forget12306PswActivity.class));
                break;
            case R.id.problem_tv:
                startActivity(new Intent(Login12306Activity.this, Forget12306QuestinoActivity.class));
                break;
            case R.id.submit_btn:
                // These checks only test for emptiness. Whitespace is removed later in Login12306,
                // so an all-space account passes here and is sent empty.
                if (account_edt.length()==0){
                    showToast("请输入正确的账号");
                    return;
                }
                if (psw_edt.length()==0){
                    showToast("请输入密码");
                    return;
                }

                 /*
                登录12306
                */
                Login12306();
                break;
        }
    }

    @Override
    protected void intiView() {
        super.intiView();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Red only when this field and psw_edt both have text. Example: account "a" with an empty
        // password stays grey, and typing one password character, whose own watcher runs, turns it
        // red.
        account_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                } else {
                    if (psw_edt.length() != 0) {
                        submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                    } else {
                        submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                    }
                }
            }
        });


        psw_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                } else {
                    if (account_edt.length() != 0) {
                        submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                    } else {
                        submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                    }
                }
            }
        });
    }

    /**
     * Hold the cleaned values so the success callback can store and return exactly what was sent.
     */
    String account;
    String psw;
    public void Login12306(){
        showProgressDlg();

        account = account_edt.getText().toString();
        // The pattern "\s*" removes every whitespace run, so " 138 0000 " becomes "1380000".
        account = account.replaceAll("\\s*", "");

        psw = psw_edt.getText().toString();
        psw = psw.replaceAll("\\s*", "");



        // The URL is the configured RestfulServer plus a fixed path, and both values are sent as
        // form params.
        PostRequest<String> postRequest = OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/train/passenger/login") // 请求方式和请求url
                .params("userName", account)// 请求参数
                .params("password", psw);// 请求参数

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    closeProgressDlg();

                    // getString throws JSONException if rcode or desc is missing, which lands in
                    // the catch and its generic toast.
                    JSONObject json = new JSONObject(response.body());
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");

                    if (rcode.equals("000000")) {
                        // The returned object is not used, but getJSONObject throws when "data" is
                        // absent. A success code without data is therefore treated as a failed
                        // login.
                        json.getJSONObject("data");

                        Preferences.set12306AccountName(account);
                        Preferences.set12306AccountPsw(psw);

                        Intent intent = new Intent();
                        intent.putExtra("12306MobileNo", account);

                        // The caller receives result code 1 with the account under the
                        // "12306MobileNo" extra.
                        setResult(1, intent);
                        finish();
                        return;
                    } else {
                        showToast(desc);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("登录失败");
                }

            }

            // Network or HTTP failures only close the progress dialog, with no toast.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeProgressDlg();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDlg();
            }
        });
    }






}
