/*
 * Takes digits only through addPassword and deleteLastPassword. It cannot take focus, so no system
 * keyboard opens, and a length filter caps the text at six. Filling the sixth digit tells the
 * listener with the whole code.
 */
package com.obvonor.mobile.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * A six-digit code or password field, filled from CustomerKeyboard; the digits show as dots.
 */
public class PasswordView extends AppCompatEditText {

    public interface IOnPasswordFullListener {
        void onPasswordFull(String password);
    }

    private static final int LENGTH = 6;

    private IOnPasswordFullListener listener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setFocusable(false);
    }

    public void setOnPasswordFullListener(IOnPasswordFullListener listener) {
        this.listener = listener;
    }

    public String getPwd() {
        return getText().toString();
    }

    public void addPassword(String digit) {
        // A full field ignores more digits; deleting one lets the next add fill it and tell the
        // listener again.
        if (getText().length() >= LENGTH) {
            return;
        }
        append(digit);
        // Fires only on the add that reaches six. A longer string appended at five is cut by the
        // length filter and still fires.
        if (getText().length() == LENGTH && listener != null) {
            listener.onPasswordFull(getPwd());
        }
    }

    public void deleteLastPassword() {
        int length = getText().length();
        if (length > 0) {
            // Removes only the last character; an empty field stays empty.
            getText().delete(length - 1, length);
        }
    }
}
