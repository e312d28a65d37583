/*
 * Connects UserRegistActivity's annotated fields to views found by ID and sends taps on five of
 * them, the back control, submit button, code button and the two clear icons, to the activity's
 * single onViewClicked, which tells them apart by view ID. The one-argument constructor looks
 * views up under the activity's window decor view. Every lookup is required, so a missing or
 * wrongly typed view throws while binding. unbind clears the fields and detaches the listeners.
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

public class UserRegistActivity_ViewBinding implements Unbinder {
  private UserRegistActivity target;

  /**
   * Each of these fields keeps one view that was given a click handler, so unbind can remove that
   * listener later.
   */
  private View view2131296988;

  private View view2131296460;

  private View view2131296863;

  private View view2131298132;

  private View view2131296614;

  @UiThread
  public UserRegistActivity_ViewBinding(UserRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegistActivity_ViewBinding(final UserRegistActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as raw Views first because that reference is needed both to
    // attach the listener and to keep it.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", RelativeLayout.class);
    view2131296988 = view;
    // Debounced, so a second tap arriving before the first has been handled is dropped; the tapped
    // view is passed on for the ID switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are fetched and type-checked in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerifyCode, "field 'getVerifyCode' and method 'onViewClicked'");
    target.getVerifyCode = Utils.castView(view, R.id.getVerifyCode, "field 'getVerifyCode'", Button.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userNameClean, "field 'userNameClean' and method 'onViewClicked'");
    target.userNameClean = Utils.castView(view, R.id.userNameClean, "field 'userNameClean'", ImageView.class);
    view2131298132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeClean, "field 'codeClean' and method 'onViewClicked'");
    target.codeClean = Utils.castView(view, R.id.codeClean, "field 'codeClean'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement text is bound here too; onCreate looks it up again and attaches its own
    // listener.
    target.user_agreement_tv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'user_agreement_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegistActivity target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's view references from the activity.
    target.imgBack = null;
    target.title = null;
    target.line = null;
    target.etUserName = null;
    target.btnLogin = null;
    target.verifyCode = null;
    target.getVerifyCode = null;
    target.userNameClean = null;
    target.codeClean = null;
    target.user_agreement_tv = null;

    // Each view's listener, which holds the activity, is removed first, then the view reference
    // itself is released.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131298132.setOnClickListener(null);
    view2131298132 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
