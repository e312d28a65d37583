/*
 * Finds OnlyTestActivity's four buttons, stores them in its fields and forwards their clicks to
 * onViewClicked(View). It also puts a listener on the root view that calls the no-argument
 * onViewClicked. Each view that gets a listener is kept in its own field so unbind can detach it.
 * unbind clears the activity fields and all five listeners, and a second call throws.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class OnlyTestActivity_ViewBinding implements Unbinder {
  private OnlyTestActivity target;

  private View view7f09032a;

  private View view7f090385;

  private View view7f090741;

  private View view7f09005a;

  /**
   * Holds the root passed as source, which is the decor view when the one-argument constructor is
   * used, so its listener can be removed in unbind.
   */
  private View viewSource;

  @UiThread
  public OnlyTestActivity_ViewBinding(OnlyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyTestActivity_ViewBinding(final OnlyTestActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails at once if the id is missing. Its message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.huafei, "field 'huafei' and method 'onViewClicked'");
    target.huafei = Utils.castView(view, R.id.huafei, "field 'huafei'", Button.class);
    view7f09032a = view;
    // Every button forwards to the same onViewClicked(View), which chooses the screen by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuliang, "field 'liuliang' and method 'onViewClicked'");
    target.liuliang = Utils.castView(view, R.id.liuliang, "field 'liuliang'", Button.class);
    view7f090385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youfen, "field 'youfen' and method 'onViewClicked'");
    target.youfen = Utils.castView(view, R.id.youfen, "field 'youfen'", Button.class);
    view7f090741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiayouka, "field 'jiayouka' and method 'onViewClicked'");
    target.jiayouka = Utils.castView(view, R.id.jiayouka, "field 'jiayouka'", Button.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The buttons have their own listeners, so they handle their own taps. The root listener fires
    // only for taps that no child handles.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.huafei = null;
    target.liuliang = null;
    target.youfen = null;
    target.jiayouka = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // anonymous classes that capture the activity.
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f090741.setOnClickListener(null);
    view7f090741 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    // The root listener also captures target and needs removing like the button listeners.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
