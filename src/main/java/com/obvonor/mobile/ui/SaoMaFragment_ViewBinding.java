/*
 * Assigns SaoMaFragment's tab strip and pager from the inflated view when ButterKnife.bind builds
 * this binding, and nulls them again in unbind.
 */
package com.obvonor.mobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class SaoMaFragment_ViewBinding implements Unbinder {
  private SaoMaFragment target;

  @UiThread
  public SaoMaFragment_ViewBinding(SaoMaFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type, so a layout mismatch
    // fails at bind time.
    target.dataTab = Utils.findRequiredViewAsType(source, R.id.data_tab, "field 'dataTab'", TabLayout.class);
    target.dataVp = Utils.findRequiredViewAsType(source, R.id.data_vp, "field 'dataVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaoMaFragment target = this.target;
    // target is cleared before the fields, so any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataTab = null;
    target.dataVp = null;
  }
}
