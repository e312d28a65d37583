/*
 * Collects one line of input, such as an identity card number, with a title, a confirm button, a
 * cancel button and a close area. Setters store the title, hint and listeners, and onCreate
 * applies them once through initView, initData and initEvent, so they have to be set before the
 * first show. Confirm and cancel only forward to their listeners when those are non-null, and they
 * leave dismissing to the caller. The close area dismisses the dialog itself, and the caller reads
 * the entered text through editStr.
 */
package com.obvonor.mobile.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.mobile.R;

public class InputIdCardDialog extends Dialog {

    private onNextOnclickListener nextOnclickListener;

    private String nextStr, cancelStr, hintStr;

    private Button next, cancel_btn;

    private String title;

    private TextView title_tv;

    private TextView customize_group_dialog_edt;

    public void setNextOnclickListener(onNextOnclickListener nextOnclickListener) {
        this.nextOnclickListener = nextOnclickListener;
    }

    /**
     * This listener is optional, and if it is null the cancel button does nothing.
     */
    private OnCancelOnClickListener onCancelOnClickListener;

    public void setOnCancelOnClickListener(OnCancelOnClickListener onCancelOnClickListener) {
        this.onCancelOnClickListener = onCancelOnClickListener;
    }

    public InputIdCardDialog(Context context) {
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_idcard_dialog_layout);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextOnclickListener != null) {
                    nextOnclickListener.onYesClick();
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelOnClickListener != null) {
                    onCancelOnClickListener.onCancelClick();
                }
            }
        });

    }

    private void initData() {
        if (nextStr != null) {
            next.setText(nextStr);
        }
        if (title != null) {
            title_tv.setText(title);
        }
        // A hint set before creation replaces the layout's hint; otherwise the layout default
        // shows.
        if (hintStr != null) {
            customize_group_dialog_edt.setHint(hintStr);
        }


        findViewById(R.id.customize_group_popup_close_rlt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputIdCardDialog.this.dismiss();
            }
        });


        // Restores the hint each time the text becomes empty, for example after the user deletes
        // the last character.
        customize_group_dialog_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    customize_group_dialog_edt.setHint(hintStr);
                }
            }

        });

    }

    private void initView() {
        next = (Button) findViewById(R.id.next);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        customize_group_dialog_edt = (EditText) findViewById(R.id.customize_group_dialog_edt);
    }

    /**
     * Because the parameter is a String, this overload wins over Dialog.setTitle(CharSequence) for
     * String arguments, and it writes to title_tv at creation rather than to the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setHintStr(String hintStr) {
        this.hintStr = hintStr;
    }

    /**
     * Valid only after onCreate has bound the field, and it returns the current text, which may be
     * empty.
     */
    public String editStr() {
        return customize_group_dialog_edt.getText().toString();
    }

    public interface onNextOnclickListener {
        void onYesClick();
    }

    public interface OnCancelOnClickListener {
        void onCancelClick();
    }

}
