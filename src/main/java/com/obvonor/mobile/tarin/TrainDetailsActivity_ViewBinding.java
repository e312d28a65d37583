/*
 * Binds the train details screen's views into fields of a TrainDetailsActivity, and routes clicks
 * on six of those views to its OnViewClick method. The one-argument constructor searches the
 * activity's window decor view, so it can only find views once the content view is in place. The
 * two-argument constructor accepts any root view. Each clickable view is also kept in a private
 * field here, so that unbind can later detach its listener after nulling the activity's fields.
 * The first unbind nulls the target, so a second call throws IllegalStateException.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class TrainDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses a null here to detect a
   * repeated call.
   */
  private TrainDetailsActivity target;

  /**
   * This and the five View fields below are referenced only by unbind, which needs them to remove
   * each click listener set in the constructor.
   */
  private View view7f0802b1;

  private View view7f080045;

  private View view7f0805b3;

  private View view7f080072;

  private View view7f080007;

  private View view7f080006;

  @UiThread
  public TrainDetailsActivity_ViewBinding(TrainDetailsActivity target) {
    // The decor view is the window's root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainDetailsActivity_ViewBinding(final TrainDetailsActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws IllegalStateException naming the quoted
    // field and method, so the failure surfaces here rather than later as a null field; castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.choose_date_img, "field 'choose_date_img' and method 'OnViewClick'");
    target.choose_date_img = Utils.castView(view, R.id.choose_date_img, "field 'choose_date_img'", ImageView.class);
    view7f0802b1 = view;
    // DebouncingOnClickListener drops a click that arrives while another is still pending; every
    // clickable view here calls the same OnViewClick, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'OnViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view7f080045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and nothing for them is kept
    // here because unbind only has to null the activity's field.
    target.start_name_tv = Utils.findRequiredViewAsType(source, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
    target.end_name_tv = Utils.findRequiredViewAsType(source, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.end_date_tv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'end_date_tv'", TextView.class);
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    target.train_no_tv = Utils.findRequiredViewAsType(source, R.id.train_no_tv, "field 'train_no_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stop_info_tv, "field 'stop_info_tv' and method 'OnViewClick'");
    target.stop_info_tv = Utils.castView(view, R.id.stop_info_tv, "field 'stop_info_tv'", TextView.class);
    view7f0805b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_tv, "field 'before_tv' and method 'OnViewClick'");
    target.before_tv = Utils.castView(view, R.id.before_tv, "field 'before_tv'", TextView.class);
    view7f080072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'OnViewClick'");
    target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
    view7f080007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_day, "field 'after_day' and method 'OnViewClick'");
    target.after_day = Utils.castView(view, R.id.after_day, "field 'after_day'", TextView.class);
    view7f080006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The RecyclerView is bound last, and the activity must attach any adapter or layout manager
    // itself.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first marks the binding as cleared before the
    // activity's views are released.
    TrainDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views; code that reads them
    // after unbind gets null.
    target.choose_date_img = null;
    target.back_img = null;
    target.start_name_tv = null;
    target.end_name_tv = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.start_date_tv = null;
    target.end_date_tv = null;
    target.use_time_tv = null;
    target.train_no_tv = null;
    target.stop_info_tv = null;
    target.before_tv = null;
    target.date_tv = null;
    target.after_day = null;
    target.rlv = null;

    // Clearing listeners releases the anonymous listeners, each of which holds the activity
    // through the captured target.
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f080045.setOnClickListener(null);
    view7f080045 = null;
    view7f0805b3.setOnClickListener(null);
    view7f0805b3 = null;
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
    view7f080007.setOnClickListener(null);
    view7f080007 = null;
    view7f080006.setOnClickListener(null);
    view7f080006 = null;
  }
}
