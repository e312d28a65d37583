/*
 * setKeyboardKeys rebuilds the whole keypad from a string array on each call, and each button
 * reads the listener field only when it is tapped. So the array and the listener may be set in
 * either order, and a later setOnClickKeyboardListener takes effect for existing buttons.
 */
package com.obvonor.mobile.tarin.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A keypad of three keys a row; a tap reports the key's position and text.
 */
public class Keyboard extends LinearLayout {

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    private OnClickKeyboardListener listener;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(String[] keys) {
        // Clearing first makes a second call replace the keypad instead of appending rows under
        // the old one.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indices 0, 3, 6 and so on. With 10 keys the fourth row holds
            // only index 9. An empty array adds no rows, and row is never used.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final int position = i;
            final Button key = new Button(getContext());
            key.setText(keys[i]);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set do nothing.
                    if (listener != null) {
                        listener.onKeyClick(position, key.getText().toString());
                    }
                }
            });
            // Width 0 with weight 1 gives every button in a row an equal share. A lone last button
            // still takes only a third.
            row.addView(key, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }
}
