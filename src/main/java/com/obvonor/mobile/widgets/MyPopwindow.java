package com.obvonor.mobile.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A panel that slides up at the bottom of the screen. setContentView inflates a layout into it and
 * shows it over the root of the given view; outsideTouchable says whether a tap outside closes it.
 */
public class MyPopwindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;

    public MyPopwindow(Context context, boolean outsideTouchable) {
        this.context = context;
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setAnimationStyle(com.obvonor.mobile.R.style.anim_menu_bottombar);
    }

    public void setContentView(View anchor, int layoutRes) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        popupWindow.setContentView(contentView);
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public View returnContentView() {
        return contentView;
    }

    public PopupWindow returnPopupWindow() {
        return popupWindow;
    }
}
