/*
 * Connects UnionPay2Activity to its layout, filling its six view fields and sending clicks on four
 * of them to onViewClick. Construction finds each view by id and checks its type. unbind clears
 * the fields and listeners and keeps its own references to the clickable views.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class UnionPay2Activity_ViewBinding implements Unbinder {
  private UnionPay2Activity target;

  private View backRltView;
  private View payNumberTvView;
  private View paymentCodeLltView;
  private View coinPurseLltView;

  @UiThread
  public UnionPay2Activity_ViewBinding(UnionPay2Activity target) {
    // With this constructor, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionPay2Activity_ViewBinding(final UnionPay2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView fails if the view has a different type.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_number_tv, "field 'pay_number_tv' and method 'onViewClick'");
    target.pay_number_tv = Utils.castView(view, R.id.pay_number_tv, "field 'pay_number_tv'", TextView.class);
    payNumberTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two image views are only bound and get no click listener.
    target.bar_code_img = Utils.findRequiredViewAsType(source, R.id.bar_code_img, "field 'bar_code_img'", ImageView.class);
    target.qrcode_img = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcode_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.payment_code_llt, "field 'payment_code_llt' and method 'onViewClick'");
    target.payment_code_llt = Utils.castView(view, R.id.payment_code_llt, "field 'payment_code_llt'", LinearLayout.class);
    paymentCodeLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_purse_llt, "field 'coin_purse_llt' and method 'onViewClick'");
    target.coin_purse_llt = Utils.castView(view, R.id.coin_purse_llt, "field 'coin_purse_llt'", LinearLayout.class);
    coinPurseLltView = view;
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
    UnionPay2Activity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.pay_number_tv = null;
    target.bar_code_img = null;
    target.qrcode_img = null;
    target.payment_code_llt = null;
    target.coin_purse_llt = null;

    // Listeners are removed from the saved views, because the activity's own fields have already
    // been set to null above.
    backRltView.setOnClickListener(null);
    backRltView = null;
    payNumberTvView.setOnClickListener(null);
    payNumberTvView = null;
    paymentCodeLltView.setOnClickListener(null);
    paymentCodeLltView = null;
    coinPurseLltView.setOnClickListener(null);
    coinPurseLltView = null;
  }
}
