/*
 * Asks the user for a group name in one text field, under a title and above a single confirm
 * button. The title, hint, button text and listener are stored by setters and applied once in
 * onCreate, so they must be set before the dialog is first shown. The confirm button only calls
 * the listener and does not dismiss; the caller reads the input with editStr and closes the dialog
 * itself, while the close area dismisses the dialog directly.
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

public class CustomizeGroupDialog extends Dialog {

    private onNextOnclickListener nextOnclickListener;

    private String nextStr;

    private String hintStr;

    private Button next;

    private String title;

    private TextView title_tv;

    private TextView customize_group_dialog_edt;

    /**
     * A null nextStr keeps the earlier button text, but the listener is replaced on every call,
     * even with null.
     */
    public void setNextOnclickListener(String nextStr, onNextOnclickListener nextOnclickListener) {
        if (nextStr != null) {
            this.nextStr = nextStr;
        }
        this.nextOnclickListener = nextOnclickListener;
    }

    public CustomizeGroupDialog(Context context) {
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customize_group_dialog_layout);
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

    }

    private void initData() {
        if (nextStr != null) {
            next.setText(nextStr);
        }
        if (title != null) {
            title_tv.setText(title);
        }
        if (hintStr != null) {
            customize_group_dialog_edt.setHint(hintStr);
        }


        findViewById(R.id.customize_group_popup_close_rlt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomizeGroupDialog.this.dismiss();
            }
        });


        // Whenever the field is cleared, the hint is set again from hintStr, so a null hintStr
        // removes the hint at that point.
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
        title_tv = (TextView) findViewById(R.id.title_tv);
        customize_group_dialog_edt = (EditText) findViewById(R.id.customize_group_dialog_edt);
    }

    /**
     * Because the parameter is a String, String arguments resolve to this overload rather than
     * Dialog.setTitle(CharSequence), and they update title_tv at onCreate instead of the window
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setHintStr(String hintStr) {
        this.hintStr = hintStr;
    }

    /**
     * Reads the field's current text, which may be empty; it needs onCreate to have run, since the
     * view is looked up there.
     */
    public String editStr() {
        return customize_group_dialog_edt.getText().toString();
    }

    public interface onNextOnclickListener {
        void onYesClick();
    }

}
