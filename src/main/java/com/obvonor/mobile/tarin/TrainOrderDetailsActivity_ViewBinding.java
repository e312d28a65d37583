/*
 * Binds the train order details screen's views into fields of a TrainOrderDetailsActivity, and
 * sends clicks on six views to its onViewClick method. Of those six, more_tv gets only a listener
 * and never becomes a field on the activity. Lookups start from the decor view unless a root is
 * passed in. Each view that receives a listener is also kept in a private field here, so that
 * unbind can detach that listener after nulling the activity's fields. Bound views include
 * RelativeLayouts, a Button, a RecyclerView and a SmartRefreshLayout, besides text and image
 * views. The first unbind nulls the target, and any second call throws.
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

public class TrainOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, whose null check relies on it to reject a second call.
   */
  private TrainOrderDetailsActivity target;

  /**
   * The six View fields here serve only unbind, which clears the click listener of each and then
   * drops the reference.
   */
  private View view7f080072;

  private View view7f080055;

  private View view7f080579;

  private View view7f080097;

  private View view7f0805b3;

  private View view7f0800ba;

  @UiThread
  public TrainOrderDetailsActivity_ViewBinding(TrainOrderDetailsActivity target) {
    // Binding against the decor view requires the activity's content view to be set already, since
    // every lookup here is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainOrderDetailsActivity_ViewBinding(final TrainOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException quoting this description,
    // and castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view7f080072 = view;
    // Every listener in this constructor forwards to the same onViewClick, so that method must
    // branch on the view passed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The list view is bound without a listener, so unbind only nulls the activity's field for it.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.money_rlt, "field 'money_rlt' and method 'onViewClick'");
    target.money_rlt = Utils.castView(view, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view7f080579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_info, "field 'stop_info' and method 'onViewClick'");
    target.stop_info = Utils.castView(view, R.id.stop_info, "field 'stop_info'", TextView.class);
    view7f0805b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The following views are read-only from this class's side: they are found and cast in one
    // step, and are released only by nulling the activity's fields.
    target.up_down_img = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
    target.start_area_tv = Utils.findRequiredViewAsType(source, R.id.start_area_tv, "field 'start_area_tv'", TextView.class);
    target.end_area_tv = Utils.findRequiredViewAsType(source, R.id.end_area_tv, "field 'end_area_tv'", TextView.class);
    target.ticket_no_tv = Utils.findRequiredViewAsType(source, R.id.ticket_no_tv, "field 'ticket_no_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.arrive_time_tv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'arrive_time_tv'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.arrive_date_tv = Utils.findRequiredViewAsType(source, R.id.arrive_date_tv, "field 'arrive_date_tv'", TextView.class);
    target.contact_name_phone_tv = Utils.findRequiredViewAsType(source, R.id.contact_name_phone_tv, "field 'contact_name_phone_tv'", TextView.class);
    target.make_order_date_tv = Utils.findRequiredViewAsType(source, R.id.make_order_date_tv, "field 'make_order_date_tv'", TextView.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClick'");
    target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    // The activity field is refreshLayout while the layout id is refresh, so renaming either one
    // means updating this line.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names only the method because this view has no activity field; its sole
    // reference is the private field below.
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'onViewClick'");
    view7f0800ba = view;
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
    TrainOrderDetailsActivity target = this.target;
    // A repeated unbind fails here instead of calling setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, activity code that touches these fields sees null.
    target.back_rlt = null;
    target.rlv = null;
    target.money_rlt = null;
    target.submit_btn = null;
    target.stop_info = null;
    target.up_down_img = null;
    target.start_area_tv = null;
    target.end_area_tv = null;
    target.ticket_no_tv = null;
    target.start_time_tv = null;
    target.arrive_time_tv = null;
    target.start_date_tv = null;
    target.arrive_date_tv = null;
    target.contact_name_phone_tv = null;
    target.make_order_date_tv = null;
    target.order_no_tv = null;
    target.money_tv = null;
    target.use_time_tv = null;
    target.cancel_tv = null;
    target.order_state = null;
    target.refreshLayout = null;

    // Removing listeners releases the anonymous listeners, which capture the activity as target.
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080579.setOnClickListener(null);
    view7f080579 = null;
    view7f0805b3.setOnClickListener(null);
    view7f0805b3 = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
