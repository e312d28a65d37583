/*
 * Styles a TextView in code as a badge: centred white text on a red filled shape. These settings
 * come after super, so they win over the same attributes set in XML.
 */
package com.obvonor.mobile.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small count shown in a red round badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFF13030);
        // A radius of 100 px, more than half a small badge's height, rounds the ends fully. A
        // square badge becomes a circle and a wider one a pill.
        badge.setCornerRadius(100);
        setBackground(badge);
    }
}
