/*
 * Butter Knife binding for AddBankCard2Activity. The two-argument constructor finds each required
 * view under the given root, casts it to the type of the matching activity field and stores it
 * there. It also gives every clickable view a debouncing listener that calls target.onViewClick.
 * The clickable views are kept here as well, so unbind can detach their listeners after it nulls
 * the activity's fields. unbind may run only once per binding.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class AddBankCard2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null after unbind; this null marks the binding as already cleared.
   */
  private AddBankCard2Activity target;

  /**
   * Own references to the clickable views, kept only so unbind can remove their listeners.
   */
  private View backRltView;
  private View getVerificationCodeBtnView;
  private View submitBtnView;
  private View scanBankRltView;
  private View scanIdcardFrontRltView;
  private View scanIdcardBehindRltView;
  private View densityFreeImgView;

  @UiThread
  public AddBankCard2Activity_ViewBinding(AddBankCard2Activity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCard2Activity_ViewBinding(final AddBankCard2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id isn't in the layout; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    // All seven clickable views route to the same onViewClick, so the activity has to tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Lookup and cast in one step; the class given must match both the view in the layout and the
    // field's type. Here card_holder_edt, idcard_no_edt and idcard_no_period_edt are bound as
    // TextView, not EditText.
    target.card_holder_edt = Utils.findRequiredViewAsType(source, R.id.card_holder_edt, "field 'card_holder_edt'", TextView.class);
    target.idcard_no_edt = Utils.findRequiredViewAsType(source, R.id.idcard_no_edt, "field 'idcard_no_edt'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.bank_card_no_edt = Utils.findRequiredViewAsType(source, R.id.bank_card_no_edt, "field 'bank_card_no_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.verification_code_edt = Utils.findRequiredViewAsType(source, R.id.verification_code_edt, "field 'verification_code_edt'", EditText.class);
    target.idcard_no_period_edt = Utils.findRequiredViewAsType(source, R.id.idcard_no_period_edt, "field 'idcard_no_period_edt'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.issue_address_tv = Utils.findRequiredViewAsType(source, R.id.issue_address_tv, "field 'issue_address_tv'", TextView.class);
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
    // The only clickable ImageView; it is clicked through the same onViewClick path.
    view = Utils.findRequiredView(source, R.id.density_free_img, "field 'density_free_img' and method 'onViewClick'");
    target.density_free_img = Utils.castView(view, R.id.density_free_img, "field 'density_free_img'", ImageView.class);
    densityFreeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.free_account_edt = Utils.findRequiredViewAsType(source, R.id.free_account_edt, "field 'free_account_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCard2Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it no longer holds the views after unbinding.
    target.back_rlt = null;
    target.card_holder_edt = null;
    target.idcard_no_edt = null;
    target.start_date_tv = null;
    target.bank_card_no_edt = null;
    target.phone_edt = null;
    target.verification_code_edt = null;
    target.idcard_no_period_edt = null;
    target.address_tv = null;
    target.issue_address_tv = null;
    target.get_verification_code_btn = null;
    target.submit_btn = null;
    target.scan_bank_rlt = null;
    target.scan_idcard_front_rlt = null;
    target.scan_idcard_behind_rlt = null;
    target.density_free_img = null;
    target.free_account_edt = null;

    // Each listener is detached before the reference is dropped, so the views no longer call back
    // into the activity.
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
    densityFreeImgView.setOnClickListener(null);
    densityFreeImgView = null;
  }
}
