/*
 * Shows a fixed layout of message, picture and two text buttons in a dialog that a tap outside
 * won't close. The constructor inflates the layout and looks up its four views at once, so the
 * setters work before or after show(). Each listener setter sets the button's label and replaces
 * any earlier click handler. A click only calls the listener, so closing the dialog is up to the
 * caller.
 */
package com.obvonor.mobile.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.mobile.R;

/**
 * A message with a picture and two buttons, "yes" and "no", each with its own text and listener.
 */
public class CustomDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private final TextView messageTv;
    private final ImageView hintImg;
    private final TextView yesTv;
    private final TextView noTv;

    public CustomDialog(Context context) {
        // TransDialog is the window theme; EditMoneyDialog uses the same one.
        super(context, R.style.TransDialog);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        // The lookups must come after setContentView, because before it the dialog has no views to
        // find.
        messageTv = (TextView) findViewById(R.id.dialog_message_tv);
        hintImg = (ImageView) findViewById(R.id.dialog_hint_img);
        yesTv = (TextView) findViewById(R.id.dialog_yes_tv);
        noTv = (TextView) findViewById(R.id.dialog_no_tv);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setHintImg(int drawableRes) {
        hintImg.setImageResource(drawableRes);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        yesTv.setText(text);
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick();
            }
        });
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        noTv.setText(text);
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClick();
            }
        });
    }
}
