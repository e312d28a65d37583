/*
 * The typed password lives in one StringBuilder, and the six boxes are redrawn from its length
 * after every change. add and remove edit the builder. removeAllViews is overridden to clear it,
 * so the layout's real view clearing has to go through super inside showBoxes.
 */
package com.obvonor.mobile.tarin.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six password boxes filled one digit at a time; when all are filled the listener gets the
 * password.
 */
public class PayEditText extends LinearLayout {

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    private static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private OnInputFinishedListener listener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        showBoxes();
    }

    private void showBoxes() {
        // super is required because this class's removeAllViews calls showBoxes. Calling the
        // override here would wipe the password and recurse without end.
        super.removeAllViews();
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            // Boxes with an index below the typed length show a dot. For example, 4 digits fill
            // boxes 0 to 3 and leave 4 and 5 blank.
            box.setText(i < password.length() ? "●" : "");
            box.setBackgroundColor(0xFFF0F0F0);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(4, 4, 4, 4);
            addView(box, params);
        }
    }

    public void add(String digit) {
        // Input past six is dropped, so the listener is not called again until remove or
        // removeAllViews shortens the password.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        showBoxes();
        // The listener fires when the length becomes exactly six, after the boxes are redrawn.
        if (password.length() == LENGTH && listener != null) {
            listener.onInputFinished(password.toString());
        }
    }

    public void remove() {
        // Removing from an empty password is a no-op and skips the redraw.
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            showBoxes();
        }
    }

    /** Clears the password. */
    @Override
    public void removeAllViews() {
        password.setLength(0);
        showBoxes();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }
}
