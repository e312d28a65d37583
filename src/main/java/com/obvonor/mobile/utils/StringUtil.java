/*
 * Checks text for blankness and for mobile-number and email formats, trimming it first.
 */
package com.obvonor.mobile.utils;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Exactly eleven digits, the first being 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isNull(String text) {
        // The literal text null, in any case, also counts as empty.
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isMobileNo(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
