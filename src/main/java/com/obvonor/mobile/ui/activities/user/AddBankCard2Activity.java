/*
 * Drives a bank-card account-opening form. Identity data arrives in a Map passed with the
 * launching Intent, and the card number is typed or scanned with the camera. Edits to the fields
 * are debounced through a Handler, which looks up the card when its number changed and recolours
 * the two buttons. The code button validates the fields and calls checkState; its success stores
 * openQueryId and chains into getvalidateCode, which stores orgQryId and starts a 60-second resend
 * countdown. The submit button calls applycard, which sends both ids with the form and opens the
 * card-signing screen on a success code.
 */
package com.obvonor.mobile.ui.activities.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.activities.SignBankCard2Activity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.CashierInputFilter;
import com.obvonor.mobile.utils.FileUtil;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.RecognizeService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each step re-reads the views and caches whitespace-stripped copies in the String fields further
 * down, so those fields hold whatever the most recently run step read. Every request parameter
 * goes through RSAEnAndDecode.rsaEncode, and each reply body goes through rsaDecode before it is
 * parsed as JSON.
 */
public class AddBankCard2Activity extends MyBaseActivity {

    /**
     * 持卡人姓名
     */
    @BindView(R.id.card_holder_edt)
    TextView card_holder_edt;

    /**
     * 身份证号码
     */
    @BindView(R.id.idcard_no_edt)
    TextView idcard_no_edt;

    /**
     * 储蓄账号
     */
    @BindView(R.id.bank_card_no_edt)
    EditText bank_card_no_edt;

    /**
     * 预留手机号
     */
    @BindView(R.id.phone_edt)
    EditText phone_edt;

    /**
     * 返回键
     */
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;

    /**
     * 验证码
     */
    @BindView(R.id.verification_code_edt)
    EditText verification_code_edt;

    /**
     * Filled from the map's ctfOrg value, and its text is sent as ctfOrg by applycard.
     */
    @BindView(R.id.issue_address_tv)
    TextView issue_address_tv;

    @BindView(R.id.scan_idcard_front_rlt)
    RelativeLayout scan_idcard_front_rlt;

    @BindView(R.id.scan_idcard_behind_rlt)
    RelativeLayout scan_idcard_behind_rlt;

    @BindView(R.id.scan_bank_rlt)
    RelativeLayout scan_bank_rlt;

    @BindView(R.id.get_verification_code_btn)
    Button get_verification_code_btn;

    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * Filled from the map's validUntil value. It is required by submit but not by the code button,
     * and is sent as ctfEndDate in checkState and as validUntil in applycard.
     */
    @BindView(R.id.idcard_no_period_edt)
    TextView idcard_no_period_edt;

    /**
     * Limited by CashierInputFilter. isDensityFree sets it to 0 and disables it, or sets it to 500
     * and enables it, and applycard sends its raw text as freeAmount.
     */
    @BindView(R.id.free_account_edt)
    EditText free_account_edt;

    /**
     * Starts as true, so the isDensityFree call in intiView shows the open image and the value
     * 500.
     */
    boolean isOpenDensity = true;

