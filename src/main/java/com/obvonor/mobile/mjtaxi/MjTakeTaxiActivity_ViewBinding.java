/*
 * Connects a MjTakeTaxiActivity to its layout. The constructor finds sixteen required views under
 * a root view, stores each in a field of the activity, and sends clicks on eight of them to the
 * activity's single onViewClick method. Each clickable view is also kept in a private field, so
 * unbind can later detach its listener from the exact view it was set on. The constructor must run
 * once the content view is set, since every lookup is required. unbind may be called only once,
 * and after it the activity's view fields are null.
 */
package com.obvonor.mobile.mjtaxi;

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

public class MjTakeTaxiActivity_ViewBinding implements Unbinder {
  private MjTakeTaxiActivity target;

  /**
   * One entry per clickable view; each is set in the constructor and cleared in unbind after its
   * listener is removed.
   */
  private View backImgView;
  private View takeCarNowTvView;
  private View takeCarLaterTvView;
  private View orderCarTimeTvView;
  private View takeCarStartLltView;
  private View takeCarArriveLltView;
  private View relocationImgView;
  private View orderListTvView;

  @UiThread
  public MjTakeTaxiActivity_ViewBinding(MjTakeTaxiActivity target) {
    // The single-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjTakeTaxiActivity_ViewBinding(final MjTakeTaxiActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same three steps: a required lookup, a checked cast into the
    // activity field, and a debounced listener that forwards to onViewClick.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    // Debouncing drops a click that comes before the previous debounced click has been handled, so
    // a fast double tap across these views does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // These text views share the one handler with every other clickable view here, so onViewClick
    // must branch on the clicked id.
    view = Utils.findRequiredView(source, R.id.take_car_now_tv, "field 'take_car_now_tv' and method 'onViewClick'");
    target.take_car_now_tv = Utils.castView(view, R.id.take_car_now_tv, "field 'take_car_now_tv'", TextView.class);
    takeCarNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_car_later_tv, "field 'take_car_later_tv' and method 'onViewClick'");
    target.take_car_later_tv = Utils.castView(view, R.id.take_car_later_tv, "field 'take_car_later_tv'", TextView.class);
    takeCarLaterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_car_time_tv, "field 'order_car_time_tv' and method 'onViewClick'");
    target.order_car_time_tv = Utils.castView(view, R.id.order_car_time_tv, "field 'order_car_time_tv'", TextView.class);
    orderCarTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
    // Linear layouts are clickable too; the cast fails if the view with this id is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.take_car_start_llt, "field 'take_car_start_llt' and method 'onViewClick'");
    target.take_car_start_llt = Utils.castView(view, R.id.take_car_start_llt, "field 'take_car_start_llt'", LinearLayout.class);
    takeCarStartLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_car_arrive_llt, "field 'take_car_arrive_llt' and method 'onViewClick'");
    target.take_car_arrive_llt = Utils.castView(view, R.id.take_car_arrive_llt, "field 'take_car_arrive_llt'", LinearLayout.class);
    takeCarArriveLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Display-only views: bound without listeners, so unbind only has to null them.
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.arrive_address_tv = Utils.findRequiredViewAsType(source, R.id.arrive_address_tv, "field 'arrive_address_tv'", TextView.class);
    target.car_llt = Utils.findRequiredViewAsType(source, R.id.car_llt, "field 'car_llt'", LinearLayout.class);
    target.support_rlt = Utils.findRequiredViewAsType(source, R.id.support_rlt, "field 'support_rlt'", RelativeLayout.class);
    target.shenzhou_icon = Utils.findRequiredViewAsType(source, R.id.shenzhou_icon, "field 'shenzhou_icon'", ImageView.class);
    // Same click wiring as above; the saved reference lets unbind remove this listener.
    view = Utils.findRequiredView(source, R.id.relocation_img, "field 'relocation_img' and method 'onViewClick'");
    target.relocation_img = Utils.castView(view, R.id.relocation_img, "field 'relocation_img'", ImageView.class);
    relocationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list_tv, "field 'order_list_tv' and method 'onViewClick'");
    target.order_list_tv = Utils.castView(view, R.id.order_list_tv, "field 'order_list_tv'", TextView.class);
    orderListTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // These are the last two lookups; if any required view is missing, the constructor stops there
    // and the fields assigned before it stay set.
    target.location_img = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'location_img'", ImageView.class);
    target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjTakeTaxiActivity target = this.target;
    // Guards against clearing twice; target is nulled just after, so a repeat call always reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same sixteen fields the constructor set.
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

    // Listener removal goes through the saved views, because the activity fields were nulled
    // above; each saved view is then dropped as well.
    backImgView.setOnClickListener(null);
    backImgView = null;
    takeCarNowTvView.setOnClickListener(null);
    takeCarNowTvView = null;
    takeCarLaterTvView.setOnClickListener(null);
    takeCarLaterTvView = null;
    orderCarTimeTvView.setOnClickListener(null);
    orderCarTimeTvView = null;
    takeCarStartLltView.setOnClickListener(null);
    takeCarStartLltView = null;
    takeCarArriveLltView.setOnClickListener(null);
    takeCarArriveLltView = null;
    relocationImgView.setOnClickListener(null);
    relocationImgView = null;
    orderListTvView.setOnClickListener(null);
    orderListTvView = null;
  }
}
