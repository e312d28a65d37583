/*
 * Builds a 4 by 3 grid of buttons in code and wraps it in a full-width popup. One click handler
 * serves all twelve keys and tells them apart by their label: the DELETE label calls delete(), the
 * blank key does nothing, and any digit goes to click(). The constructor only creates the popup;
 * showPopuoWindow and dismiss open and close it.
 */
package com.obvonor.mobile.widgets;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A digit keypad in a popup at the bottom of the screen; keys go to the listener.
 */
public class CustomerKeyboard {

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }

    private static final String DELETE = "删除";
    /**
     * The keys are read row by row at index row * 3 + col, so the blank at index 9 sits left of 0
     * in the bottom row.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final PopupWindow popupWindow;

    public CustomerKeyboard(Activity activity, final CustomerKeyboardClickListener listener) {
        LinearLayout pad = new LinearLayout(activity);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(0xFFE0E0E0);
        View.OnClickListener keyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = ((Button) v).getText().toString();
                // The blank key still takes clicks; its empty label is dropped here.
                if (DELETE.equals(key)) {
                    listener.delete();
                } else if (!key.isEmpty()) {
                    listener.click(key);
                }
            }
        };
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(activity);
            for (int col = 0; col < 3; col++) {
                Button key = new Button(activity);
                key.setText(KEYS[row * 3 + col]);
                key.setOnClickListener(keyListener);
                // A width of 0 with weight 1 gives the three keys of a row equal widths.
                line.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            pad.addView(line);
        }
        popupWindow = new PopupWindow(pad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showPopuoWindow(View anchor) {
        // A call while the popup is showing does nothing, so it stays where it was first placed.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
