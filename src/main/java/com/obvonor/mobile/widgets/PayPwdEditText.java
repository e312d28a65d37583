/*
 * The constructor sets number-password input, centred text and dot masking, and reports the whole
 * text to the listener after every change. initStyle then gives the field its box background,
 * length, spacing, colours and size in one call, and setShowPwd switches between dots and plain
 * digits.
 */
package com.obvonor.mobile.widgets;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A field for a numeric payment password of a fixed length, its digits spread over boxes and
 * shown as dots unless setShowPwd(true).
 */
public class PayPwdEditText extends AppCompatEditText {

    public interface OnTextChangeListeners {
        void onChange(String text);
    }

    private OnTextChangeListeners listener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setGravity(Gravity.CENTER);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after any change, typed or set in code, and passes the full text. With no
                // listener set the change is not reported.
                if (listener != null) {
                    listener.onChange(s.toString());
                }
            }
        });
    }

    /**
     * The box background, the number of digits, the spacing between digits (in ems), the colours
     * of the box border and of the digits, and the text size in sp.
     */
    public void initStyle(int bgDrawableRes, int length, float spacing, int borderColorRes, int textColorRes, int textSize) {
        setBackgroundResource(bgDrawableRes);
        // Replaces any earlier filters with this one. It limits new input only, so text that is
        // already longer stays as it is.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // setLetterSpacing exists only from API 21, so older devices keep normal spacing and
        // spacing has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(spacing);
        }
        // borderColorRes goes to the hint text colour; nothing else uses it here.
        setHintTextColor(ContextCompat.getColor(getContext(), borderColorRes));
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setShowPwd(boolean show) {
        setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end after the swap, so further digits go after the existing
        // ones.
        setSelection(getText().length());
    }

    public String getPwdText() {
        return getText().toString();
    }

    public void setOnTextChangeListeners(OnTextChangeListeners listener) {
        this.listener = listener;
    }
}
