/*
 * Butter Knife binder for PayOrderDtailsActivity. The constructor looks up each bound id in the
 * source view, checks its type and assigns it to the matching activity field. It also routes
 * clicks on back_rlt to onViewClick through a debouncing listener. unbind undoes all of this once,
 * nulling every field and detaching the listener, and a second call throws.
 */
package com.obvonor.mobile.ui.activities;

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

public class PayOrderDtailsActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to mean the bindings are
   * already cleared.
   */
  private PayOrderDtailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View backRltView;

  @UiThread
  public PayOrderDtailsActivity_ViewBinding(PayOrderDtailsActivity target) {
    // This form searches the whole window through its decor view, so the content layout must
    // already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderDtailsActivity_ViewBinding(final PayOrderDtailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and the
    // method only for that error message.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    // castView fails with a message naming the field if the found view is not a RelativeLayout.
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so rapid taps do not call finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These fields need no listener, so lookup and type check happen in one call.
    target.business_name_tv = Utils.findRequiredViewAsType(source, R.id.business_name_tv, "field 'business_name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.order_amount_tv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'order_amount_tv'", TextView.class);
    target.dis_account_tv = Utils.findRequiredViewAsType(source, R.id.dis_account_tv, "field 'dis_account_tv'", TextView.class);
    target.activities_tv = Utils.findRequiredViewAsType(source, R.id.activities_tv, "field 'activities_tv'", TextView.class);
    target.pay_amount_tv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv, "field 'pay_amount_tv'", TextView.class);
    target.activities_llt = Utils.findRequiredViewAsType(source, R.id.activities_llt, "field 'activities_llt'", LinearLayout.class);
    target.dis_account_llt = Utils.findRequiredViewAsType(source, R.id.dis_account_llt, "field 'dis_account_llt'", LinearLayout.class);
    target.logo_img = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logo_img'", ImageView.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    target.refund_order_no_tv = Utils.findRequiredViewAsType(source, R.id.refund_order_no_tv, "field 'refund_order_no_tv'", TextView.class);
    target.refund_order_llt = Utils.findRequiredViewAsType(source, R.id.refund_order_llt, "field 'refund_order_llt'", LinearLayout.class);
    target.state_llt = Utils.findRequiredViewAsType(source, R.id.state_llt, "field 'state_llt'", LinearLayout.class);
    target.pay_or_return_tv = Utils.findRequiredViewAsType(source, R.id.pay_or_return_tv, "field 'pay_or_return_tv'", TextView.class);
    target.pay_tv_llt = Utils.findRequiredViewAsType(source, R.id.pay_tv_llt, "field 'pay_tv_llt'", LinearLayout.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderDtailsActivity target = this.target;
    // A second unbind call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.back_rlt = null;
    target.business_name_tv = null;
    target.time_tv = null;
    target.order_amount_tv = null;
    target.dis_account_tv = null;
    target.activities_tv = null;
    target.pay_amount_tv = null;
    target.activities_llt = null;
    target.dis_account_llt = null;
    target.logo_img = null;
    target.order_no_tv = null;
    target.refund_order_no_tv = null;
    target.refund_order_llt = null;
    target.state_llt = null;
    target.pay_or_return_tv = null;
    target.pay_tv_llt = null;
    target.state_tv = null;

    // The anonymous listener holds the activity, so it is detached before the stored view
    // reference is dropped.
    backRltView.setOnClickListener(null);
    backRltView = null;
  }
}
