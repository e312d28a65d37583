/*
 * Connects Forget12306QuestinoActivity's back_img to its field and forwards its debounced taps to
 * onViewClick. unbind nulls the field and removes the listener once, and a repeated call throws
 * IllegalStateException.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class Forget12306QuestinoActivity_ViewBinding implements Unbinder {
  private Forget12306QuestinoActivity target;

  private View backImgView;

  @UiThread
  public Forget12306QuestinoActivity_ViewBinding(Forget12306QuestinoActivity target) {
    // Searches the activity window's decor view, which contains the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forget12306QuestinoActivity_ViewBinding(final Forget12306QuestinoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks back_img.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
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
    Forget12306QuestinoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.back_img = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
