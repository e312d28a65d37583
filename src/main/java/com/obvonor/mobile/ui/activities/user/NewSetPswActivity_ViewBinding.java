/*
 * Finds the four views NewSetPswActivity declares and stores them in its fields. No click
 * listeners are set here, so the activity attaches its own. unbind nulls the fields and may run
 * only once.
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

public class NewSetPswActivity_ViewBinding implements Unbinder {
  private NewSetPswActivity target;

  @UiThread
  public NewSetPswActivity_ViewBinding(NewSetPswActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSetPswActivity_ViewBinding(NewSetPswActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so the layout
    // must contain all four.
    target.btnNexts = Utils.findRequiredViewAsType(source, R.id.btnNexts, "field 'btnNexts'", Button.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.pay_pwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'pay_pwd'", PayPwdEditText.class);
    target.change_img = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'change_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSetPswActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNexts = null;
    target.backImg = null;
    target.pay_pwd = null;
    target.change_img = null;
  }
}
