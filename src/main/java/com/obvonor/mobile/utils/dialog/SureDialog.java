/*
 * Asks the user to confirm or cancel, with a title, a message and two buttons whose labels can be
 * replaced. Setters only store values, and onCreate applies the non-null ones to the views once,
 * so they must be set before the dialog is first shown. Each button forwards to its listener when
 * one is set and does not dismiss the dialog, which is left to the caller.
 */
package com.obvonor.mobile.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvonor.mobile.R;

public class SureDialog extends Dialog {

    private onSureOnclickListener mOnSureOnclickListener;
    private onCancelOnclickListener mOnCancelOnclickListener;
    private String cancelStr;
    private String sureStr;
    private String title;
    private String message;
    private Button sure_btn;
    private Button cancel_btn;
    private TextView title_tv;
    private TextView message_tv;

    /**
     * A null name keeps the button's current label while the listener is replaced on every call,
     * so passing null here changes only the callback.
     */
    public void setSureOnclickListener(String name, onSureOnclickListener mOnSureOnclickListener) {
        if (name != null) {
            this.sureStr = name;
        }
        this.mOnSureOnclickListener = mOnSureOnclickListener;
    }

    public void setCancelOnclickListener(String name, onCancelOnclickListener mOnCancelOnclickListener) {
        if (name != null) {
            this.cancelStr = name;
        }
        this.mOnCancelOnclickListener = mOnCancelOnclickListener;
    }

    public SureDialog(Context context) {
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sure_dialog_layout);
        // Taps outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSureOnclickListener != null) {
                    mOnSureOnclickListener.onSureClick();
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelOnclickListener != null) {
                    mOnCancelOnclickListener.onCancelClick();
                }
            }
        });

    }

    /**
     * Each value is applied only when it has been set, so unset values keep the layout's own text;
     * for example, setMsg(null) leaves the default message.
     */
    private void initData() {
        if (cancelStr != null) {
            cancel_btn.setText(cancelStr);
        }
        if (sureStr != null) {
            sure_btn.setText(sureStr);
        }
        if (title != null) {
            title_tv.setText(title);
        }
        if (message != null) {
            message_tv.setText(message);
        }


    }

    private void initView() {
        sure_btn = (Button) findViewById(R.id.sure_btn);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        message_tv = (TextView) findViewById(R.id.message_tv);
    }

    /**
     * A String parameter makes this overload win over Dialog.setTitle(CharSequence) for String
     * arguments, so it fills title_tv rather than the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public interface onSureOnclickListener {
        void onSureClick();
    }

    public interface onCancelOnclickListener {
        void onCancelClick();
    }

}
