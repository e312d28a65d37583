/*
 * Collects a phone number, an ID card type, a card number, a new password with its confirmation,
 * and a verification code for resetting a 12306 password. Five TextWatchers registered in
 * initListener turn the submit button red whenever all five text fields are non-empty. Taps on the
 * back icon, the card-type label and the submit button arrive in onViewClick. The card-type label
 * opens a bottom popup, and its option rows call back into onClick, which dismisses the popup and
 * writes the chosen type into the label. The popup is inflated on its first opening and reused for
 * every later one.
 */
package com.obvonor.mobile.tarin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.widgets.BackgroundAlpha;

/**
 * 12306忘记密码
 * */
public class Forget12306PswActivity extends MyBaseActivity implements View.OnClickListener{


    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    /**
     * Serves two roles: tapping it opens the card-type popup, and onClick later writes the chosen
     * type into it.
     */
    @BindView(R.id.choose_type_card_tv)
    TextView choose_type_card_tv;
    @BindView(R.id.card_no_edt)
    EditText card_no_edt;
    @BindView(R.id.psw_edt)
    EditText psw_edt;
    @BindView(R.id.confirm_psw_edt)
    EditText confirm_psw_edt;
    @BindView(R.id.yanzheng_edt)
    EditText yanzheng_edt;
    @BindView(R.id.get_yanzheng_code_tv)
    TextView get_yanzheng_code_tv;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    @Override
    protected int getLayoutId() {
        // Every @BindView id in this class must exist in this layout, because the generated
        // binding throws when a required view is missing.
        return R.layout.activity_forget12306_psw;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // All five watchers apply the same rule: button_red_bg only when the edited text s and the
        // other four fields are all non-empty, otherwise next_button_bg. Because each watcher
        // checks every field, the order of filling does not matter. Example: fill phone, card
        // number, both passwords and the code, and the last edit turns the button red. Erase the
        // last character of any field and that field's watcher reverts it.
        phone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is the phone field's own current text, so only the other four fields are read
                // through their views.
                if (s.length()==0||card_no_edt.length()==0||psw_edt.length()==0||confirm_psw_edt.length()==0||yanzheng_edt.length()==0){
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }else {
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);

                }
            }
        });



        // Same all-filled rule, triggered by edits to the card number.
        card_no_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==0||phone_edt.length()==0||psw_edt.length()==0||confirm_psw_edt.length()==0||yanzheng_edt.length()==0){
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }else {
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);

                }
            }
        });




        // Same rule, triggered by edits to the new password.
        psw_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==0||phone_edt.length()==0||card_no_edt.length()==0||confirm_psw_edt.length()==0||yanzheng_edt.length()==0){
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }else {
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);

                }
            }
        });


        // Same rule, triggered by edits to the confirmation field.
        confirm_psw_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==0||phone_edt.length()==0||card_no_edt.length()==0||psw_edt.length()==0||yanzheng_edt.length()==0){
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }else {
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);

                }
            }
        });


        // Same rule, triggered by edits to the verification code.
        yanzheng_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==0||phone_edt.length()==0||card_no_edt.length()==0||psw_edt.length()==0||confirm_psw_edt.length()==0){
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }else {
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);

                }
            }
        });


    }

    @OnClick({R.id.back_img,R.id.choose_type_card_tv,R.id.submit_btn})
    public void onViewClick(View view){
        // Only the three ids listed in @OnClick reach this switch, so it needs no default case.
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.choose_type_card_tv:
                showPopupWindow(choose_type_card_tv);
                break;
            case R.id.submit_btn:
                // Checks run in a fixed order and stop at the first failure with a toast. The
                // button colour is only a hint, so these checks still run when it is grey.
                if (phone_edt.length()==0){
                    showToast("请输入正确的手机号");
                    return;
                }
                if (card_no_edt.length()==0){
                    showToast("请输入证件号码");
                    return;
                }
                if (psw_edt.length()==0){
                    showToast("请输入密码");
                    return;
                }
                if (confirm_psw_edt.length()==0){
                    showToast("两次密码不一致");
                    return;
                }

                // Compares the exact strings, so whitespace counts: "abc" and "abc " are treated
                // as different.
                if (!psw_edt.getText().toString().equals(confirm_psw_edt.getText().toString())){
                    showToast("两次密码不一致");
                    return;
                }

                if (yanzheng_edt.length()==0){
                    showToast("请输入验证码");
                    return;
                }
                // Every check passed: a toast points the user back to login and the screen closes.
                showToast("更改密码，返回到登录的界面");
                finish();

                break;
        }
    }


    /**
     * Stays null until the first showPopupWindow call. onClick only runs from views inside this
     * popup, so it sees a non-null instance.
     */
    PopupWindow popupWindow;
    /**
     * Option rows of the popup, looked up again on each opening from the same reused content view.
     */
    private TextView id_card;
    private TextView passport;
    private TextView taibao_card;
    private TextView gangao_card;

    private TextView cancel_tv;
    /**
     * 选择证件类型
     */
    public   void showPopupWindow(View view) {

        // Inflated only once. MATCH_PARENT for both width and height makes the popup cover the
        // whole window, and the constructor's false leaves it non-focusable.
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(mContext).inflate(
                    R.layout.card_type_popup_layout, null);
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);
        }

        View contentView = popupWindow.getContentView();

        // Each opening repeats the lookups and listener setup on the same content view, so the
        // fields and listeners end up identical every time.
        id_card = contentView.findViewById(R.id.id_card);
        passport = contentView.findViewById(R.id.passport);
        taibao_card = contentView.findViewById(R.id.taibao_card);
        gangao_card = contentView.findViewById(R.id.gangao_card);

        cancel_tv= contentView.findViewById(R.id.cancel_tv);

        // The activity itself is the listener, so every option row lands in onClick below.
        id_card.setOnClickListener(this);
        passport.setOnClickListener(this);
        taibao_card.setOnClickListener(this);
        gangao_card.setOnClickListener(this);

        cancel_tv.setOnClickListener(this);


        // A fully transparent ColorDrawable lets the dimmed activity show through around the popup
        // content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        // 设置动画
        popupWindow.setAnimationStyle(R.style.pop_anim);
        // Dims the activity window to 70% while the popup is up. The dismiss listener below is the
        // only place that restores it to 1.0.
        BackgroundAlpha.setBackgroundAlpha((Activity)mContext,
                0.7f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity)mContext,
                        1.0f);

            }
        });

        // Each SDK branch makes the same call: the popup is anchored to the bottom of the window
        // with zero offsets.
        if (Build.VERSION.SDK_INT >= 24) {

            if (Build.VERSION.SDK_INT < 25) {

                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            } else {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            }
        } else {

            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }


    @Override
    public void onClick(View v) {

        // Each option row dismisses the popup if it is still showing and writes that option's
        // fixed text into choose_type_card_tv. Cancel only dismisses and keeps the previous label.
        switch (v.getId()){
            case R.id.id_card:
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                choose_type_card_tv.setText("二代身份证");
                break;
            case R.id.passport:
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                choose_type_card_tv.setText("护照");
                break;
            case R.id.taibao_card:
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                choose_type_card_tv.setText("台胞证");
                break;
            case R.id.gangao_card:
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                choose_type_card_tv.setText("港澳通行证");
                break;
            case R.id.cancel_tv:
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
        }

    }
}
