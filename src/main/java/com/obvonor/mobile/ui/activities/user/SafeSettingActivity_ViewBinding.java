/*
 * Fills SafeSettingActivity's five view fields from its layout by id, throwing if any is missing
 * or of the wrong type, and clears them again in unbind. No listeners are attached here, since the
 * activity registers its own in initListener.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared field type, so changing a widget's class in the layout
    // fails here at bind time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.setting_pay_psw_rlt = Utils.findRequiredViewAsType(source, R.id.setting_pay_psw_rlt, "field 'setting_pay_psw_rlt'", RelativeLayout.class);
    target.change_pay_psw_rlt = Utils.findRequiredViewAsType(source, R.id.change_pay_psw_rlt, "field 'change_pay_psw_rlt'", RelativeLayout.class);
    target.resetting_pay_psw_rlt = Utils.findRequiredViewAsType(source, R.id.resetting_pay_psw_rlt, "field 'resetting_pay_psw_rlt'", RelativeLayout.class);
    target.change_login_psw_rlt = Utils.findRequiredViewAsType(source, R.id.change_login_psw_rlt, "field 'change_login_psw_rlt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSettingActivity target = this.target;
    // A second unbind throws, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.setting_pay_psw_rlt = null;
    target.change_pay_psw_rlt = null;
    target.resetting_pay_psw_rlt = null;
    target.change_login_psw_rlt = null;
  }
}
