/*
 * Connects CheckUserPhoneActivity's annotated fields to views in its layout and routes clicks on
 * the submit, resend and back views to onViewClick. The constructor must run after the layout is
 * set, because each lookup throws if its id is missing or has the wrong view type. unbind reverses
 * the work and may be called once.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class CheckUserPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CheckUserPhoneActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View submitBtnView;

  private View verificationCodeBtnView;

  private View backRltView;

  /**
   * The one-argument form searches the whole window through its decor view.
   */
  @UiThread
  public CheckUserPhoneActivity_ViewBinding(CheckUserPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckUserPhoneActivity_ViewBinding(final CheckUserPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent or the view is not a
    // TextView.
    target.card_holder_edt = Utils.findRequiredViewAsType(source, R.id.card_holder_edt, "field 'card_holder_edt'", TextView.class);
    // The description string only feeds the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification_code_btn, "field 'get_verification_code_btn' and method 'onViewClick'");
    target.get_verification_code_btn = Utils.castView(view, R.id.get_verification_code_btn, "field 'get_verification_code_btn'", Button.class);
    verificationCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.verification_code_edt = Utils.findRequiredViewAsType(source, R.id.verification_code_edt, "field 'verification_code_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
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
    CheckUserPhoneActivity target = this.target;
    // A second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_holder_edt = null;
    target.submit_btn = null;
    target.get_verification_code_btn = null;
    target.verification_code_edt = null;
    target.back_rlt = null;

    // Clearing the listeners means the views no longer reach the activity through them.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    verificationCodeBtnView.setOnClickListener(null);
    verificationCodeBtnView = null;
    backRltView.setOnClickListener(null);
    backRltView = null;
  }
}
