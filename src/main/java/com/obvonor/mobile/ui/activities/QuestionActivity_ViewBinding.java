/*
 * Butter Knife binder for QuestionActivity. The constructor finds question_rlt, fapiao_llt and
 * fapiao_img in the source view and assigns them to the activity fields. It routes clicks on
 * question_rlt and back_rlt to onViewClick through debouncing listeners. unbind clears the fields
 * and listeners, and works only once.
 */
package com.obvonor.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Kept so unbind can remove the toggle listener.
   */
  private View questionRltView;

  /**
   * back_rlt has no field in the activity, so this reference is the only way unbind can reach its
   * listener.
   */
  private View backRltView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.question_rlt, "field 'question_rlt' and method 'onViewClick'");
    target.question_rlt = Utils.castView(view, R.id.question_rlt, "field 'question_rlt'", RelativeLayout.class);
    questionRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.fapiao_llt = Utils.findRequiredViewAsType(source, R.id.fapiao_llt, "field 'fapiao_llt'", LinearLayout.class);
    target.fapiao_img = Utils.findRequiredViewAsType(source, R.id.fapiao_img, "field 'fapiao_img'", ImageView.class);
    // back_rlt must exist in the layout even without a field, and the error message here names
    // only the method.
    view = Utils.findRequiredView(source, R.id.back_rlt, "method 'onViewClick'");
    backRltView = view;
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
    QuestionActivity target = this.target;
    // A repeat call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_rlt = null;
    target.fapiao_llt = null;
    target.fapiao_img = null;

    // Both listeners capture the activity, so each is detached before its view reference is
    // dropped.
    questionRltView.setOnClickListener(null);
    questionRltView = null;
    backRltView.setOnClickListener(null);
    backRltView = null;
  }
}
