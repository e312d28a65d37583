/*
 * Connects AdvertisementActivity's ad_img and time_tv fields to views found under a root view.
 * Clicks on both are routed to onViewClick through debouncing listeners. unbind reverses this by
 * clearing the fields and listeners, and it can run only once.
 */
package com.obvonor.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  private View adImgView;

  private View timeTvView;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // The window's decor view serves as the root for finding both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'ad_img' and method 'onViewClick'");
    target.ad_img = Utils.castView(view, R.id.ad_img, "field 'ad_img'", ImageView.class);
    adImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'time_tv' and method 'onViewClick'");
    target.time_tv = Utils.castView(view, R.id.time_tv, "field 'time_tv'", TextView.class);
    timeTvView = view;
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
    AdvertisementActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_img = null;
    target.time_tv = null;

    adImgView.setOnClickListener(null);
    adImgView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
  }
}
