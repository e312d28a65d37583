/*
 * Collects the holder's details, checks them on the device, and sends them to the server endpoints
 * through OkGo, each value passed through RSAEnAndDecode.rsaEncode. Typing in the card-number
 * field clears the known card type and schedules a lookup 300 ms after the last change. The lookup
 * stores the returned card type, which checkCard then uses to refuse other card types, and it may
 * prefill the phone. A successful code request starts a 60 s countdown on the code button, and a
 * successful bind opens the signing screen and closes this one. A camera scan fills the number
 * field, which in turn triggers the lookup.
 */
package com.obvonor.mobile.ui.activities.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.activities.SignBankCardActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.FileUtil;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.RecognizeService;

import org.json.JSONObject;

/**
 * 绑定银行卡 (the older UnionPay binding, without ID photos): the holder types name, ID number and
 * its validity, the debit card and its phone, gets an SMS code (/Appshop/unionpay/validateCode) and
 * binds the card (/Appshop/unionpay/applycard); the contract is then signed on
 * SignBankCardActivity. The card number is looked up (/Appshop/unionpay/card) as it is typed.
 */
public class AddBankCardActivity extends MyBaseActivity {

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.card_holder_edt)
    EditText card_holder_edt;
    @BindView(R.id.idcard_no_edt)
    EditText idcard_no_edt;
    @BindView(R.id.bank_card_no_edt)
    EditText bank_card_no_edt;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.verification_code_edt)
    EditText verification_code_edt;
    @BindView(R.id.idcard_no_period_edt)
    EditText idcard_no_period_edt;
    @BindView(R.id.get_verification_code_btn)
    Button get_verification_code_btn;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.scan_bank_rlt)
    RelativeLayout scan_bank_rlt;
    @BindView(R.id.scan_idcard_front_rlt)
    RelativeLayout scan_idcard_front_rlt;
    @BindView(R.id.scan_idcard_behind_rlt)
    RelativeLayout scan_idcard_behind_rlt;

    /**
     * Request code for the camera screen; onActivityResult only handles results that carry it.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;

    /**
     * Created with the activity, so it posts to the main thread that builds it; it runs the
     * delayed card lookup.
     */
    private final Handler handler = new Handler();
    /**
     * The same Runnable instance is both posted and removed, so removeCallbacks can cancel a
     * pending lookup before a new one is scheduled.
     */
    private final Runnable lookup = new Runnable() {
        @Override
        public void run() {
            convitedCard();
        }
    };
    /**
     * Kept so onDestroy can cancel a running countdown; null until the first code is sent.
     */
    private CountDownTimer countDown;
    /**
     * Card type from the last successful lookup, or null while unknown; null lets checkCard pass,
     * so a card is refused only once a lookup has returned a type other than CARD_TYPE_BIDN.
     */
    private String cardType;

    @OnClick({R.id.back_rlt, R.id.get_verification_code_btn, R.id.submit_btn, R.id.scan_bank_rlt,
            R.id.scan_idcard_front_rlt, R.id.scan_idcard_behind_rlt})
    public void onViewClick(View view) {
        // All four fields are read with whitespace removed before the switch, even for clicks that
        // do not use them.
        String name = text(card_holder_edt);
        String idNo = text(idcard_no_edt);
        String bankCard = text(bank_card_no_edt);
        String phone = text(phone_edt);
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.get_verification_code_btn:
                if (checkCard(name, idNo, bankCard, phone)) {
                    getvalidateCode(name, idNo, bankCard, phone);
                }
                break;
            case R.id.submit_btn:
                // Submitting needs the same checks as sending a code, plus a non-empty validity
                // date and code; only the first failing check is toasted.
                if (!checkCard(name, idNo, bankCard, phone)) {
                    return;
                }
                if (text(idcard_no_period_edt).length() == 0) {
                    showToast("身份证有效日期不能为空");
                } else if (text(verification_code_edt).length() == 0) {
                    showToast("验证码不能为空");
                } else {
                    applycard(name, idNo, bankCard, phone);
                }
                break;
            case R.id.scan_bank_rlt:
                // The camera opens only when both checks return true; && stops at the first false,
                // so storage is checked only after the camera check passes.
                if (checkPermission(Manifest.permission.CAMERA, 40) && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    // The photo is written to FileUtil's save file, the same path that
                    // onActivityResult passes to the recognizer.
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
                    startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                }
                break;
            case R.id.scan_idcard_front_rlt:
            case R.id.scan_idcard_behind_rlt:
                break;
        }
    }

    private static String text(EditText edit) {
        // The pattern \\s* removes every whitespace character, so " 6222 0200 " becomes
        // "62220200"; blanks typed inside a number never reach the server.
        return edit.getText().toString().replaceAll("\\s*", "");
    }

    /**
     * Returns true only when all four values are non-empty and the card type is unknown or
     * CARD_TYPE_BIDN; the checks run in field order and only the first failure is shown.
     */
    private boolean checkCard(String name, String idNo, String bankCard, String phone) {
        if (name.length() == 0) {
            showToast("持卡人姓名不能为空");
        } else if (idNo.length() == 0) {
            showToast("身份证账号不能为空");
        } else if (bankCard.length() == 0) {
            showToast("储蓄账号不能为空");
        } else if (phone.length() == 0) {
            showToast("手机号不能为空");
        } else if (cardType != null && !cardType.equals(AddBankCard2Activity.CARD_TYPE_BIDN)) {
            showToast("非借记卡不能绑定");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        bank_card_no_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the previous lookup's type, so a result for an earlier number
                // cannot let a different number through.
                cardType = null;
                // Debounce: each change cancels the pending lookup and schedules it again, so
                // typing 16 digits quickly sends one request 300 ms after the last key; an emptied
                // field sends none.
                handler.removeCallbacks(lookup);
                if (s.length() != 0) {
                    handler.postDelayed(lookup, 300);
                }
            }
        });
    }

    public void convitedCard() {
        // The number is read again from the field when the lookup runs, not captured when it was
        // scheduled.
        OkGo.<String>get(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/unionpay/card?cardNo="
                + RSAEnAndDecode.rsaEncode(this, text(bank_card_no_edt))))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            // On rcode 000000 the type is stored, and the phone is prefilled only
                            // when the user has not typed one; otherwise the server's desc is
                            // toasted. A parse error is only printed, which leaves cardType null.
                            if (json.getString("rcode").equals("000000")) {
                                JSONObject data = json.getJSONObject("data");
                                cardType = data.getString("cardType");
                                if (phone_edt.length() == 0) {
                                    phone_edt.setText(data.getString("phoneNo"));
                                }
                            } else {
                                showToast(json.getString("desc"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getvalidateCode(String name, String idNo, String bankCard, String phone) {
        // The dialog opened here is closed in onFinish, which runs after either success or error.
        showProgressDlg();
        OkGo.<String>post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/unionpay/validateCode?accNo="
                + RSAEnAndDecode.rsaEncode(this, bankCard) + "&cstName=" + RSAEnAndDecode.rsaEncode(this, name)
                + "&ctfNo=" + RSAEnAndDecode.rsaEncode(this, idNo) + "&mobile=" + RSAEnAndDecode.rsaEncode(this, phone)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            // The server's desc is shown whatever the result; only rcode 0000
                            // starts the countdown.
                            showToast(json.getString("desc"));
                            if (json.getString("rcode").equals("0000")) {
                                reSend();
                            }
                        } catch (Exception e) {
                            showToast("返回未知错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDlg();
                    }
                });
    }

    /** The code button waits 60 s before another code may be sent. */
    private void reSend() {
        get_verification_code_btn.setEnabled(false);
        get_verification_code_btn.setBackgroundResource(R.drawable.regist_code_button2);
        // Runs 60000 ms with 1000 ms ticks; the button stays disabled meanwhile, so another code
        // cannot be requested until onFinish re-enables it.
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds the seconds up: 59995 ms left shows 60 and 58999 shows 59, so
                // the label never reads 0 before onFinish.
                get_verification_code_btn.setText((millisUntilFinished + 999) / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                get_verification_code_btn.setEnabled(true);
                get_verification_code_btn.setBackgroundResource(R.drawable.btn_red2);
                get_verification_code_btn.setText("获取验证码");
            }
        }.start();
    }

    private void applycard(String name, String idNo, String bankCard, String phone) {
        showProgressDlg();
        // Sends the same four values as the code request plus the validity date and the SMS code,
        // both read again from their fields without whitespace.
        OkGo.<String>post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/unionpay/applycard?accNo="
                + RSAEnAndDecode.rsaEncode(this, bankCard) + "&cstName=" + RSAEnAndDecode.rsaEncode(this, name)
                + "&ctfNo=" + RSAEnAndDecode.rsaEncode(this, idNo) + "&ctfEndDate=" + RSAEnAndDecode.rsaEncode(this, text(idcard_no_period_edt))
                + "&mobile=" + RSAEnAndDecode.rsaEncode(this, phone) + "&code=" + RSAEnAndDecode.rsaEncode(this, text(verification_code_edt))))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            showToast(json.getString("desc"));
                            // Only rcode 0000 opens SignBankCardActivity; finishing after
                            // startActivity drops the filled form from the back stack.
                            if (json.getString("rcode").equals("0000")) {
                                startActivity(new Intent(AddBankCardActivity.this, SignBankCardActivity.class));
                                finish();
                            }
                        } catch (Exception e) {
                            showToast("返回未知错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDlg();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            // Recognizes the photo that CameraActivity wrote; setting the field fires the
            // card-number watcher, so a lookup follows every recognized scan.
            RecognizeService.recBankCard(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            bank_card_no_edt.setText(result);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending lookup and stops the countdown, so neither touches the views after the
        // activity is gone.
        handler.removeCallbacks(lookup);
        if (countDown != null) {
            countDown.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }
}
