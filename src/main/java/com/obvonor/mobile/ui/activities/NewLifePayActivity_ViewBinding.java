/*
 * Wires NewLifePayActivity's views for ButterKnife. The constructor looks up each required id in
 * the source view, casts it and stores it in the activity's fields. The back area and the
 * add-group text get debounced click listeners that both call onViewClick. unbind reverses this
 * once by nulling the fields and detaching the listeners, and a second call throws.
 */
package com.obvonor.mobile.ui.activities;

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

public class NewLifePayActivity_ViewBinding implements Unbinder {
  private NewLifePayActivity target;

  /**
   * Kept apart from the activity's fields so the listener can still be detached after those fields
   * are nulled.
   */
  private View backRltView;

  private View addGroupTvView;

  @UiThread
  public NewLifePayActivity_ViewBinding(NewLifePayActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLifePayActivity_ViewBinding(final NewLifePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is used in that
    // error's message.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvTitle, refresh and rlv are bound without listeners, so unbind only nulls them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_group_tv, "field 'add_group_tv' and method 'onViewClick'");
    target.add_group_tv = Utils.castView(view, R.id.add_group_tv, "field 'add_group_tv'", TextView.class);
    addGroupTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLifePayActivity target = this.target;
    // The target doubles as the bound flag, so calling unbind twice fails here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.tvTitle = null;
    target.add_group_tv = null;
    target.refresh = null;
    target.rlv = null;

    // Detaching stops a late click from calling onViewClick on an activity whose fields are
    // already null.
    backRltView.setOnClickListener(null);
    backRltView = null;
    addGroupTvView.setOnClickListener(null);
    addGroupTvView = null;
  }
}