    /**
     * All six fields are read and stripped of whitespace before the switch, so a card typed as
     * "6222 0200" is validated as "62220200". checkState and applycard re-read the views
     * themselves rather than using these copies.
     */
    @OnClick({R.id.back_rlt,R.id.density_free_img,R.id.get_verification_code_btn,R.id.submit_btn,R.id.scan_idcard_front_rlt,R.id.scan_idcard_behind_rlt,R.id.scan_bank_rlt})
    public void onViewClick(View view) {
        name=card_holder_edt.getText().toString();
        idNo=idcard_no_edt.getText().toString();
        bankCard=bank_card_no_edt.getText().toString();
        phone=phone_edt.getText().toString();
        verificationCode=verification_code_edt.getText().toString();
        validUntil=idcard_no_period_edt.getText().toString();

        name=name.replaceAll("\\s*","");
        idNo=idNo.replaceAll("\\s*","");
        bankCard=bankCard.replaceAll("\\s*","");
        phone=phone.replaceAll("\\s*","");
        verificationCode=verificationCode.replaceAll("\\s*","");
        validUntil=validUntil.replaceAll("\\s*","");

        switch (view.getId()){
            case R.id.back_rlt:
                finish();
                break;
            case R.id.density_free_img:
                // Each tap flips the switch, and isDensityFree then redraws the image and resets
                // the amount, so a value typed into the amount field is lost.
                isOpenDensity=!isOpenDensity;
                isDensityFree();
                break;
            case R.id.get_verification_code_btn:
                // A code request needs the name, ID, card and phone, but neither the validity date
                // nor the code itself.
                if (name.length() == 0) {
                    showToast("持卡人姓名不能为空");
                    return;
                }

                if (idNo.length() == 0) {
                    showToast("身份证账号不能为空");
                    return;
                }

                if (bankCard.length() == 0) {
                    showToast("储蓄账号不能为空");
                    return;
                }

                if(phone.length()==0){
                    showToast("手机号不能为空");
                    return;
                }

                // Blocks only when a lookup has set cardType. While cardType is null, before any
                // successful lookup, this check passes.
                if (cardType != null && !cardType.equals(CARD_TYPE_BIDN)){
                    showToast("非借记卡不能开户");
                    return;
                }

                checkState();
                break;
            case R.id.submit_btn:
                // Submit repeats the code-button checks and also requires the validity date and
                // the entered code, in that order of toasts.
                if (name.length() == 0) {
                    showToast("持卡人姓名不能为空");
                    return;
                }

                if (idNo.length() == 0) {
                    showToast("身份证账号不能为空");
                    return;
                }

                if (validUntil.length() == 0) {
                    showToast("身份证有效日期不能为空");
                    return;
                }

                if (bankCard.length() == 0) {
                    showToast("储蓄账号不能为空");
                    return;
                }

                if(phone.length()==0){
                    showToast("手机号不能为空");
                    return;
                }

                if (verificationCode.length() == 0) {
                    showToast("验证码不能为空");
                    return;
                }

                if (cardType != null && !cardType.equals(CARD_TYPE_BIDN)){
                    showToast("非借记卡不能开户");
                    return;
                }

                applycard();
                break;
            case R.id.scan_idcard_front_rlt:
                break;
            case R.id.scan_idcard_behind_rlt:
                break;
            case R.id.scan_bank_rlt:
                // The && short-circuits, so storage permission is only checked once the camera
                // check passes. The photo path given here is the same one onActivityResult reads
                // back.
                if (checkPermission(Manifest.permission.CAMERA, 40) && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
                    startActivityForResult(intent, REQUEST_CODE_BANKCARD);

                }
                break;

        }
    }

    /**
     * The only card type either button accepts. It is compared with the cardType stored by
     * convitedCard.
     */
    public static final String CARD_TYPE_BIDN = "01";

    /**
     * Checked again in onActivityResult to recognise the bank-card photo result.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    private static final int REQUEST_CODE_CAMERA = 102;

    public void isDensityFree() {
        if (!isOpenDensity) {
            density_free_img.setImageResource(R.drawable.close_density_free);
            free_account_edt.setText("0");
            free_account_edt.setEnabled(false);
        } else {
            density_free_img.setImageResource(R.drawable.open_density_free);
            free_account_edt.setText("500");
            free_account_edt.setEnabled(true);
        }
    }

    @BindView(R.id.address_tv)
    TextView address_tv;

    @BindView(R.id.start_date_tv)
    TextView start_date_tv;

    @BindView(R.id.density_free_img)
    ImageView density_free_img;

    /**
     * Countdown state for reSend: timer fires task once per second and time holds the seconds
     * left. The Handler also treats a non-null task as "a countdown has started".
     */
    private TimerTask task;
    private int time;
    private Timer timer;

