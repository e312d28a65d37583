/*
 * Wires the union-pay opening screen's views into an OpenUnionPayActivity. The constructor looks
 * up each required view in the source hierarchy, casts it and stores it in the activity's field.
 * Five of those views also get a debouncing click listener that forwards to the activity's
 * onViewClick, and each of them is kept in a private field so that unbind can detach its listener
 * later. agree_img is bound as a field only and gets no listener. unbind may run only once,
 * because a second call finds target already cleared and throws.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

/**
 * @desc: 开通银联支付
 */
public class OpenUnionPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; the null check in unbind uses it to reject a
   * repeat call.
   */
  private OpenUnionPayActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four view fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131296409;

  private View view2131297655;

  private View view2131296366;

  private View view2131297772;

  private View view2131298135;

  @UiThread
  public OpenUnionPayActivity_ViewBinding(OpenUnionPayActivity target) {
    // With only an activity, the search starts from the window's decor view, so the activity's
    // layout must be set before binding. findRequiredView throws for any id the layout lacks.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenUnionPayActivity_ViewBinding(final OpenUnionPayActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast to its field's type, remembered for unbind and
    // given a listener. The description string only appears in the error raised when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    // DebouncingOnClickListener suppresses a click that arrives right after another, so rapid taps
    // reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_rlt, "field 'second_rlt' and method 'onViewClick'");
    target.second_rlt = Utils.castView(view, R.id.second_rlt, "field 'second_rlt'", RelativeLayout.class);
    view2131297655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_llt, "field 'agree_llt' and method 'onViewClick'");
    target.agree_llt = Utils.castView(view, R.id.agree_llt, "field 'agree_llt'", LinearLayout.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // agree_img has no click handler, so it is fetched and cast in one step and is not remembered
    // for unbind.
    target.agree_img = Utils.findRequiredViewAsType(source, R.id.agree_img, "field 'agree_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_agree_tv, "field 'user_agree_tv' and method 'onViewClick'");
    target.user_agree_tv = Utils.castView(view, R.id.user_agree_tv, "field 'user_agree_tv'", TextView.class);
    view2131298135 = view;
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
    OpenUnionPayActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields sees null rather than the old
    // views.
    target.back_rlt = null;
    target.second_rlt = null;
    target.agree_llt = null;
    target.submit_btn = null;
    target.agree_img = null;
    target.user_agree_tv = null;

    // Each anonymous listener holds the activity, so removing the listeners drops the views'
    // references back to it.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
  }
}
