/*
 * Butter Knife binding for AddBankCardActivity, built like the second bank-card screen's binding
 * but with fewer views. The constructor finds each required view under the root, casts it to its
 * field's type and stores it on the activity. It gives six views debouncing listeners that all
 * call onViewClick and keeps those views for later. unbind clears the fields and then detaches
 * those listeners.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what rejects a repeat call.
   */
  private AddBankCardActivity target;

  /**
   * Kept so that unbind can reach the six clickable views after the activity's fields are cleared.
   */
  private View backRltView;
  private View getVerificationCodeBtnView;
  private View submitBtnView;
  private View scanBankRltView;
  private View scanIdcardFrontRltView;
  private View scanIdcardBehindRltView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Binds against the window's decor view, so any id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here at bind time, with the quoted description in the error.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Unlike the second screen's binding, the holder and ID number fields are bound as EditText
    // here. The layout must supply views of these types, or the cast fails.
    target.card_holder_edt = Utils.findRequiredViewAsType(source, R.id.card_holder_edt, "field 'card_holder_edt'", EditText.class);
    target.idcard_no_edt = Utils.findRequiredViewAsType(source, R.id.idcard_no_edt, "field 'idcard_no_edt'", EditText.class);
    target.bank_card_no_edt = Utils.findRequiredViewAsType(source, R.id.bank_card_no_edt, "field 'bank_card_no_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.verification_code_edt = Utils.findRequiredViewAsType(source, R.id.verification_code_edt, "field 'verification_code_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code_btn, "field 'get_verification_code_btn' and method 'onViewClick'");
    target.get_verification_code_btn = Utils.castView(view, R.id.get_verification_code_btn, "field 'get_verification_code_btn'", Button.class);
    getVerificationCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The ID validity field is bound as EditText; this field is one of the two-step lookups
    // without a click listener.
    target.idcard_no_period_edt = Utils.findRequiredViewAsType(source, R.id.idcard_no_period_edt, "field 'idcard_no_period_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan_bank_rlt, "field 'scan_bank_rlt' and method 'onViewClick'");
    target.scan_bank_rlt = Utils.castView(view, R.id.scan_bank_rlt, "field 'scan_bank_rlt'", RelativeLayout.class);
    scanBankRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_idcard_front_rlt, "field 'scan_idcard_front_rlt' and method 'onViewClick'");
    target.scan_idcard_front_rlt = Utils.castView(view, R.id.scan_idcard_front_rlt, "field 'scan_idcard_front_rlt'", RelativeLayout.class);
    scanIdcardFrontRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_idcard_behind_rlt, "field 'scan_idcard_behind_rlt' and method 'onViewClick'");
    target.scan_idcard_behind_rlt = Utils.castView(view, R.id.scan_idcard_behind_rlt, "field 'scan_idcard_behind_rlt'", RelativeLayout.class);
    scanIdcardBehindRltView = view;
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
    AddBankCardActivity target = this.target;
    // Fails if this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields are cleared, including the ones without listeners.
    target.back_rlt = null;
    target.card_holder_edt = null;
    target.idcard_no_edt = null;
    target.bank_card_no_edt = null;
    target.phone_edt = null;
    target.verification_code_edt = null;
    target.get_verification_code_btn = null;
    target.submit_btn = null;
    target.idcard_no_period_edt = null;
    target.scan_bank_rlt = null;
    target.scan_idcard_front_rlt = null;
    target.scan_idcard_behind_rlt = null;

    // Listeners are removed through this binding's own references, because the activity's fields
    // are already null at this point.
    backRltView.setOnClickListener(null);
    backRltView = null;
    getVerificationCodeBtnView.setOnClickListener(null);
    getVerificationCodeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    scanBankRltView.setOnClickListener(null);
    scanBankRltView = null;
    scanIdcardFrontRltView.setOnClickListener(null);
    scanIdcardFrontRltView = null;
    scanIdcardBehindRltView.setOnClickListener(null);
    scanIdcardBehindRltView = null;
  }
}
