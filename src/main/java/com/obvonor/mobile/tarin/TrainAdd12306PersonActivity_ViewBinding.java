/*
 * Wires TrainAdd12306PersonActivity's list, back area and confirm text to its layout. The
 * constructor looks up each id under the given root and stores it in the activity's field. It also
 * gives back_rlt and sure_tv a debouncing listener that calls onViewClick. unbind may run once: it
 * nulls those fields and detaches both listeners.
 */
package com.obvonor.mobile.tarin;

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

public class TrainAdd12306PersonActivity_ViewBinding implements Unbinder {
  private TrainAdd12306PersonActivity target;

  private View view2131296409;

  private View view2131297778;

  @UiThread
  public TrainAdd12306PersonActivity_ViewBinding(TrainAdd12306PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainAdd12306PersonActivity_ViewBinding(final TrainAdd12306PersonActivity target,
      View source) {
    this.target = target;

    View view;
    // rlv has no click binding, so only its field is set.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // A missing id throws, naming both the field and the onViewClick method that need it.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view2131297778 = view;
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
    TrainAdd12306PersonActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.back_rlt = null;
    target.sure_tv = null;

    // Detaching stops taps from reaching an activity whose fields have just been nulled.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
  }
}
