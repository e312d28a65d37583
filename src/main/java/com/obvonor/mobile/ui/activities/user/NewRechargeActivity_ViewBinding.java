/*
 * Binds the recharge screen's list, title, back row and recharge-record text to the fields of a
 * NewRechargeActivity, and sends clicks on the back row and the record text to its onViewClick.
 * The two clickable views are also kept in their own fields so unbind can remove their listeners.
 * unbind clears everything and may run only once.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class NewRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null here means the bindings were already cleared.
   */
  private NewRechargeActivity target;

  private View view7f0900c5;

  private View view7f090507;

  @UiThread
  public NewRechargeActivity_ViewBinding(NewRechargeActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRechargeActivity_ViewBinding(final NewRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The view is looked up once, cast into the activity field and kept in view7f0900c5. The same
    // instance then gets the listener here and loses it in unbind.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view7f0900c5 = view;
    // Both listeners forward to the same onViewClick, so that method has to tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_record_tv, "field 'recharge_record_tv' and method 'onViewClick'");
    target.recharge_record_tv = Utils.castView(view, R.id.recharge_record_tv, "field 'recharge_record_tv'", TextView.class);
    view7f090507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRechargeActivity target = this.target;
    // Because target is nulled below, a second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.title_tv = null;
    target.back_rlt = null;
    target.recharge_record_tv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
  }
}
