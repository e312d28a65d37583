/*
 * Binds UnionPaymentSuccess2Activity's seven views by id under a root view and casts each one to
 * its field type. Only complete_tv gets a click listener, which forwards to onViewClick and closes
 * the screen. unbind nulls the activity fields, detaches that listener and may run only once.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class UnionPaymentSuccess2Activity_ViewBinding implements Unbinder {
    private UnionPaymentSuccess2Activity target;

    @UiThread
    public UnionPaymentSuccess2Activity_ViewBinding(UnionPaymentSuccess2Activity target) {
        // The window's decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnionPaymentSuccess2Activity_ViewBinding(final UnionPaymentSuccess2Activity target, View source) {
        this.target = target;
        View view;
        // findRequiredView and castView fail with the quoted description when an id is missing or
        // its view has the wrong type.
        view = Utils.findRequiredView(source, R.id.icon_img, "field 'icon_img'");
        target.icon_img = Utils.castView(view, R.id.icon_img, "field 'icon_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pay_status_tv, "field 'pay_status_tv'");
        target.pay_status_tv = Utils.castView(view, R.id.pay_status_tv, "field 'pay_status_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
        target.shop_name = Utils.castView(view, R.id.shop_name, "field 'shop_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.true_money_tv, "field 'true_money_tv'");
        target.true_money_tv = Utils.castView(view, R.id.true_money_tv, "field 'true_money_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.origin_money_tv, "field 'origin_money_tv'");
        target.origin_money_tv = Utils.castView(view, R.id.origin_money_tv, "field 'origin_money_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.coupon_tv, "field 'coupon_tv'");
        target.coupon_tv = Utils.castView(view, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.complete_tv, "field 'complete_tv' and method 'onViewClick'");
        target.complete_tv = Utils.castView(view, R.id.complete_tv, "field 'complete_tv'", TextView.class);
        completeTvView = view;
        // The debouncing listener drops rapid repeated taps before they reach onViewClick.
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
        UnionPaymentSuccess2Activity target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_img = null;
        target.pay_status_tv = null;
        target.shop_name = null;
        target.true_money_tv = null;
        target.origin_money_tv = null;
        target.coupon_tv = null;
        target.complete_tv = null;

        // Removing the listener releases its reference to the activity.
        completeTvView.setOnClickListener(null);
        completeTvView = null;

    }

    /**
     * Kept because complete_tv is the only view whose listener unbind must remove.
     */
    private View completeTvView;
}
