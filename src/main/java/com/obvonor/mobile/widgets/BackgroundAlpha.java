package com.obvonor.mobile.widgets;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims a screen behind a popup or dialog (alpha below 1) and brings it back (1f).
 */
public class BackgroundAlpha {

    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
