/*
 * On API 21 and later, gives the view an oval outline matching its bounds and clips drawing to it:
 * a square view shows a circle, and a wider one an ellipse. On older versions the view behaves as
 * a plain ImageView.
 */
package com.obvonor.mobile.widgets.roundedImageView;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle (member photos).
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= 21) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The oval is taken from the view's current size each time the outline is
                    // asked for, so it tracks resizing.
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            // Without this, the outline would only shape the shadow, not the drawn picture.
            setClipToOutline(true);
        }
    }
}
