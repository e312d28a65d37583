/*
 * Lets the user fill in a passenger's certificate number and phone, checks them locally, then
 * posts them to the server along with the stored 12306 account. If rcode is 000000, the passenger
 * object is updated and returned with result code 1 and its list position, and the screen closes.
 * Any other reply shows desc and leaves the screen open.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善12306乘客信息: a 12306 passenger whose certificate number is masked or who has no phone is
 * completed at 12306 (/Appshop/train/passenger/updateSpecialTraveler); the completed "person" goes
 * back with its "position".
 */
public class Update12306PersonActivity extends MyBaseActivity implements View.OnClickListener {

    private TrainPersonBean person;
    private int position;
    private EditText cert_no_edt;
    private EditText phone_edt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update12306_person;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        person = (TrainPersonBean) getIntent().getExtras().getSerializable("person");
        // -1 when the caller sent no position; the value is sent back unchanged in the result.
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    protected void intiView() {
        super.intiView();
        cert_no_edt = (EditText) findViewById(R.id.cert_no_edt);
        phone_edt = (EditText) findViewById(R.id.phone_edt);
        ((TextView) findViewById(R.id.name_tv)).setText(person.getPassengerName());
        ((TextView) findViewById(R.id.cert_type_tv)).setText("1".equals(person.getIdType()) ? "二代身份证" : "其他证件");
        // Prefilled with the stored number, which may be masked; submit refuses it while any '*'
        // remains.
        cert_no_edt.setText(person.getIdCard());
        phone_edt.setText(person.getPhone());
        // Both views share onClick, which treats any id other than back_img as submit.
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_img) {
            finish();
            return;
        }
        final String certNo = cert_no_edt.getText().toString().trim();
        final String phone = phone_edt.getText().toString().trim();
        // An empty number, or one still holding a '*' from the mask, is refused, so the user has
        // to type the full number.
        if (certNo.length() == 0 || certNo.contains("*")) {
            showToast("请补全证件号码");
            return;
        }
        // The phone is only checked for being non-empty; its format is not checked.
        if (phone.length() == 0) {
            showToast("请输入手机号码");
            return;
        }
        showProgressDlg();
        // The number as it was before, masked or not, goes as oldCertNo next to the new certNo;
        // the account name and password come from Preferences.
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/train/passenger/updateSpecialTraveler")
                .params("userName", Preferences.get12306AccountName())
                .params("password", Preferences.get12306AccountPsw())
                .params("passengerName", person.getPassengerName())
                .params("certType", person.getIdType())
                .params("oldCertNo", person.getIdCard())
                .params("certNo", certNo)
                .params("mobileNo", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // desc is shown for every reply that parses, whether or not it
                            // succeeded.
                            showToast(json.getString("desc"));
                            if (json.getString("rcode").equals("000000")) {
                                // The certificate is stored uppercased: a trailing 'x' becomes
                                // 'X', although the server received the number exactly as typed.
                                person.setIdCard(certNo.toUpperCase());
                                person.setPhone(phone);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // person goes into a Bundle as a Serializable, the same way
                                // intiPre reads it back from getExtras.
                                bundle.putSerializable("person", person);
                                intent.putExtras(bundle);
                                intent.putExtra("position", position);
                                setResult(1, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks desc or rcode, ends up here;
                            // the progress dialog has already been closed.
                            e.printStackTrace();
                            showToast("服务器响应异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure the screen stays open with the user's input, so they can
                        // submit again.
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }
                });
    }
}
