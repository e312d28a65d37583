/*
 * Looks up ResetPayPswActivity's five view fields by id from its layout and clears them again in
 * unbind. It attaches no listeners: the activity wires the back, next and get-code clicks itself
 * in initListener, which therefore must run after binding.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class ResetPayPswActivity_ViewBinding implements Unbinder {
  private ResetPayPswActivity target;

  @UiThread
  public ResetPayPswActivity_ViewBinding(ResetPayPswActivity target) {
    // The decor view is the search root, so views anywhere in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPayPswActivity_ViewBinding(ResetPayPswActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, here Button.
    target.getVerifyCode = Utils.findRequiredViewAsType(source, R.id.getVerifyCode, "field 'getVerifyCode'", Button.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.verityCode_edt = Utils.findRequiredViewAsType(source, R.id.verityCode_edt, "field 'verityCode_edt'", EditText.class);
    target.phone_num_tv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phone_num_tv'", TextView.class);
    target.btnNexts = Utils.findRequiredViewAsType(source, R.id.btnNexts, "field 'btnNexts'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPayPswActivity target = this.target;
    // Guards against a double unbind: target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVerifyCode = null;
    target.backImg = null;
    target.verityCode_edt = null;
    target.phone_num_tv = null;
    target.btnNexts = null;
  }
}
