/*
 * Fills RobbingTicketsDetailsActivity's back_rlt and cancel_tv fields from a root view and sends
 * their clicks to onViewClick through a DebouncingOnClickListener. It keeps each view in a private
 * field so its listener can be removed later. unbind reverses this: it clears the target, nulls
 * both activity fields and removes both listeners, and it throws IllegalStateException if called
 * again.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class RobbingTicketsDetailsActivity_ViewBinding implements Unbinder {
    private RobbingTicketsDetailsActivity target;

    private View view2131296409;

    private View view2131296507;

    @UiThread
    public RobbingTicketsDetailsActivity_ViewBinding(RobbingTicketsDetailsActivity target) {
        // Searches the window's decor view, so the activity's content must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RobbingTicketsDetailsActivity_ViewBinding(final RobbingTicketsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Stops with an error naming back_rlt if the view is absent or not a RelativeLayout, so
        // the layout must contain both ids with these types.
        view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
        target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClick'");
        target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        view2131296507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RobbingTicketsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_rlt = null;
        target.cancel_tv = null;

        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
    }
}
