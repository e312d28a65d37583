/*
 * Builds the app's loading dialog from the ly_loading layout, with its WhorlView already turning.
 */
package com.obvonor.mobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obvonor.mobile.R;
import com.obvonor.mobile.widgets.WhorlView;

public class DialogUtils {

    /** The loading dialog: a turning spinner that back does not close. */
    public static Dialog initDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // Inflated with no parent, so the size comes from the params given below.
        View v = LayoutInflater.from(context).inflate(R.layout.ly_loading, null);
        ((WhorlView) v.findViewById(R.id.whorl2)).start();
        // With back disabled, the caller has to dismiss the dialog when loading ends.
        dialog.setCancelable(false);
        dialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }
}
