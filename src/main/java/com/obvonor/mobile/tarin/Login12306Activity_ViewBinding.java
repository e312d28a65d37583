/*
 * Binds the login screen's views from Login12306Activity's layout into that activity's fields and
 * sends clicks on four of them to its single onViewClick handler. The constructor looks up each
 * required view under a root view, casts it to the field's type and stores it in the activity.
 * Clickable views are also kept in this object's own fields so unbind can later detach their
 * listeners. unbind undoes all of this once: it clears the activity's fields first, then removes
 * and drops the listeners.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class Login12306Activity_ViewBinding implements Unbinder {
  private Login12306Activity target;

  private View view2131296851;

  private View view2131296406;

  private View view2131297460;

  private View view2131297772;

  @UiThread
  public Login12306Activity_ViewBinding(Login12306Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login12306Activity_ViewBinding(final Login12306Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description string, when the id
    // is absent, so a layout missing any of these views fails here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.forget_12306_psw_tv, "field 'forget_12306_psw_tv' and method 'onViewClick'");
    target.forget_12306_psw_tv = Utils.castView(view, R.id.forget_12306_psw_tv, "field 'forget_12306_psw_tv'", TextView.class);
    view2131296851 = view;
    // DebouncingOnClickListener drops a repeat click that lands before the pending one is
    // released; every listener here passes the clicked view so onViewClick can branch on which one
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_tv, "field 'problem_tv' and method 'onViewClick'");
    target.problem_tv = Utils.castView(view, R.id.problem_tv, "field 'problem_tv'", TextView.class);
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The two input fields take no listener, so no view field here tracks them and unbind only
    // nulls them.
    target.account_edt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'account_edt'", EditText.class);
    target.psw_edt = Utils.findRequiredViewAsType(source, R.id.psw_edt, "field 'psw_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login12306Activity target = this.target;
    // A second unbind call fails here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forget_12306_psw_tv = null;
    target.back_img = null;
    target.problem_tv = null;
    target.submit_btn = null;
    target.account_edt = null;
    target.psw_edt = null;

    // Removing each listener drops the anonymous class, which holds the activity through the
    // captured target.
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
  }
}
