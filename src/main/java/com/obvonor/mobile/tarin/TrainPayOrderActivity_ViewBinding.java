/*
 * Wires a TrainPayOrderActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It also hooks the six tappable views to the
 * activity's onViewClick through debouncing listeners. Views are searched in the given source, or
 * in the window's decor view when only the activity is passed, so the content view must already be
 * set. unbind may run only once: it clears every stored field and listener so the activity no
 * longer holds its views.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TrainPayOrderActivity's views, and its clickable ones to onViewClick; unbind releases
 * them all.
 */
public class TrainPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private TrainPayOrderActivity target;

  /**
   * This field and the five below keep the clickable views so unbind can remove their listeners
   * after the activity's own fields have been nulled.
   */
  private View viewBackRlt;

  private View viewCancelTv;

  private View viewMoneyTv;

  private View viewStopInfo;

  private View viewSubmitBtn;

  private View viewMoneyRlt;

  @UiThread
  public TrainPayOrderActivity_ViewBinding(TrainPayOrderActivity target) {
    // The decor view is the root of the whole window, so it also contains the content view the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPayOrderActivity_ViewBinding(final TrainPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // layout that drops any of these ids fails here at bind time rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    // castView throws, naming the field, if the found view is not a RelativeLayout.
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    viewBackRlt = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been
    // processed, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClick and pass the tapped view as its argument.
        target.onViewClick(p0);
      }
    });
    // Views that have no listener are found and cast in a single call.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.start_area_tv = Utils.findRequiredViewAsType(source, R.id.start_area_tv, "field 'start_area_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stop_info, "field 'stop_info' and method 'onViewClick'");
    target.stop_info = Utils.castView(view, R.id.stop_info, "field 'stop_info'", TextView.class);
    viewStopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.end_area_tv = Utils.findRequiredViewAsType(source, R.id.end_area_tv, "field 'end_area_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.arrive_time_tv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'arrive_time_tv'", TextView.class);
    target.arrive_date_tv = Utils.findRequiredViewAsType(source, R.id.arrive_date_tv, "field 'arrive_date_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_tv, "field 'money_tv' and method 'onViewClick'");
    target.money_tv = Utils.castView(view, R.id.money_tv, "field 'money_tv'", TextView.class);
    viewMoneyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ticket_no_tv = Utils.findRequiredViewAsType(source, R.id.ticket_no_tv, "field 'ticket_no_tv'", TextView.class);
    target.contact_name_phone_tv = Utils.findRequiredViewAsType(source, R.id.contact_name_phone_tv, "field 'contact_name_phone_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_rlt, "field 'money_rlt' and method 'onViewClick'");
    target.money_rlt = Utils.castView(view, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
    viewMoneyRlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    target.up_down_img = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
    target.make_order_date_tv = Utils.findRequiredViewAsType(source, R.id.make_order_date_tv, "field 'make_order_date_tv'", TextView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPayOrderActivity target = this.target;
    // Trips on a second unbind, or on any unbind after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches every later call.
    this.target = null;

    // After this block, code running after unbind sees null instead of views from a layout that is
    // gone.
    target.back_rlt = null;
    target.refresh = null;
    target.rlv = null;
    target.start_area_tv = null;
    target.stop_info = null;
    target.end_area_tv = null;
    target.submit_btn = null;
    target.cancel_tv = null;
    target.start_time_tv = null;
    target.start_date_tv = null;
    target.arrive_time_tv = null;
    target.arrive_date_tv = null;
    target.money_tv = null;
    target.ticket_no_tv = null;
    target.contact_name_phone_tv = null;
    target.money_rlt = null;
    target.use_time_tv = null;
    target.order_no_tv = null;
    target.up_down_img = null;
    target.make_order_date_tv = null;
    target.order_state = null;

    // Listeners are removed through the kept views because the activity fields are already null;
    // the anonymous listeners hold the activity, so this drops those references.
    viewBackRlt.setOnClickListener(null);
    viewBackRlt = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
    viewMoneyTv.setOnClickListener(null);
    viewMoneyTv = null;
    viewStopInfo.setOnClickListener(null);
    viewStopInfo = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewMoneyRlt.setOnClickListener(null);
    viewMoneyRlt = null;
  }
}
