/*
 * Connects TransactionActivity's six bound fields to views under the given root and routes clicks
 * on imgBack and screen to its onViewClicked. Each field is looked up and type-checked during
 * construction, so a layout mismatch fails at once. unbind nulls the fields and detaches the two
 * click listeners, and it may be called only once.
 */
package com.obvonor.mobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class TransactionActivity_ViewBinding implements Unbinder {
  private TransactionActivity target;

  /**
   * These are held apart from the target's fields so unbind can still reach the two views and
   * remove their listeners after the fields are nulled.
   */
  private View imgBackView;
  private View screenView;

  @UiThread
  public TransactionActivity_ViewBinding(TransactionActivity target) {
    // With no explicit root, the search covers the window's decor view, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionActivity_ViewBinding(final TransactionActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first because it also needs the click listener below; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.screen, "field 'screen' and method 'onViewClicked'");
    target.screen = Utils.castView(view, R.id.screen, "field 'screen'", TextView.class);
    screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'typeRecyclerView'", RecyclerView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", LinearLayout.class);
    target.lyTopBar = Utils.findRequiredViewAsType(source, R.id.lyTopBar, "field 'lyTopBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.recycleView = null;
    target.screen = null;
    target.typeRecyclerView = null;
    target.typeView = null;
    target.lyTopBar = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    screenView.setOnClickListener(null);
    screenView = null;
  }
}
