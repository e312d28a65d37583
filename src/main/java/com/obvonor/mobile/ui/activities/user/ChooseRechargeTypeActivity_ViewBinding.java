/*
 * Binds ChooseRechargeTypeActivity's rlv, back_rlt and recharge_record_tv fields to views in its
 * layout, and sends clicks on back_rlt and recharge_record_tv to onViewClick. unbind clears those
 * fields and detaches both listeners. The one-argument constructor searches the window's decor
 * view, so it must run after the layout is set.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class ChooseRechargeTypeActivity_ViewBinding implements Unbinder {
  private ChooseRechargeTypeActivity target;

  /**
   * These two view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296409;

  private View view2131297518;

  @UiThread
  public ChooseRechargeTypeActivity_ViewBinding(ChooseRechargeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRechargeTypeActivity_ViewBinding(final ChooseRechargeTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // rlv only needs its field set, so it gets no listener and no view field.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_record_tv, "field 'recharge_record_tv' and method 'onViewClick'");
    target.recharge_record_tv = Utils.castView(view, R.id.recharge_record_tv, "field 'recharge_record_tv'", TextView.class);
    view2131297518 = view;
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
    ChooseRechargeTypeActivity target = this.target;
    // Because target is cleared here, a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.back_rlt = null;
    target.recharge_record_tv = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297518.setOnClickListener(null);
    view2131297518 = null;
  }
}
