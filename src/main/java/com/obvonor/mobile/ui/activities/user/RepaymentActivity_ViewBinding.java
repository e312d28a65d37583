/*
 * Connects a RepaymentActivity to its layout: the constructor looks up five views by id, stores
 * them in the activity's fields, and attaches debouncing click listeners to back, more and
 * repayment that forward to onViewClicked. Those three views are also kept in private fields so
 * that unbind can detach their listeners. After unbind the activity's view fields are null, and a
 * second unbind throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
  private RepaymentActivity target;

  private View view2131296404;

  private View view2131297254;

  private View view2131297555;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a renamed or removed view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296404 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, so a burst of taps
    // does not call onViewClicked once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.bankImage, "field 'bankImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.repayment, "field 'repayment' and method 'onViewClicked'");
    target.repayment = Utils.castView(view, R.id.repayment, "field 'repayment'", Button.class);
    view2131297555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputMoney = Utils.findRequiredViewAsType(source, R.id.inputMoney, "field 'inputMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentActivity target = this.target;
    // target is nulled right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.more = null;
    target.bankImage = null;
    target.repayment = null;
    target.inputMoney = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
  }
}
