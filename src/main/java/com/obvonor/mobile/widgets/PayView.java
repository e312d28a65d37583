/*
 * Builds the whole pad in code: a centred row of six bordered boxes, then a 4 by 3 keypad whose
 * one click handler tells the keys apart by label. The typed digits live only in password. add and
 * deleteLast change it one digit at a time and update the matching box together with it.
 */
package com.obvonor.mobile.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit payment password pad: six boxes that show a dot per digit over a digit keypad.
 * The sixth digit tells the listener, which reads the digits with getPassword().
 */
public class PayView extends LinearLayout {

    public interface OnPasswordInputFinish {
        void inputFinish();
    }

    private static final int LENGTH = 6;
    private static final String DELETE = "删除";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    /**
     * Box i stands for digit i. Its text is a dot while password has more than i digits, and empty
     * otherwise.
     */
    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onFinishInput;

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int boxSize = dp(44);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(0, dp(12), 0, dp(12));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), 0xFF999999);
            border.setColor(Color.WHITE);
            box.setBackground(border);
            boxRow.addView(box, new LayoutParams(boxSize, boxSize));
            boxes[i] = box;
        }
        addView(boxRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        OnClickListener keyListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = ((Button) v).getText().toString();
                if (DELETE.equals(key)) {
                    deleteLast();
                } else if (!key.isEmpty()) {
                    add(key);
                }
            }
        };
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                Button key = new Button(context);
                key.setText(KEYS[row * 3 + col]);
                // The blank key is disabled as well as ignored by label, so it cannot be pressed.
                key.setEnabled(!KEYS[row * 3 + col].isEmpty());
                key.setOnClickListener(keyListener);
                line.addView(key, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.625, dp(44) is 115.5 + 0.5, which gives 116.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public String getPassword() {
        // Returns a new String each time; the builder itself never leaves the view.
        return password.toString();
    }

    private void add(String digit) {
        // A full password ignores more keys until a digit is deleted.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        // After the append, the new digit's index is length - 1: with three digits typed, the
        // third box (index 2) gets its dot.
        boxes[password.length() - 1].setText("●");
        // Fires only on the key that makes six digits.
        if (password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    private void deleteLast() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            // After the removal, the length equals the removed digit's index: from four digits the
            // length becomes 3, which clears box 3, the fourth box. An empty password changes
            // nothing.
            boxes[password.length()].setText("");
        }
    }
}
