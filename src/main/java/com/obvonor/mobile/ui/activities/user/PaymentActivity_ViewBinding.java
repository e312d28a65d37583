/*
 * Connects `PaymentActivity` to its layout: looks up its five views by id, throws if any is
 * missing, and sends clicks on `back_rlt` and `submit_btn` to `onViewClick` through debouncing
 * listeners. `unbind` reverses this and may run only once.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;

    /**
     * Keeps the two clickable views so `unbind` can remove their listeners.
     */
    private View view2131296409;
    private View view2131297772;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
        target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
        view2131296409 = view;
        // `DebouncingOnClickListener` lets quick repeated taps through only once, which helps
        // avoid submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.pay_to_person_tv = Utils.findRequiredViewAsType(source, R.id.pay_to_person_tv, "field 'pay_to_person_tv'", TextView.class);
        target.money_edt = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'money_edt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
        target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
        view2131297772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.discount_tv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discount_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity target = this.target;
        // A second `unbind` call throws, because the target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_rlt = null;
        target.pay_to_person_tv = null;
        target.money_edt = null;
        target.submit_btn = null;
        target.discount_tv = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131297772.setOnClickListener(null);
        view2131297772 = null;
    }
}
