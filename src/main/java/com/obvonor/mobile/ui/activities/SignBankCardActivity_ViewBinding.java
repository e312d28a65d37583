/*
 * Butter Knife view binding for SignBankCardActivity. The constructor finds submit_btn and
 * back_rlt in the source view, stores them in the activity's fields, and gives each a debouncing
 * click listener that calls onViewClick. It also keeps both views so that unbind can remove the
 * listeners and clear every reference.
 */
package com.obvonor.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class SignBankCardActivity_ViewBinding implements Unbinder {
  private SignBankCardActivity target;

  private View submitBtnView;
  private View backRltView;

  @UiThread
  public SignBankCardActivity_ViewBinding(SignBankCardActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set. A
    // missing view makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignBankCardActivity_ViewBinding(final SignBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on submit sends only one
    // signing request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignBankCardActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit_btn = null;
    target.back_rlt = null;

    // Removing the listeners drops their captured reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backRltView.setOnClickListener(null);
    backRltView = null;
  }
}
