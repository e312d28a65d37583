/*
 * Wires UserMessageActivity's view fields to views looked up by ID and routes taps on the back
 * control to onViewClicked; unbind undoes all of it. The one-argument constructor searches the
 * activity's window decor view, and each lookup throws if its view is absent.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  /**
   * Kept so unbind can detach the click listener from the back control.
   */
  private View view2131296988;

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", RelativeLayout.class);
    view2131296988 = view;
    // Debounced, so a second tap arriving before the first has been handled is dropped instead of
    // navigating back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dataTab = Utils.findRequiredViewAsType(source, R.id.data_tab, "field 'dataTab'", TabLayout.class);
    target.dataVp = Utils.findRequiredViewAsType(source, R.id.data_vp, "field 'dataVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageActivity target = this.target;
    // A second unbind call is rejected because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.dataTab = null;
    target.dataVp = null;

    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
