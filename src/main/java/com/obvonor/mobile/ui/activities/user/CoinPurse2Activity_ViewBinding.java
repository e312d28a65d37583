/*
 * Connects CoinPurse2Activity's @BindView fields and its back-row click handler to views in a
 * layout, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the search root. The two-argument constructor looks up each required view by id and fails with
 * the given description if the view is missing. unbind may run once: it clears the fields and the
 * click listener, and a second call throws IllegalStateException.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoinPurse2Activity_ViewBinding implements Unbinder {
  private CoinPurse2Activity target;

  /**
   * Holds the back row so unbind can remove the click listener set on it.
   */
  private View view2131296409;

  @UiThread
  public CoinPurse2Activity_ViewBinding(CoinPurse2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinPurse2Activity_ViewBinding(final CoinPurse2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    // Debounced, so clicks that quickly follow an accepted click are dropped before reaching
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinPurse2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.rlv = null;
    target.refreshLayout = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
