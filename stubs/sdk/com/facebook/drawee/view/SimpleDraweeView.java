/*
 * Plain stand-in for Fresco's image view (see com.facebook.drawee.backends.pipeline.Fresco for why
 * Fresco itself can't be used here): an ImageView.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
