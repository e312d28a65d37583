/*
 * Binds rlv, refresh and max_list_tv of a TrainOrderHaveUseFragment from the root view it is
 * given, which the fragment passes in from its inflated layout. No click listeners are set, so
 * unbind only nulls those three fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainOrderHaveUseFragment_ViewBinding implements Unbinder {
  private TrainOrderHaveUseFragment target;

  @UiThread
  public TrainOrderHaveUseFragment_ViewBinding(TrainOrderHaveUseFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the quoted field.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.max_list_tv = Utils.findRequiredViewAsType(source, R.id.max_list_tv, "field 'max_list_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainOrderHaveUseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.max_list_tv = null;
  }
}
