/*
 * Shows a long toast with the given message from the given context.
 */
package com.obvonor.mobile.utils;

import android.content.Context;
import android.widget.Toast;

public class UIHelper {

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
