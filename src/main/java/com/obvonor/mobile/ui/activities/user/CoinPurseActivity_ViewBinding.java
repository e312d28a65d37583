/*
 * Connects CoinPurseActivity's view fields to the views of a layout. The constructor looks up each
 * required id in source, casts the view and stores it in the target, and routes back_rlt clicks
 * through a DebouncingOnClickListener to onViewClick. The one-argument constructor uses the
 * window's decor view as source. unbind clears the fields and the click listener, and a second
 * unbind throws IllegalStateException.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the coin purse's back button, order list and refresh layout; back goes to onViewClick.
 */
public class CoinPurseActivity_ViewBinding implements Unbinder {
  private CoinPurseActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View backRltView;

  @UiThread
  public CoinPurseActivity_ViewBinding(CoinPurseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinPurseActivity_ViewBinding(final CoinPurseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, so the layout has to contain all
    // three ids.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinPurseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.rlv = null;
    target.refreshLayout = null;

    backRltView.setOnClickListener(null);
    backRltView = null;
  }
}
