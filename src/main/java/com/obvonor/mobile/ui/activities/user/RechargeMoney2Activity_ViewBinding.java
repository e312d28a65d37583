/*
 * Binds RechargeMoney2Activity's back row, amount field, submit button and grid into the
 * activity's fields. Clicks on the back row and the submit button go to onViewClick. The
 * constructor finds and casts each view by id, attaches debounced listeners to the two clickable
 * views and keeps them here. unbind nulls the activity's fields and detaches those listeners, and
 * throws if it is called a second time.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class RechargeMoney2Activity_ViewBinding implements Unbinder {
  private RechargeMoney2Activity target;

  /**
   * The two clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131296409;

  private View view2131297772;

  @UiThread
  public RechargeMoney2Activity_ViewBinding(RechargeMoney2Activity target) {
    // Binds against the window decor view, so each id is searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMoney2Activity_ViewBinding(final RechargeMoney2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.recharge_edt = Utils.findRequiredViewAsType(source, R.id.recharge_edt, "field 'recharge_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297772 = view;
    // Both listeners call the same onViewClick, which tells back from submit by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeMoney2Activity target = this.target;
    // A repeated unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.recharge_edt = null;
    target.submit_btn = null;
    target.recycleView = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
  }
}
