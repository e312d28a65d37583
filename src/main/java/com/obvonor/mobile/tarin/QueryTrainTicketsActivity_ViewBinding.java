/*
 * Binds the ticket query screen's views from QueryTrainTicketsActivity's layout into that
 * activity's fields and sends clicks on ten of them to its single onViewClick. The constructor
 * resolves every view under the given root. Clickable ones go through findRequiredView plus
 * castView and are also saved in this object's own fields. Display-only ones go through
 * findRequiredViewAsType: the list, the filter labels and up/down images, and start_tv. unbind may
 * run only once; it nulls all twenty-two activity fields, then detaches and drops the ten saved
 * views' listeners.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class QueryTrainTicketsActivity_ViewBinding implements Unbinder {
  private QueryTrainTicketsActivity target;

  private View view2131296406;

  private View view2131297456;

  private View view2131296819;

  private View view2131297827;

  private View view2131298125;

  private View view2131296572;

  private View view2131296699;

  private View view2131296363;

  private View view2131296427;

  private View view2131296783;

  @UiThread
  public QueryTrainTicketsActivity_ViewBinding(QueryTrainTicketsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; otherwise
    // each required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryTrainTicketsActivity_ViewBinding(final QueryTrainTicketsActivity target,
                                               View source) {
    this.target = target;

    View view;
    // All clickable views share onViewClick, which must tell them apart by the clicked view; a new
    // clickable view needs its own saved field here and a matching cleanup step in unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296406 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // released, so a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_date_img, "field 'choose_date_img' and method 'onViewClick'");
    target.choose_date_img = Utils.castView(view, R.id.choose_date_img, "field 'choose_date_img'", ImageView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The list is bound by type only and gets no listener, so no saved field here tracks it and
    // unbind just nulls it.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // Each of the four filters has a clickable container bound here, plus a label and up/down
    // images bound further down without listeners.
    view = Utils.findRequiredView(source, R.id.time_filter_llt, "field 'time_filter_llt' and method 'onViewClick'");
    target.time_filter_llt = Utils.castView(view, R.id.time_filter_llt, "field 'time_filter_llt'", LinearLayout.class);
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_filter_llt, "field 'price_filter_llt' and method 'onViewClick'");
    target.price_filter_llt = Utils.castView(view, R.id.price_filter_llt, "field 'price_filter_llt'", LinearLayout.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_time_filter_llt, "field 'use_time_filter_llt' and method 'onViewClick'");
    target.use_time_filter_llt = Utils.castView(view, R.id.use_time_filter_llt, "field 'use_time_filter_llt'", LinearLayout.class);
    view2131298125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_condition_llt, "field 'filter_condition_llt' and method 'onViewClick'");
    target.filter_condition_llt = Utils.castView(view, R.id.filter_condition_llt, "field 'filter_condition_llt'", LinearLayout.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // findRequiredViewAsType and castView throw if the found view is not the stated class, so
    // changing a widget type in the layout means changing the matching field type in the activity.
    target.time_filter_tv = Utils.findRequiredViewAsType(source, R.id.time_filter_tv, "field 'time_filter_tv'", TextView.class);
    target.price_filter_tv = Utils.findRequiredViewAsType(source, R.id.price_filter_tv, "field 'price_filter_tv'", TextView.class);
    target.use_time_filter_tv = Utils.findRequiredViewAsType(source, R.id.use_time_filter_tv, "field 'use_time_filter_tv'", TextView.class);
    target.filter_condition_tv = Utils.findRequiredViewAsType(source, R.id.filter_condition_tv, "field 'filter_condition_tv'", TextView.class);
    target.time_filter_up_img = Utils.findRequiredViewAsType(source, R.id.time_filter_up_img, "field 'time_filter_up_img'", ImageView.class);
    target.time_filter_down_img = Utils.findRequiredViewAsType(source, R.id.time_filter_down_img, "field 'time_filter_down_img'", ImageView.class);
    target.price_filter_up_img = Utils.findRequiredViewAsType(source, R.id.price_filter_up_img, "field 'price_filter_up_img'", ImageView.class);
    target.price_filter_down_img = Utils.findRequiredViewAsType(source, R.id.price_filter_down_img, "field 'price_filter_down_img'", ImageView.class);
    target.use_time_filter_up_img = Utils.findRequiredViewAsType(source, R.id.use_time_filter_up_img, "field 'use_time_filter_up_img'", ImageView.class);
    target.use_time_filter_down_img = Utils.findRequiredViewAsType(source, R.id.use_time_filter_down_img, "field 'use_time_filter_down_img'", ImageView.class);
    // date_tv, before_tv and after_day each forward to onViewClick, which decides what each one
    // does; this binder attaches no date logic of its own.
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'onViewClick'");
    target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_tv, "field 'before_tv' and method 'onViewClick'");
    target.before_tv = Utils.castView(view, R.id.before_tv, "field 'before_tv'", TextView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_day, "field 'after_day' and method 'onViewClick'");
    target.after_day = Utils.castView(view, R.id.after_day, "field 'after_day'", TextView.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // start_tv is display-only, while end_tv just below is clickable, so only end_tv has a saved
    // field and a listener to remove.
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_tv, "field 'end_tv' and method 'onViewClick'");
    target.end_tv = Utils.castView(view, R.id.end_tv, "field 'end_tv'", TextView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryTrainTicketsActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call fail fast with
    // IllegalStateException instead of touching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.choose_date_img = null;
    target.rlv = null;
    target.time_filter_llt = null;
    target.price_filter_llt = null;
    target.use_time_filter_llt = null;
    target.filter_condition_llt = null;
    target.time_filter_tv = null;
    target.price_filter_tv = null;
    target.use_time_filter_tv = null;
    target.filter_condition_tv = null;
    target.time_filter_up_img = null;
    target.time_filter_down_img = null;
    target.price_filter_up_img = null;
    target.price_filter_down_img = null;
    target.use_time_filter_up_img = null;
    target.use_time_filter_down_img = null;
    target.date_tv = null;
    target.before_tv = null;
    target.after_day = null;
    target.start_tv = null;
    target.end_tv = null;

    // The saved views still hold the anonymous listeners, each capturing the activity as target,
    // so removing them drops those references to the activity.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131298125.setOnClickListener(null);
    view2131298125 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    // This cleanup order differs from the binding order but covers the same ten saved fields, each
    // exactly once.
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
  }
}
