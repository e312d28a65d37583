/*
 * Looks up RobbingOrderListActivity's five views, stores them in its fields, and sends clicks on
 * back_rlt, more_tv and add_new_robbing_tv to its onViewClick(View). The three clickable views are
 * also kept here so unbind() can detach their listeners. Construction must follow the activity
 * setting its layout, since every lookup throws if its id is missing or has the wrong class.
 */
package com.obvonor.mobile.tarin;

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

public class RobbingOrderListActivity_ViewBinding implements Unbinder {
  private RobbingOrderListActivity target;

  private View view2131296409;

  private View view2131297257;

  private View view2131296341;

  @UiThread
  public RobbingOrderListActivity_ViewBinding(RobbingOrderListActivity target) {
    // Searches the whole window from its decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobbingOrderListActivity_ViewBinding(final RobbingOrderListActivity target, View source) {
    this.target = target;

    View view;
    // rlv and refresh only get type-checked lookups, because the activity attaches their behaviour
    // itself in intiView and initListener.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    // Kept only so unbind() can remove the listener from back_rlt.
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the three listeners forwards the clicked view, and onViewClick chooses its
        // action from the view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'more_tv' and method 'onViewClick'");
    target.more_tv = Utils.castView(view, R.id.more_tv, "field 'more_tv'", TextView.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_robbing_tv, "field 'add_new_robbing_tv' and method 'onViewClick'");
    target.add_new_robbing_tv = Utils.castView(view, R.id.add_new_robbing_tv, "field 'add_new_robbing_tv'", TextView.class);
    view2131296341 = view;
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
    RobbingOrderListActivity target = this.target;
    // A second unbind() call throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.back_rlt = null;
    target.more_tv = null;
    target.add_new_robbing_tv = null;

    // Listeners are cleared before the references are dropped, so the views stop holding closures
    // that capture the activity.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
