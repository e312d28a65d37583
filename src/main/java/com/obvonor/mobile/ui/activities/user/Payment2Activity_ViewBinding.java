/*
 * Binds Payment2Activity's views. back_rlt and submit_btn get debouncing click listeners that
 * forward to onViewClick, while pay_to_person_tv, money_edt and discount_tv are only looked up and
 * cast. The two clickable views are kept so that unbind can remove their listeners, and unbind
 * clears every bound field; calling it a second time throws.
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

/**
 * @desc: 支付
 */
public class Payment2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to reject a repeat call.
   */
  private Payment2Activity target;

  private View view2131296409;

  private View view2131297772;

  @UiThread
  public Payment2Activity_ViewBinding(Payment2Activity target) {
    // The search starts from the window's decor view, so the activity's layout must be set first;
    // findRequiredView throws for any id the layout lacks.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Payment2Activity_ViewBinding(final Payment2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // These views take no clicks, so each is fetched and cast in one step and is not remembered
    // for unbind.
    target.pay_to_person_tv = Utils.findRequiredViewAsType(source, R.id.pay_to_person_tv, "field 'pay_to_person_tv'", TextView.class);
    target.money_edt = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'money_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.discount_tv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discount_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Payment2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.pay_to_person_tv = null;
    target.money_edt = null;
    target.submit_btn = null;
    target.discount_tv = null;

    // Detaching the listeners drops their reference back to the activity.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
  }
}
