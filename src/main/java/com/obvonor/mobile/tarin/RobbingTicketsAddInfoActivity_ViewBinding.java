/*
 * Fills RobbingTicketsAddInfoActivity's twelve view fields from a root view and routes clicks on
 * seven of them to the activity's onViewClick; unbind undoes both. The constructor fetches each
 * view by id through Utils, which stops with an error naming the quoted field when a view is
 * missing or has the wrong type. Clickable views also get a DebouncingOnClickListener and are kept
 * in private fields. unbind drops the target, nulls every bound field and removes each kept view's
 * listener, and it throws IllegalStateException if called a second time.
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

public class RobbingTicketsAddInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private RobbingTicketsAddInfoActivity target;

  /**
   * Each clickable view is kept in a private field like this one only so unbind can later remove
   * its listener.
   */
  private View view2131296406;

  private View view2131297772;

  private View view2131296331;

  private View view2131296334;

  private View view2131297893;

  private View view2131296576;

  private View view2131296344;

  @UiThread
  public RobbingTicketsAddInfoActivity_ViewBinding(RobbingTicketsAddInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobbingTicketsAddInfoActivity_ViewBinding(final RobbingTicketsAddInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in a single call.
    target.train_no_rlv = Utils.findRequiredViewAsType(source, R.id.train_no_rlv, "field 'train_no_rlv'", RecyclerView.class);
    target.train_seats_rlv = Utils.findRequiredViewAsType(source, R.id.train_seats_rlv, "field 'train_seats_rlv'", RecyclerView.class);
    // Clickable views are first fetched as a plain View so the same object can be cast into the
    // field, stored here and given a listener.
    view = Utils.findRequiredView(source, R.id.add_adult_tv, "field 'add_adult_tv' and method 'onViewClick'");
    target.add_adult_tv = Utils.castView(view, R.id.add_adult_tv, "field 'add_adult_tv'", TextView.class);
    view2131296331 = view;
    // Forwards the clicked view to onViewClick, whose switch on the view id picks the action;
    // quick repeat taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_children_tv, "field 'add_children_tv' and method 'onViewClick'");
    target.add_children_tv = Utils.castView(view, R.id.add_children_tv, "field 'add_children_tv'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.linkman_tv = Utils.findRequiredViewAsType(source, R.id.linkman_tv, "field 'linkman_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_linkman_rlt, "field 'choose_linkman_rlt' and method 'onViewClick'");
    target.choose_linkman_rlt = Utils.castView(view, R.id.choose_linkman_rlt, "field 'choose_linkman_rlt'", RelativeLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trip_protection_rlt, "field 'trip_protection_rlt' and method 'onViewClick'");
    target.trip_protection_rlt = Utils.castView(view, R.id.trip_protection_rlt, "field 'trip_protection_rlt'", RelativeLayout.class);
    view2131297893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.trip_protection_tv = Utils.findRequiredViewAsType(source, R.id.trip_protection_tv, "field 'trip_protection_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_remake_rlt, "field 'add_remake_rlt' and method 'onViewClick'");
    target.add_remake_rlt = Utils.castView(view, R.id.add_remake_rlt, "field 'add_remake_rlt'", RelativeLayout.class);
    view2131296344 = view;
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
    RobbingTicketsAddInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, then the local copy is used to null all twelve activity fields.
    this.target = null;

    target.train_no_rlv = null;
    target.train_seats_rlv = null;
    target.add_adult_tv = null;
    target.add_children_tv = null;
    target.linkman_tv = null;
    target.choose_linkman_rlt = null;
    target.trip_protection_rlt = null;
    target.trip_protection_tv = null;
    target.money_tv = null;
    target.submit_btn = null;
    target.back_img = null;
    target.add_remake_rlt = null;

    // Removing each listener stops the view from calling into the activity after unbinding; the
    // stored reference is dropped right after.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
