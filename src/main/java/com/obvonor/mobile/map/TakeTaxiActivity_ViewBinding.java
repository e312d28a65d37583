/*
 * Binds TakeTaxiActivity's view fields to views found under a root view and sends clicks on eight
 * of them to target.onViewClick through debouncing listeners. The one-argument constructor uses
 * the window's decor view as that root. unbind clears every bound field, removes the click
 * listeners and drops the activity reference. A second call to unbind throws.
 */
package com.obvonor.mobile.map;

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

public class TakeTaxiActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private TakeTaxiActivity target;

  /**
   * Each clickable view is also kept here, because unbind clears target's fields first and still
   * needs these to remove the listeners.
   */
  private View viewBackImg;

  private View viewTakeCarNowTv;

  private View viewTakeCarLaterTv;

  private View viewOrderCarTimeTv;

  private View viewTakeCarStartLlt;

  private View viewTakeCarArriveLlt;

  private View viewRelocationImg;

  private View viewOrderListTv;

  @UiThread
  public TakeTaxiActivity_ViewBinding(TakeTaxiActivity target) {
    // The decor view as root means ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeTaxiActivity_ViewBinding(final TakeTaxiActivity target, View source) {
    this.target = target;

    View view;
    //返回
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    // castView checks that the view is an ImageView and throws with the description if it is not.
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    viewBackImg = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onViewClick once; all eight clickable views share onViewClick, which tells them apart
    // by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    //立即用车 Tv
    view = Utils.findRequiredView(source, R.id.take_car_now_tv, "field 'take_car_now_tv' and method 'onViewClick'");
    target.take_car_now_tv = Utils.castView(view, R.id.take_car_now_tv, "field 'take_car_now_tv'", TextView.class);
    viewTakeCarNowTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    //预约用车 Tv
    view = Utils.findRequiredView(source, R.id.take_car_later_tv, "field 'take_car_later_tv' and method 'onViewClick'");
    target.take_car_later_tv = Utils.castView(view, R.id.take_car_later_tv, "field 'take_car_later_tv'", TextView.class);
    viewTakeCarLaterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    //预约时间 Tv
    view = Utils.findRequiredView(source, R.id.order_car_time_tv, "field 'order_car_time_tv' and method 'onViewClick'");
    target.order_car_time_tv = Utils.castView(view, R.id.order_car_time_tv, "field 'order_car_time_tv'", TextView.class);
    viewOrderCarTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    //虚线
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");

    // The start and arrival rows are LinearLayouts that take clicks as a whole row.
    view = Utils.findRequiredView(source, R.id.take_car_start_llt, "field 'take_car_start_llt' and method 'onViewClick'");
    target.take_car_start_llt = Utils.castView(view, R.id.take_car_start_llt, "field 'take_car_start_llt'", LinearLayout.class);
    viewTakeCarStartLlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.take_car_arrive_llt, "field 'take_car_arrive_llt' and method 'onViewClick'");
    target.take_car_arrive_llt = Utils.castView(view, R.id.take_car_arrive_llt, "field 'take_car_arrive_llt'", LinearLayout.class);
    viewTakeCarArriveLlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    //出发地
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    //目的地
    target.arrive_address_tv = Utils.findRequiredViewAsType(source, R.id.arrive_address_tv, "field 'arrive_address_tv'", TextView.class);

    target.car_llt = Utils.findRequiredViewAsType(source, R.id.car_llt, "field 'car_llt'", LinearLayout.class);

    target.support_rlt = Utils.findRequiredViewAsType(source, R.id.support_rlt, "field 'support_rlt'", RelativeLayout.class);

    target.shenzhou_icon = Utils.findRequiredViewAsType(source, R.id.shenzhou_icon, "field 'shenzhou_icon'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.relocation_img, "field 'relocation_img' and method 'onViewClick'");
    target.relocation_img = Utils.castView(view, R.id.relocation_img, "field 'relocation_img'", ImageView.class);
    viewRelocationImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    //订单列表
    view = Utils.findRequiredView(source, R.id.order_list_tv, "field 'order_list_tv' and method 'onViewClick'");
    target.order_list_tv = Utils.castView(view, R.id.order_list_tv, "field 'order_list_tv'", TextView.class);
    viewOrderListTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    //中心红点
    target.location_img = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'location_img'", ImageView.class);
    target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeTaxiActivity target = this.target;
    // A second unbind lands here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind fail at the check above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.back_img = null;
    target.take_car_now_tv = null;
    target.take_car_later_tv = null;
    target.order_car_time_tv = null;
    target.vv = null;
    target.take_car_start_llt = null;
    target.take_car_arrive_llt = null;
    target.start_address_tv = null;
    target.arrive_address_tv = null;
    target.car_llt = null;
    target.support_rlt = null;
    target.shenzhou_icon = null;
    target.relocation_img = null;
    target.order_list_tv = null;
    target.location_img = null;
    target.hint_tv = null;

    // The anonymous listeners capture target, so removing them stops the views from reaching the
    // activity after unbind.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewTakeCarNowTv.setOnClickListener(null);
    viewTakeCarNowTv = null;
    viewTakeCarLaterTv.setOnClickListener(null);
    viewTakeCarLaterTv = null;
    viewOrderCarTimeTv.setOnClickListener(null);
    viewOrderCarTimeTv = null;
    viewTakeCarStartLlt.setOnClickListener(null);
    viewTakeCarStartLlt = null;
    viewTakeCarArriveLlt.setOnClickListener(null);
    viewTakeCarArriveLlt = null;
    viewRelocationImg.setOnClickListener(null);
    viewRelocationImg = null;
    viewOrderListTv.setOnClickListener(null);
    viewOrderListTv = null;
  }
}
