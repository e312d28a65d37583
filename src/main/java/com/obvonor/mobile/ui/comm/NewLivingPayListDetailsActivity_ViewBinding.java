/*
 * Binds the activity's list, back button, title and refresh layout from a root view and routes
 * back-button clicks to onViewClick. unbind nulls those fields and removes the click listener, and
 * a second unbind throws IllegalStateException.
 */
package com.obvonor.mobile.ui.comm;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewLivingPayListDetailsActivity_ViewBinding implements Unbinder {
  private NewLivingPayListDetailsActivity target;

  private View view7f090099;

  @UiThread
  public NewLivingPayListDetailsActivity_ViewBinding(NewLivingPayListDetailsActivity target) {
    // With only the activity given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLivingPayListDetailsActivity_ViewBinding(final NewLivingPayListDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has a different type.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from this same view.
    view7f090099 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the next
    // main-thread pass, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLivingPayListDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.back_rlt = null;
    target.tvTitle = null;
    target.refresh = null;

    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
