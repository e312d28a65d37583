/*
 * A TextView that always reports itself focused, so marquee-ellipsized text keeps scrolling
 * without real input focus.
 */
package com.obvonor.mobile.tarin;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写isFocused方法
     *
     * @return true
     */
    @Override
    public boolean isFocused() {
        // TextView runs its marquee only while focused or selected, so any caller checking
        // isFocused here also always sees true.
        return true;
    }
}
