/*
 * Connects a MjTakeCarOrderActivity to its layout. The constructor finds four required views under
 * a root view and stores them in the activity's fields, and it also wires the back image to the
 * activity's onViewClick. unbind may be called only once; it nulls those fields and detaches the
 * listener through the separately kept view.
 */
package com.obvonor.mobile.mjtaxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MjTakeCarOrderActivity_ViewBinding implements Unbinder {
  private MjTakeCarOrderActivity target;

  private View backImgView;

  @UiThread
  public MjTakeCarOrderActivity_ViewBinding(MjTakeCarOrderActivity target) {
    // With a single argument, the search root is the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjTakeCarOrderActivity_ViewBinding(final MjTakeCarOrderActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // Fetched untyped because this view is both the backImg field and the click source; its
    // listener forwards to onViewClick, which finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.no_order = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'no_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjTakeCarOrderActivity target = this.target;
    // A second call throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rlv = null;
    target.backImg = null;
    target.no_order = null;

    // Uses the saved view because target.backImg was already nulled above.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
