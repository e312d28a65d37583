/*
 * Binds CarOrderDetailsActivity's annotated fields to views looked up under a root view. The back
 * and call icons are wired to onViewClick through debouncing listeners. The constructor fails with
 * an exception through Utils when an id is missing or has the wrong view type. unbind reverses all
 * of this: it nulls every bound field and clears both click listeners. A second unbind throws
 * because target is already null.
 */
package com.obvonor.mobile.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class CarOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CarOrderDetailsActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are nulled.
   */
  private View backImgView;
  private View callDriverPhoneView;

  @UiThread
  public CarOrderDetailsActivity_ViewBinding(CarOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderDetailsActivity_ViewBinding(final CarOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message if the id is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.total_money = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'total_money'", TextView.class);
    target.driver_name_tv = Utils.findRequiredViewAsType(source, R.id.driver_name_tv, "field 'driver_name_tv'", TextView.class);
    target.diver_car_type_tv = Utils.findRequiredViewAsType(source, R.id.diver_car_type_tv, "field 'diver_car_type_tv'", TextView.class);
    target.driver_img = Utils.findRequiredViewAsType(source, R.id.driver_img, "field 'driver_img'", ImageView.class);
    target.user_name_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_name_phone_tv, "field 'user_name_phone_tv'", TextView.class);
    target.source_tv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'source_tv'", TextView.class);
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    // Same lookup-then-cast pattern as back_img, because this view needs both a field and a click
    // handler.
    view = Utils.findRequiredView(source, R.id.call_driver_phone, "field 'call_driver_phone' and method 'onViewClick'");
    target.call_driver_phone = Utils.castView(view, R.id.call_driver_phone, "field 'call_driver_phone'", ImageView.class);
    callDriverPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.driver_rlt = Utils.findRequiredViewAsType(source, R.id.driver_rlt, "field 'driver_rlt'", RelativeLayout.class);
    target.paizhao_tv = Utils.findRequiredViewAsType(source, R.id.paizhao_tv, "field 'paizhao_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    target.take_car_time_tv = Utils.findRequiredViewAsType(source, R.id.take_car_time_tv, "field 'take_car_time_tv'", TextView.class);
    target.yuyue_rlt = Utils.findRequiredViewAsType(source, R.id.yuyue_rlt, "field 'yuyue_rlt'", RelativeLayout.class);
    target.is_true_pay_tv = Utils.findRequiredViewAsType(source, R.id.is_true_pay_tv, "field 'is_true_pay_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.start_tv = null;
    target.end_tv = null;
    target.state = null;
    target.total_money = null;
    target.driver_name_tv = null;
    target.diver_car_type_tv = null;
    target.driver_img = null;
    target.user_name_phone_tv = null;
    target.source_tv = null;
    target.order_no = null;
    target.order_time = null;
    target.call_driver_phone = null;
    target.driver_rlt = null;
    target.paizhao_tv = null;
    target.remark_tv = null;
    target.take_car_time_tv = null;
    target.yuyue_rlt = null;
    target.is_true_pay_tv = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding a
    // reference back to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    callDriverPhoneView.setOnClickListener(null);
    callDriverPhoneView = null;
  }
}
