package com.obvonor.mobile.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvonor.mobile.R;

/**
 * One-button message dialog (a title, a message, a yes button). Title, message and label are
 * copied into the views in onCreate, so they are set before show(). The button does not dismiss
 * the dialog itself: its listener decides.
 */
public class ConfirmDialog extends Dialog {

    private onYesOnclickListener yesOnclickListener;
    private String yesStr;
    private String titleStr;
    private String messageStr;

    public ConfirmDialog(Context context) {
        super(context, R.style.TransDialog);
    }

    /**
     * A null label keeps the layout text.
     */
    public void setYesOnclickListener(String yesStr, onYesOnclickListener yesOnclickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_layout);
        setCanceledOnTouchOutside(false);
        Button yes = (Button) findViewById(R.id.yes);
        TextView titleTv = (TextView) findViewById(R.id.title);
        TextView messageTv = (TextView) findViewById(R.id.message);
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
