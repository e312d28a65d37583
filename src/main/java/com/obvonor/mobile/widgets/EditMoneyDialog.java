/*
 * Keeps the button labels and listeners in fields, because its views exist only after onCreate,
 * which Dialog runs on the first show. onCreate inflates the layout, puts a CashierInputFilter on
 * the amount field, applies any labels given and wires both buttons. Each button calls whichever
 * listener is set when the click comes. show and dismiss also dim and restore the owner activity's
 * window through BackgroundAlpha.
 */
package com.obvonor.mobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obvonor.mobile.R;
import com.obvonor.mobile.utils.CashierInputFilter;

/**
 * Dialog for typing an amount of one's own ("其他金额"). The screen behind is dimmed while it
 * shows. Neither button dismisses it: the listeners decide, and the yes listener gets the
 * amount as typed.
 */
public class EditMoneyDialog extends Dialog {

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private String yesStr;
    private String noStr;
    private Button yes;
    private Button no;
    private EditText moneyEdt;

    public EditMoneyDialog(Context context) {
        super(context, R.style.TransDialog);
    }

    /**
     * A null label keeps the earlier one, or the layout's own text if none was given. The listener
     * is replaced even when it is null.
     */
    public void setNoOnclickListener(String noStr, onNoOnclickListener noOnclickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * Labels are copied to the buttons in onCreate, so set them before the first show. The
     * listener may be set at any time.
     */
    public void setYesOnclickListener(String yesStr, onYesOnclickListener yesOnclickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_money_dialog_layout);
        setCanceledOnTouchOutside(false);
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        moneyEdt = (EditText) findViewById(R.id.money_edt);
        moneyEdt.setFilters(new InputFilter[]{new CashierInputFilter()});
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    // The amount is sent trimmed and may be empty, so the listener has to check
                    // it.
                    yesOnclickListener.onYesClick(moneyEdt.getText().toString().trim());
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Dimming needs an owner activity; without one the dialog shows but the screen behind
        // stays as it was.
        if (getOwnerActivity() != null) {
            BackgroundAlpha.setBackgroundAlpha(getOwnerActivity(), 0.5f);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity on every dismiss, whatever alpha the window had before show.
        if (getOwnerActivity() != null) {
            BackgroundAlpha.setBackgroundAlpha(getOwnerActivity(), 1f);
        }
    }

    public interface onYesOnclickListener {
        void onYesClick(String amount);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
