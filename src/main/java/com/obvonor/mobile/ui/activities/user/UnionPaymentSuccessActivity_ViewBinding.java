/*
 * Attaches views found under a source view to fields of UnionPaymentSuccessActivity, and releases
 * them again. The one-argument constructor uses the activity's decor view as the source. The
 * two-argument constructor looks up each id and throws when a required view is missing or of the
 * wrong type. It also gives complete_tv a click listener that forwards to onViewClick. unbind
 * nulls every field and removes that listener, and may be called only once.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

/**
 * Binds the seven views of UnionPaymentSuccessActivity; a click on complete_tv goes to onViewClick.
 */
public class UnionPaymentSuccessActivity_ViewBinding implements Unbinder {
  private UnionPaymentSuccessActivity target;

  /**
   * Kept separately so unbind can still remove the listener after target.complete_tv has been
   * nulled.
   */
  private View completeTvView;

  @UiThread
  public UnionPaymentSuccessActivity_ViewBinding(UnionPaymentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionPaymentSuccessActivity_ViewBinding(final UnionPaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.icon_img = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'icon_img'", ImageView.class);
    target.pay_status_tv = Utils.findRequiredViewAsType(source, R.id.pay_status_tv, "field 'pay_status_tv'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.true_money_tv = Utils.findRequiredViewAsType(source, R.id.true_money_tv, "field 'true_money_tv'", TextView.class);
    target.origin_money_tv = Utils.findRequiredViewAsType(source, R.id.origin_money_tv, "field 'origin_money_tv'", TextView.class);
    target.coupon_tv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'coupon_tv'", TextView.class);
    // complete_tv needs both a field and a click handler, so the view is looked up once, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.complete_tv, "field 'complete_tv' and method 'onViewClick'");
    target.complete_tv = Utils.castView(view, R.id.complete_tv, "field 'complete_tv'", TextView.class);
    completeTvView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the
    // previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionPaymentSuccessActivity target = this.target;
    // target is set to null below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_img = null;
    target.pay_status_tv = null;
    target.shop_name = null;
    target.true_money_tv = null;
    target.origin_money_tv = null;
    target.coupon_tv = null;
    target.complete_tv = null;

    // Removing the listener drops the view's reference to the forwarding lambda and, through it,
    // to the activity.
    completeTvView.setOnClickListener(null);
    completeTvView = null;
  }
}