    /**
     * Disables the code button, then counts down on the UI thread. The first tick runs with no
     * delay and shows "60s后重新发送"; the 61st tick sees time 0, re-enables the button and cancels the
     * task. An earlier timer is cancelled first so it stops scheduling ticks on the shared
     * counter.
     */
    private void reSend() {
        get_verification_code_btn.setEnabled(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (time <= 0) {
                            get_verification_code_btn.setBackgroundResource(R.drawable.btn_red2);
                            get_verification_code_btn.setEnabled(true);
                            get_verification_code_btn.setText("获取验证码");

                            // Cancels only the task. The Timer's thread ends only when the next
                            // reSend or onDestroy calls timer.cancel.
                            task.cancel();

                        } else {
                            get_verification_code_btn.setBackgroundResource(R.drawable.regist_code_button2);
                            get_verification_code_btn.setText(time + "s后重新发送");
                        }
                        // Decrements after the check, which is why the value shown in the label
                        // counts down from 60 to 1.
                        time--;
                    }
                });
            }

        };

        // Set before schedule so the first tick reads 60 and not a value left by an earlier
        // countdown.
        time = 60;

        timer.schedule(task, 0, 1000);

    }

    /**
     * Extras from the launching Intent. intiView reads them for display, and checkState later
     * takes frontImg and backImg from them.
     */
    private Map<String, String> map;

    @Override
    protected void intiView() {
        super.intiView();

        // Applies the initial switch state before the filter is attached to the amount field.
        isDensityFree();

        CashierInputFilter filter = new CashierInputFilter();

        InputFilter[] filters = {filter};
        free_account_edt.setFilters(filters);

        // Keys cstName, ctfNo, validStart, validUntil, address and ctfOrg fill the identity views.
        // The code reads these views back later instead of the map.
        if (getIntent() != null) {
            map = (Map<String, String>) getIntent().getSerializableExtra("map");
            card_holder_edt.setText(map.get("cstName"));
            idcard_no_edt.setText(map.get("ctfNo"));
            start_date_tv.setText(map.get("validStart"));
            idcard_no_period_edt.setText(map.get("validUntil"));
            address_tv.setText(map.get("address"));
            issue_address_tv.setText(map.get("ctfOrg"));
        }
    }

    @Override
    protected void intiData() {
        super.intiData();
    }


    /**
     * Every watcher records which field changed last and schedules one debounced check. Only the
     * card-number watcher sets EDT_BANK_TYPE, which is what lets the check start a card lookup.
     */
    @Override
    protected void initListener() {
        super.initListener();

        card_holder_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editType = EDT_ELSE_TYPE;

                canSubmit();
            }
        });

        idcard_no_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editType = EDT_ELSE_TYPE;

                canSubmit();
            }
        });

        bank_card_no_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks a card-number edit, so the pending check will call convitedCard with the
                // new number.
                editType = EDT_BANK_TYPE;

                canSubmit();
            }
        });

        phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when convitedCard fills in a phone number, which switches editType
                // back to EDT_ELSE_TYPE so the follow-up check does not look the card up again.
                editType = EDT_ELSE_TYPE;

                canSubmit();
            }
        });

        verification_code_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editType = EDT_ELSE_TYPE;

                canSubmit();
            }
        });

        idcard_no_period_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editType = EDT_ELSE_TYPE;

                canSubmit();
            }
        });
    }

    /**
     * 最近编辑的是银行卡号，需要查询卡信息
     */
    public static final int EDT_BANK_TYPE = 112;

    /**
     * Written by the watchers before canSubmit runs, and read only in the Handler.
     */
    public static final int EDT_ELSE_TYPE = 113;

    /**
     * Starts as EDT_BANK_TYPE until the first watcher fires.
     */
    private int editType = EDT_BANK_TYPE;

    /**
     * RC_SEARCH is the single message id used by the debounce. INTERVAL is its delay in
     * milliseconds.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;

    /**
     * Created with the Looper of the thread that builds the activity, so messages run on that
     * thread. Returning false lets the Handler's own handleMessage run afterwards.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == RC_SEARCH) {

                name = card_holder_edt.getText().toString();
                idNo = idcard_no_edt.getText().toString();
                bankCard = bank_card_no_edt.getText().toString();
                phone = phone_edt.getText().toString();
                verificationCode = verification_code_edt.getText().toString();
                validUntil=idcard_no_period_edt.getText().toString();

                name=name.replaceAll("\\s*","");
                idNo=idNo.replaceAll("\\s*","");
                bankCard=bankCard.replaceAll("\\s*","");
                phone=phone.replaceAll("\\s*","");
                verificationCode=verificationCode.replaceAll("\\s*","");
                validUntil=validUntil.replaceAll("\\s*","");

                // A lookup runs only when the last edit was to the card field and the number is
                // not empty. Both buttons stay unclickable until a convitedCard callback restores
                // them.
                if (bankCard.length()!=0&&editType == EDT_BANK_TYPE) {

                    get_verification_code_btn.setClickable(false);
                    submit_btn.setClickable(false);

                    convitedCard();
                }

                // task is assigned only in reSend and never set back to null. After the first
                // successful code request, this branch therefore leaves the code button's
                // background as reSend set it, even after the countdown ends.
                if (name.length() != 0 && idNo.length() != 0 && bankCard.length() != 0 && phone.length() != 0) {
                    if (task == null) {
                        get_verification_code_btn.setBackgroundResource(R.drawable.button_red_bg);
                    }
                } else {
                    get_verification_code_btn.setBackgroundResource(R.drawable.next_button_bg);
                }

                // Only the background changes here. Clickability is untouched, and the checks in
                // onViewClick are what actually gate the requests.
                if (name.length() != 0 && idNo.length() != 0 && bankCard.length() != 0 && phone.length() != 0
                        && verificationCode.length() != 0&&validUntil.length()!=0) {
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }
            }

            return false;
        }
    });

    /**
     * Drops any pending check and schedules a new one. For example, three keystrokes 100 ms apart
     * leave a single RC_SEARCH, handled 300 ms after the last keystroke.
     */
    public void canSubmit() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }

        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * Null until a lookup with a success code stores the card type returned by the server.
     */
    String cardType;
    String name;
    String idNo;
    String validUntil;
    String bankCard;
    String phone;
    String verificationCode;

    /**
     * openQueryId comes from RAMTOKEN in checkState and orgQryId from DYNPWDID in getvalidateCode.
     * applycard sends both, so submit depends on those two steps having run first.
     */
    String orgQryId;
    String openQueryId;

    /**
     * Set in checkState from the map's frontImg and backImg keys, and reused unchanged by
     * applycard.
     */
    String frontImg;
    String reverseImg;

    String freeAmount;

    String validStart;

    /**
     * Opens the progress dialog and leaves it open on success, because getvalidateCode closes it
     * when its own request ends. Every other path in this method closes it here.
     */
    public void checkState() {
        showProgressDlg();
        name = card_holder_edt.getText().toString();
        idNo = idcard_no_edt.getText().toString();
        validUntil = idcard_no_period_edt.getText().toString();
        phone = phone_edt.getText().toString();
        bankCard = bank_card_no_edt.getText().toString();
        frontImg = map.get("frontImg");
        reverseImg = map.get("backImg");
        bankCard = bankCard.replaceAll("\\s*", "");
        name = name.replaceAll("\\s*", "");
        idNo = idNo.replaceAll("\\s*", "");
        validUntil = validUntil.replaceAll("\\s*", "");
        phone = phone.replaceAll("\\s*", "");

        // Each value is encoded separately into the query string of a POST. MD5Util.setUrl
        // receives the fully built URL.
        OkGo.post(MD5Util.setUrl(this,
                app.getAppConfig().RestfulServer + "Appshop/citic/unionpay/checkOpenAccount?" +
                        "cstName=" + RSAEnAndDecode.rsaEncode(this, name) + "&ctfNo=" + RSAEnAndDecode.rsaEncode(this, idNo) +
                        "&ctfEndDate=" + RSAEnAndDecode.rsaEncode(this, validUntil) + "&mobile=" + RSAEnAndDecode.rsaEncode(this, phone) + "&accNo=" + RSAEnAndDecode.rsaEncode(this, bankCard) +
                        "&frontImg=" + RSAEnAndDecode.rsaEncode(this, frontImg) + "&reverseImg=" + RSAEnAndDecode.rsaEncode(this, reverseImg)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            if (getContext() == null)
                                return;

                            JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");

                            // The check uses contains, so any rcode with 0000 inside it counts as
                            // success here. getvalidateCode and applycard compare with equals.
                            if (rcode.contains("0000")) {

                                // Locks the card and phone that passed the check and hides the
                                // scan tile, so the code request and the application use the same
                                // values.
                                bank_card_no_edt.setEnabled(false);
                                phone_edt.setEnabled(false);
                                scan_bank_rlt.setVisibility(View.INVISIBLE);

                                JSONObject dataJsonObject = jsonObject.getJSONObject("Data");

                                openQueryId = dataJsonObject.getString("RAMTOKEN");

                                // Chains straight into the code request and passes the still-open
                                // dialog to it.
                                getvalidateCode();
                            } else {
                                closeProgressDlg();
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            // A parse failure or any other exception closes the dialog without a
                            // toast, and the code request is then not sent.
                            e.printStackTrace();
                            closeProgressDlg();
                        }catch (Exception e) {
                            e.printStackTrace();
                            closeProgressDlg();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    public void getvalidateCode() {

        name = card_holder_edt.getText().toString();
        idNo = idcard_no_edt.getText().toString();
        bankCard = bank_card_no_edt.getText().toString();
        phone = phone_edt.getText().toString();
        verificationCode = verification_code_edt.getText().toString();

        // Unlike checkState, this method does not read validUntil, and the frontImg request values
        // are not needed here.
        name = name.replaceAll("\\s*", "");
        idNo = idNo.replaceAll("\\s*", "");

        // A lower-case x becomes X. The y replacement runs only when the ID contains no x.
        if (idNo.contains("x")) {
            idNo = idNo.replaceAll("x", "X");
        } else if (idNo.contains("y")) {
            idNo = idNo.replaceAll("y", "Y");
        }

        bankCard = bankCard.replaceAll("\\s*", "");
        phone = phone.replaceAll("\\s*", "");
        verificationCode = verificationCode.replaceAll("\\s*", "");

        OkGo.get(MD5Util.setUrl(this,
                app.getAppConfig().RestfulServer + "Appshop/citic/unionpay/sendMsg?accNo=" + RSAEnAndDecode.rsaEncode(this, bankCard) + "&cstName=" + RSAEnAndDecode.rsaEncode(this, name)
                        + "&" + "ctfNo=" + RSAEnAndDecode.rsaEncode(this, idNo) + "&mobile=" + RSAEnAndDecode.rsaEncode(this, phone)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Closed before parsing, and onFinish closes it once more, so the
                            // dialog ends on every reply.
                            closeProgressDlg();

                            if (getContext() == null)
                                return;

                            JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");

                            if (rcode.equals("0000")) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("Data");
                                orgQryId = dataJsonObject.getString("DYNPWDID");

                                // The countdown starts only after a success code. On failure the
                                // button stays enabled so the user can ask again at once.
                                reSend();
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Re-reads and strips the editable fields. The validity dates, issuing office, address and
     * free amount are sent straight from their views without stripping, along with orgQryId,
     * openQueryId and the image values left by the earlier steps.
     */
    public void applycard() {
        showProgressDlg();

        name = card_holder_edt.getText().toString();
        idNo = idcard_no_edt.getText().toString();
        bankCard = bank_card_no_edt.getText().toString();
        phone = phone_edt.getText().toString();
        verificationCode = verification_code_edt.getText().toString();
        validUntil = idcard_no_period_edt.getText().toString();

        name = name.replaceAll("\\s*", "");
        idNo = idNo.replaceAll("\\s*", "");
        bankCard = bankCard.replaceAll("\\s*", "");
        phone = phone.replaceAll("\\s*", "");
        verificationCode = verificationCode.replaceAll("\\s*", "");
        validUntil = validUntil.replaceAll("\\s*", "");

        OkGo.post(MD5Util.setUrl(this,
                app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/applyCiticCard?" +
                        "priAccNo=" + RSAEnAndDecode.rsaEncode(this, bankCard) + "&customerNm=" + RSAEnAndDecode.rsaEncode(this, name) + "&certifId=" + RSAEnAndDecode.rsaEncode(this, idNo) +
                        "&phoneNo=" + RSAEnAndDecode.rsaEncode(this, phone) + "&msgCode=" + RSAEnAndDecode.rsaEncode(this, verificationCode) + "&msgRltId=" + RSAEnAndDecode.rsaEncode(this, orgQryId) +
                        "&validStart=" + RSAEnAndDecode.rsaEncode(this, start_date_tv.getText().toString()) + "&validUntil=" + RSAEnAndDecode.rsaEncode(this, idcard_no_period_edt.getText().toString()) +
                        "&ctfOrg=" + RSAEnAndDecode.rsaEncode(this, issue_address_tv.getText().toString()) + "&address=" + RSAEnAndDecode.rsaEncode(this, address_tv.getText().toString()) + "&openQueryId=" + RSAEnAndDecode.rsaEncode(this, openQueryId) +
                        "&frontImg=" + RSAEnAndDecode.rsaEncode(this, frontImg) + "&reverseImg=" +
                        RSAEnAndDecode.rsaEncode(this, reverseImg) + "&freeAmount=" + RSAEnAndDecode.rsaEncode(this, free_account_edt.getText().toString())))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();

                            if (getContext() == null)
                                return;

                            JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));

                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");

                            // On success it opens SignBankCard2Activity and finishes this screen.
                            // The desc toast below is shown whether or not the request succeeded.
                            if (rcode.equals("0000")) {
                                Intent intent = new Intent(AddBankCard2Activity.this, SignBankCard2Activity.class);
                                startActivity(intent);
                                finish();
                            }

                            showToast(desc);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Unlike the other requests, this one shows the toast before closing the
                        // dialog, and onFinish closes the dialog again.
                        showToast("网络连接或响应超时");
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Encodes the card number with the three-argument rsaEncode, passing false, and sends it with
     * a GET. This endpoint uses "000000" as its success code and a lower-case "data" key, unlike
     * the other endpoints.
     */
    public void convitedCard() {
        String newCardNo = RSAEnAndDecode.rsaEncode(this, bankCard, false);
        OkGo.get(MD5Util.setUrl(this,
                app.getAppConfig().RestfulServer + "/Appshop/unionpay/card?cardNo=" + newCardNo))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(getContext(), response.body()));
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");

                            if (rcode.equals("000000")) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                cardType = dataJsonObject.getString("cardType");
                                // Overwrites the cached phone with the server's phoneNo, and the
                                // phone field is set only when that value is not empty.
                                phone = dataJsonObject.getString("phoneNo");
                                if (phone != null && !phone.equals("")) {
                                    phone_edt.setText(phone);
                                    // Setting the text already triggers the phone watcher's
                                    // canSubmit. This call resets the same debounce, so only one
                                    // check follows.
                                    canSubmit();
                                }
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Restores the buttons after parsing. onFinish does it again, which also
                        // covers the error path, where no toast is shown.
                        get_verification_code_btn.setClickable(true);
                        submit_btn.setClickable(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        get_verification_code_btn.setClickable(true);
                        submit_btn.setClickable(true);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so no more ticks reach the views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_activity2;
    }


    //点击edittext以外区域隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a press, the keyboard is hidden when the focused EditText was not hit, and the event
        // is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event's x and y with the focused EditText's window bounds. For example, with a
     * field spanning x 40 to 340 and y 200 to 280, a press at (100, 300) is below the bottom edge
     * and returns true. A press exactly on an edge also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 银行卡拍照返回后识别卡号
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads back the photo from the getSaveFile path used when the camera was launched.
        // Setting the recognised text fires the card watcher, and canSubmit then schedules a
        // single lookup of the new number.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            RecognizeService.recBankCard(AddBankCard2Activity.this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result){
                    bank_card_no_edt.setText(result);
                    canSubmit();
                }
            });

        }
    }
}
