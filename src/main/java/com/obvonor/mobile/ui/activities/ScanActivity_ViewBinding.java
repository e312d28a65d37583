/*
 * The constructor finds each id in the source view, casts it into ScanActivity's fields and keeps
 * the four clickable views in fields of its own. unbind may run only once. It nulls the activity's
 * six fields and then detaches the four listeners through the views kept here.
 */
package com.obvonor.mobile.ui.activities;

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

/**
 * Binds the scan screen's title bar, its payment-code row, the album and torch buttons and the
 * torch's icon and label; the four clicks go to onViewClick.
 */
public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the check in unbind relies on this.
   */
  private ScanActivity target;

  /**
   * Held separately so the listeners can still be removed after the activity's fields are nulled.
   */
  private View backRltView;
  private View unionPayRltView;
  private View choicePhotoView;
  private View openDianView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Without an explicit source, ids are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // is used in that error's message.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    backRltView = view;
    // All four listeners pass the clicked view, so onViewClick tells them apart by that view.
    // Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.union_pay_rlt, "field 'union_pay_rlt' and method 'onViewClick'");
    target.union_pay_rlt = Utils.castView(view, R.id.union_pay_rlt, "field 'union_pay_rlt'", RelativeLayout.class);
    unionPayRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.choicePhoto, "field 'choicePhoto' and method 'onViewClick'");
    target.choicePhoto = Utils.castView(view, R.id.choicePhoto, "field 'choicePhoto'", LinearLayout.class);
    choicePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Same wiring as the album button, for the torch button openDian.
    view = Utils.findRequiredView(source, R.id.openDian, "field 'openDian' and method 'onViewClick'");
    target.openDian = Utils.castView(view, R.id.openDian, "field 'openDian'", LinearLayout.class);
    openDianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // ivDeng and tvDeng are display views with no listener, so unbind only nulls them.
    target.ivDeng = Utils.findRequiredViewAsType(source, R.id.diandeng, "field 'ivDeng'", ImageView.class);
    target.tvDeng = Utils.findRequiredViewAsType(source, R.id.tc_deng, "field 'tvDeng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws instead of dereferencing the nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.union_pay_rlt = null;
    target.choicePhoto = null;
    target.openDian = null;
    target.ivDeng = null;
    target.tvDeng = null;

    // Removing listeners after the fields are nulled is only possible because the views are held
    // in this class's own fields.
    backRltView.setOnClickListener(null);
    backRltView = null;
    unionPayRltView.setOnClickListener(null);
    unionPayRltView = null;
    choicePhotoView.setOnClickListener(null);
    choicePhotoView = null;
    openDianView.setOnClickListener(null);
    openDianView = null;
  }
}
