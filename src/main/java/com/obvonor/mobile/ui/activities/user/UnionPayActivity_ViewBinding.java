/*
 * Connects UnionPayActivity to its layout. Each annotated field is looked up by id under a root
 * view, cast to its declared type and stored on the activity. The four clickable views get
 * listeners that forward to onViewClick and are also kept in private fields so unbind can detach
 * them. unbind may follow construction only once; a second call throws.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

/**
 * @description:银联码支付
 */

public class UnionPayActivity_ViewBinding implements Unbinder {
    private UnionPayActivity target;

    @UiThread
    public UnionPayActivity_ViewBinding(UnionPayActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnionPayActivity_ViewBinding(final UnionPayActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the given description when the id is absent, and castView
        // fails likewise when the view has a different type.
        view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
        target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
        backRltView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_number_tv, "field 'pay_number_tv' and method 'onViewClick'");
        target.pay_number_tv = Utils.castView(view, R.id.pay_number_tv, "field 'pay_number_tv'", TextView.class);
        payNumberTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The two image views get no listener; they only show the generated codes.
        view = Utils.findRequiredView(source, R.id.bar_code_img, "field 'bar_code_img'");
        target.bar_code_img = Utils.castView(view, R.id.bar_code_img, "field 'bar_code_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.qrcode_img, "field 'qrcode_img'");
        target.qrcode_img = Utils.castView(view, R.id.qrcode_img, "field 'qrcode_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.payment_code_llt, "field 'payment_code_llt' and method 'onViewClick'");
        target.payment_code_llt = Utils.castView(view, R.id.payment_code_llt, "field 'payment_code_llt'", LinearLayout.class);
        paymentCodeLltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.coin_purse_llt, "field 'coin_purse_llt' and method 'onViewClick'");
        target.coin_purse_llt = Utils.castView(view, R.id.coin_purse_llt, "field 'coin_purse_llt'", LinearLayout.class);
        coinPurseLltView = view;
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
        UnionPayActivity target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_rlt = null;
        target.pay_number_tv = null;
        target.bar_code_img = null;
        target.qrcode_img = null;
        target.payment_code_llt = null;
        target.coin_purse_llt = null;

        // Detaching each listener drops its hold on the activity through target.
        backRltView.setOnClickListener(null);
        backRltView = null;
        payNumberTvView.setOnClickListener(null);
        payNumberTvView = null;
        paymentCodeLltView.setOnClickListener(null);
        paymentCodeLltView = null;
        coinPurseLltView.setOnClickListener(null);
        coinPurseLltView = null;

    }

    /**
     * Only the views that got listeners are remembered, because unbind still needs them after the
     * activity's fields are nulled.
     */
    private View backRltView;
    private View payNumberTvView;
    private View paymentCodeLltView;
    private View coinPurseLltView;
}
