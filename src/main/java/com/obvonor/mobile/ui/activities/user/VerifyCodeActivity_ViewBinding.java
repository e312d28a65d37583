/*
 * ButterKnife binding that links VerifyCodeActivity's view fields and click handlers to views
 * found under a source view, and undoes this in unbind. The constructor looks up each required
 * view, casts it to the field's type and stores it in the target. Clickable views are also kept in
 * this class's own fields and get a DebouncingOnClickListener that forwards to
 * onViewClicked(View). The root source view forwards its clicks to the no-argument onViewClicked.
 * unbind may run only once: it clears the target's fields, detaches every listener it set and
 * drops the target.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already cleared.
   */
  private VerifyCodeActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after it has nulled
   * the target's fields.
   */
  private View imgBackClickable;
  private View btnLoginClickable;
  private View pswCleanClickable;
  private View rePswCleanClickable;
  private View payPswCleanClickable;
  private View repayPswCleanClickable;
  private View showPwdClickable;
  private View showrePwdClickable;
  private View showPayPswClickable;
  private View showrepayPswClickable;
  private View userNameCleanClickable;
  private View viewSource;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    // The target is stored first so that unbind can later check it and clear it.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent from the layout. castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", RelativeLayout.class);
    imgBackClickable = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // reset posted to the main thread has run. This keeps a fast double tap from reaching
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding are looked up and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.rePsw = Utils.findRequiredViewAsType(source, R.id.rePsw, "field 'rePsw'", EditText.class);
    // btnLogin clicks reach onViewClicked(View), which validates the passwords and may start the
    // registration request.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.payPsw = Utils.findRequiredViewAsType(source, R.id.payPsw, "field 'payPsw'", EditText.class);
    target.repayPsw = Utils.findRequiredViewAsType(source, R.id.repayPsw, "field 'repayPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pswClean, "field 'pswClean' and method 'onViewClicked'");
    target.pswClean = Utils.castView(view, R.id.pswClean, "field 'pswClean'", ImageView.class);
    pswCleanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rePswClean, "field 'rePswClean' and method 'onViewClicked'");
    target.rePswClean = Utils.castView(view, R.id.rePswClean, "field 'rePswClean'", ImageView.class);
    rePswCleanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPswClean, "field 'payPswClean' and method 'onViewClicked'");
    target.payPswClean = Utils.castView(view, R.id.payPswClean, "field 'payPswClean'", ImageView.class);
    payPswCleanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.repayPswClean, "field 'repayPswClean' and method 'onViewClicked'");
    target.repayPswClean = Utils.castView(view, R.id.repayPswClean, "field 'repayPswClean'", ImageView.class);
    repayPswCleanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showPwdImageView, "field 'showPwdImageView' and method 'onViewClicked'");
    target.showPwdImageView = Utils.castView(view, R.id.showPwdImageView, "field 'showPwdImageView'", CheckBox.class);
    showPwdClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showrePwdImageView, "field 'showrePwdImageView' and method 'onViewClicked'");
    target.showrePwdImageView = Utils.castView(view, R.id.showrePwdImageView, "field 'showrePwdImageView'", CheckBox.class);
    showrePwdClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showPayPswImageView, "field 'showPayPswImageView' and method 'onViewClicked'");
    target.showPayPswImageView = Utils.castView(view, R.id.showPayPswImageView, "field 'showPayPswImageView'", CheckBox.class);
    showPayPswClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showrepayPswImageView, "field 'showrepayPswImageView' and method 'onViewClicked'");
    target.showrepayPswImageView = Utils.castView(view, R.id.showrepayPswImageView, "field 'showrepayPswImageView'", CheckBox.class);
    showrepayPswClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userNameClean, "field 'userNameClean' and method 'onViewClicked'");
    target.userNameClean = Utils.castView(view, R.id.userNameClean, "field 'userNameClean'", ImageView.class);
    userNameCleanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The root view also gets a listener, forwarding to the no-argument onViewClicked declared
    // with a bare @OnClick.
    viewSource = source;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so its fields can be cleared after this.target is nulled. A
    // second call finds null and throws.
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields removes the activity's references to the layout's views.
    target.imgBack = null;
    target.title = null;
    target.etUserName = null;
    target.password = null;
    target.rePsw = null;
    target.btnLogin = null;
    target.line = null;
    target.payPsw = null;
    target.repayPsw = null;
    target.pswClean = null;
    target.rePswClean = null;
    target.payPswClean = null;
    target.repayPswClean = null;
    target.showPwdImageView = null;
    target.showrePwdImageView = null;
    target.showPayPswImageView = null;
    target.showrepayPswImageView = null;
    target.userNameClean = null;

    // Listeners are removed through the stored views, since the target's fields are already null
    // at this point.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    btnLoginClickable.setOnClickListener(null);
    btnLoginClickable = null;
    pswCleanClickable.setOnClickListener(null);
    pswCleanClickable = null;
    rePswCleanClickable.setOnClickListener(null);
    rePswCleanClickable = null;
    payPswCleanClickable.setOnClickListener(null);
    payPswCleanClickable = null;
    repayPswCleanClickable.setOnClickListener(null);
    repayPswCleanClickable = null;
    showPwdClickable.setOnClickListener(null);
    showPwdClickable = null;
    showrePwdClickable.setOnClickListener(null);
    showrePwdClickable = null;
    showPayPswClickable.setOnClickListener(null);
    showPayPswClickable = null;
    showrepayPswClickable.setOnClickListener(null);
    showrepayPswClickable = null;
    userNameCleanClickable.setOnClickListener(null);
    userNameCleanClickable = null;
    // The root view's listener is removed last, ending all forwarding from this binding to the
    // activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
