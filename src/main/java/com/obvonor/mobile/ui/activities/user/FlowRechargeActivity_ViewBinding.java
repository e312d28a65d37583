/*
 * Wires the views of FlowRechargeActivity's layout into the activity's fields with Butter Knife's
 * Utils and attaches debounced click listeners. Five clickable views (clean, txl, Recharge,
 * imgBack, more) route to target.onViewClicked(View), and the root view passed in routes to the
 * no-argument onViewClicked(). The constructor must run before the activity touches these fields,
 * and unbind undoes it by nulling the fields and detaching every listener. The private view fields
 * hold the clickable views so unbind can reach them after the activity's fields are nulled.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class FlowRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to detect a second call.
   */
  private FlowRechargeActivity target;

  /**
   * These views are kept here, not just in the activity, so unbind can still remove their
   * listeners after the matching activity fields are set to null.
   */
  private View cleanView;
  private View txlView;
  private View rechargeView;
  private View imgBackView;
  private View moreView;
  /**
   * The root view handed to the constructor, which gets its own click listener.
   */
  private View viewSource;

  @UiThread
  public FlowRechargeActivity_ViewBinding(FlowRechargeActivity target) {
    // With this constructor the whole window's decor view is the search root, so every bound id
    // only has to exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowRechargeActivity_ViewBinding(final FlowRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText; the
    // quoted description is used in that error message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", ImageView.class);
    cleanView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap reaches
    // doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all five views and receives the clicked view, which is how it
        // can tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txl, "field 'txl' and method 'onViewClicked'");
    target.txl = Utils.castView(view, R.id.txl, "field 'txl'", ImageView.class);
    txlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Recharge, "field 'Recharge' and method 'onViewClicked'");
    target.Recharge = Utils.castView(view, R.id.Recharge, "field 'Recharge'", Button.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", RelativeLayout.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dis_account_name_tv = Utils.findRequiredViewAsType(source, R.id.dis_account_name_tv, "field 'dis_account_name_tv'", TextView.class);
    target.dis_account_endtime_tv = Utils.findRequiredViewAsType(source, R.id.dis_account_endtime_tv, "field 'dis_account_endtime_tv'", TextView.class);
    // The root view itself is made clickable and calls the overload that takes no view.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowRechargeActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.clean = null;
    target.txl = null;
    target.recycleView = null;
    target.Recharge = null;
    target.imgBack = null;
    target.title = null;
    target.line = null;
    target.city = null;
    target.score = null;
    target.more = null;
    target.dis_account_name_tv = null;
    target.dis_account_endtime_tv = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, so the
    // views no longer reference it.
    cleanView.setOnClickListener(null);
    cleanView = null;
    txlView.setOnClickListener(null);
    txlView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
