/*
 * Wires PayActivity's view fields to views found by id under a source view, and forwards clicks on
 * back_rlt and pay to the activity's handlers through debounced listeners. It must be constructed
 * after setContentView, since every lookup is required and throws when an id is missing. unbind
 * reverses the work by nulling the fields and detaching both listeners, and it may run only once.
 */
package com.obvonor.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PayActivity target;

  /**
   * Keeps the back_rlt view so unbind can remove its listener after the target's fields are
   * nulled.
   */
  private View view2131296409;

  private View view2131297341;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the id is absent, so a layout change
    // surfaces immediately.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so back cannot fire twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imageType = Utils.findRequiredViewAsType(source, R.id.imageType, "field 'imageType'", ImageView.class);
    target.payTypeName = Utils.findRequiredViewAsType(source, R.id.payTypeName, "field 'payTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    view2131297341 = view;
    // The same debouncing guards the pay button, so one burst of taps opens only one password
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payment_unit_tv = Utils.findRequiredViewAsType(source, R.id.payment_unit_tv, "field 'payment_unit_tv'", TextView.class);
    target.bill_account_tv = Utils.findRequiredViewAsType(source, R.id.bill_account_tv, "field 'bill_account_tv'", TextView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.left_money = Utils.findRequiredViewAsType(source, R.id.left_money, "field 'left_money'", TextView.class);
    target.arrears_money = Utils.findRequiredViewAsType(source, R.id.arrears_money, "field 'arrears_money'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.details_llt = Utils.findRequiredViewAsType(source, R.id.details_llt, "field 'details_llt'", LinearLayout.class);
    target.none_tv = Utils.findRequiredViewAsType(source, R.id.none_tv, "field 'none_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.imageType = null;
    target.payTypeName = null;
    target.pay = null;
    target.payment_unit_tv = null;
    target.bill_account_tv = null;
    target.user_name_tv = null;
    target.address_tv = null;
    target.left_money = null;
    target.arrears_money = null;
    target.tvTitle = null;
    target.details_llt = null;
    target.none_tv = null;

    // Listeners are removed through the stored views, because the target fields were already
    // nulled above.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
  }
}
