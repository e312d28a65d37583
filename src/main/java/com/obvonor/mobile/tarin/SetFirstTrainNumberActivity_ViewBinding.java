/*
 * Connects SetFirstTrainNumberActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id under a root view and casts it into the matching activity
 * field. For the back image and submit button it also installs a DebouncingOnClickListener that
 * forwards to onViewClick. unbind reverses this once: it nulls every field, detaches both
 * listeners and drops the target, so a second call throws.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class SetFirstTrainNumberActivity_ViewBinding implements Unbinder {
  private SetFirstTrainNumberActivity target;

  /**
   * Kept only so unbind can detach the back image's listener.
   */
  private View view2131296406;

  private View view2131297772;

  @UiThread
  public SetFirstTrainNumberActivity_ViewBinding(SetFirstTrainNumberActivity target) {
    // The single-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFirstTrainNumberActivity_ViewBinding(final SetFirstTrainNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id, so layout
    // and annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296406 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.bottom_rlt = Utils.findRequiredViewAsType(source, R.id.bottom_rlt, "field 'bottom_rlt'", RelativeLayout.class);
    target.first_tv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'first_tv'", TextView.class);
    target.second_tv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'second_tv'", TextView.class);
    target.third_tv = Utils.findRequiredViewAsType(source, R.id.third_tv, "field 'third_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297772 = view;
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
    SetFirstTrainNumberActivity target = this.target;
    // target is cleared first, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.rlv = null;
    target.bottom_rlt = null;
    target.first_tv = null;
    target.second_tv = null;
    target.third_tv = null;
    target.submit_btn = null;

    // Removing the listeners stops taps from reaching an activity whose view fields are now null.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
  }
}
