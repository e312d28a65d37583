package com.obvonor.mobile.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a field take only an amount of money: digits with at most one point and two decimals,
 * no leading zeros before other digits.
 */
public class CashierInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.matches("(0|[1-9]\\d*)(\\.\\d{0,2})?")) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
