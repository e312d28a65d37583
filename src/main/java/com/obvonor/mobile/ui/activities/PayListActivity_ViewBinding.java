/*
 * Finds imgBack and payListRv by id for PayListActivity, forwards debounced imgBack clicks to
 * onViewClicked, and in unbind nulls both fields and removes the listener, throwing if called a
 * second time.
 */
package com.obvonor.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class PayListActivity_ViewBinding implements Unbinder {
  private PayListActivity target;

  /**
   * Keeps the imgBack view so unbind can clear its listener after the field is nulled.
   */
  private View view2131296988;

  @UiThread
  public PayListActivity_ViewBinding(PayListActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayListActivity_ViewBinding(final PayListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", TextView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
    target.payListRv = Utils.findRequiredViewAsType(source, R.id.payListRv, "field 'payListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.payListRv = null;

    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
