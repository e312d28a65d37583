/*
 * Binds the views of an account-details activity to its fields and sends clicks on four of them to
 * the activity's onViewClick. The constructor looks up each view by id under a root view, casts it
 * to the field's type and assigns it to the target. The clickable views are also kept here so that
 * unbind can detach their listeners later. The activity must be bound before it reads these
 * fields, and unbind may run only once.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class NewLifePayAccountDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
   */
  private NewLifePayAccountDetailsActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener. The same holds for the three
   * view fields below.
   */
  private View backRltView;

  private View nextBtnView;

  private View agreeLltView;

  private View agreeRltView;

  @UiThread
  public NewLifePayAccountDetailsActivity_ViewBinding(NewLifePayAccountDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLifePayAccountDetailsActivity_ViewBinding(final NewLifePayAccountDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing, with this description in the message.
    // castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    // Each of the four clickable views calls the same onViewClick, which must tell them apart by
    // the clicked view. The debouncing listener drops a repeat click that arrives before its reset
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
    target.bill_type_tv = Utils.findRequiredViewAsType(source, R.id.bill_type_tv, "field 'bill_type_tv'", TextView.class);
    target.bill_account_edt = Utils.findRequiredViewAsType(source, R.id.bill_account_edt, "field 'bill_account_edt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onViewClick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_llt, "field 'agree_llt' and method 'onViewClick'");
    target.agree_llt = Utils.castView(view, R.id.agree_llt, "field 'agree_llt'", LinearLayout.class);
    agreeLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.agree_img = Utils.findRequiredViewAsType(source, R.id.agree_img, "field 'agree_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agree_rlt, "field 'agree_rlt' and method 'onViewClick'");
    target.agree_rlt = Utils.castView(view, R.id.agree_rlt, "field 'agree_rlt'", RelativeLayout.class);
    agreeRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLifePayAccountDetailsActivity target = this.target;
    // Calling unbind a second time fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.city_tv = null;
    target.company_tv = null;
    target.bill_type_tv = null;
    target.bill_account_edt = null;
    target.next_btn = null;
    target.tvTitle = null;
    target.agree_llt = null;
    target.agree_img = null;
    target.agree_rlt = null;

    // The anonymous listeners capture target, so clearing them stops these views from keeping the
    // activity reachable.
    backRltView.setOnClickListener(null);
    backRltView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    agreeLltView.setOnClickListener(null);
    agreeLltView = null;
    agreeRltView.setOnClickListener(null);
    agreeRltView = null;
  }
}
