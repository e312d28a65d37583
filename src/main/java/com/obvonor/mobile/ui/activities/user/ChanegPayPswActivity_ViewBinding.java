/*
 * Connects a ChanegPayPswActivity to its layout views. The constructor finds the button, the back
 * image, the pay-password field and the eye image by id, casts each one and stores it on the
 * activity. unbind nulls those four fields and throws if it is called twice.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;
import com.obvonor.mobile.widgets.PayPwdEditText;

public class ChanegPayPswActivity_ViewBinding implements Unbinder {
  private ChanegPayPswActivity target;

  @UiThread
  public ChanegPayPswActivity_ViewBinding(ChanegPayPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Sets no click listeners. The activity wires its own in initView and initListener, so unbind
   * only needs to clear the fields.
   */
  @UiThread
  public ChanegPayPswActivity_ViewBinding(ChanegPayPswActivity target, View source) {
    this.target = target;

    target.btnNexts = Utils.findRequiredViewAsType(source, R.id.btnNexts, "field 'btnNexts'", Button.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.pay_pwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'pay_pwd'", PayPwdEditText.class);
    target.change_img = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'change_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChanegPayPswActivity target = this.target;
    // A second unbind finds target already null and fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNexts = null;
    target.backImg = null;
    target.pay_pwd = null;
    target.change_img = null;
  }
}
