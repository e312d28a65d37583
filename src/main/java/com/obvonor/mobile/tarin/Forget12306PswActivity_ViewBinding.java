/*
 * Connects Forget12306PswActivity to its views. The constructor finds each required view in the
 * source tree and casts it into the activity's field. For the three clickable ids it also installs
 * a listener that forwards taps to onViewClick. unbind reverses this by nulling the fields and
 * detaching those listeners, and a second unbind call throws.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class Forget12306PswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to detect a repeated call.
   */
  private Forget12306PswActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View backImgView;

  private View chooseTypeCardTvView;

  private View submitBtnView;

  @UiThread
  public Forget12306PswActivity_ViewBinding(Forget12306PswActivity target) {
    // For an activity, the lookups search the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forget12306PswActivity_ViewBinding(final Forget12306PswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the layout lacks back_img. A broken
    // layout therefore fails at bind time, not on a later tap.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops rapid repeat taps, and doClick hands the tapped view to
    // onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The five text fields, the card-type label's sibling views and the code label need no
    // listeners, so they are only found and cast.
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_type_card_tv, "field 'choose_type_card_tv' and method 'onViewClick'");
    target.choose_type_card_tv = Utils.castView(view, R.id.choose_type_card_tv, "field 'choose_type_card_tv'", TextView.class);
    chooseTypeCardTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.card_no_edt = Utils.findRequiredViewAsType(source, R.id.card_no_edt, "field 'card_no_edt'", EditText.class);
    target.psw_edt = Utils.findRequiredViewAsType(source, R.id.psw_edt, "field 'psw_edt'", EditText.class);
    target.confirm_psw_edt = Utils.findRequiredViewAsType(source, R.id.confirm_psw_edt, "field 'confirm_psw_edt'", EditText.class);
    target.yanzheng_edt = Utils.findRequiredViewAsType(source, R.id.yanzheng_edt, "field 'yanzheng_edt'", EditText.class);
    target.get_yanzheng_code_tv = Utils.findRequiredViewAsType(source, R.id.get_yanzheng_code_tv, "field 'get_yanzheng_code_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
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
    Forget12306PswActivity target = this.target;
    // A repeated unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.phone_edt = null;
    target.choose_type_card_tv = null;
    target.card_no_edt = null;
    target.psw_edt = null;
    target.confirm_psw_edt = null;
    target.yanzheng_edt = null;
    target.get_yanzheng_code_tv = null;
    target.submit_btn = null;

    // Listeners are cleared before the references are dropped, so the views stop holding callbacks
    // into the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    chooseTypeCardTvView.setOnClickListener(null);
    chooseTypeCardTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
