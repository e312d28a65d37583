/*
 * Connects a NewAddLifePayActivity to the views of its layout. The constructor looks up each view
 * by id in source and stores it in the matching field of target. For nine clickable views it also
 * attaches a debounced listener that forwards the click to target.onViewClick, and it keeps each
 * of those views in a field here so that unbind can later detach the listener. unbind clears
 * target's fields and those listeners, and it may run only once.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class NewAddLifePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private NewAddLifePayActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove the listener it was
   * given; they are assigned in the constructor and nulled in unbind.
   */
  private View view2131296567;

  private View view2131297284;

  private View view2131296409;

  private View view2131296635;

  private View view2131296434;

  private View view2131297614;

  private View view2131296366;

  private View view2131296367;

  private View view2131297176;

  /**
   * Binds against the activity window's decor view, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public NewAddLifePayActivity_ViewBinding(NewAddLifePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread because it touches views. Utils.findRequiredView throws an exception
   * naming the field when an id is not found in source, so every id below must exist in the
   * layout.
   */
  @UiThread
  public NewAddLifePayActivity_ViewBinding(final NewAddLifePayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into target's field, saved for
    // unbind, and then given its listener.
    View view;
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
    // The description string appears only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.choose_bill_type_rlt, "field 'choose_bill_type_rlt' and method 'onViewClick'");
    target.choose_bill_type_rlt = Utils.castView(view, R.id.choose_bill_type_rlt, "field 'choose_bill_type_rlt'", RelativeLayout.class);
    view2131296567 = view;
    // DebouncingOnClickListener drops a click that follows too quickly after an earlier one, so a
    // fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bill_type_tv = Utils.findRequiredViewAsType(source, R.id.bill_type_tv, "field 'bill_type_tv'", TextView.class);
    target.bill_account_edt = Utils.findRequiredViewAsType(source, R.id.bill_account_edt, "field 'bill_account_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onViewClick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.agree_tv = Utils.findRequiredViewAsType(source, R.id.agree_tv, "field 'agree_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_rlt, "field 'company_rlt' and method 'onViewClick'");
    target.company_rlt = Utils.castView(view, R.id.company_rlt, "field 'company_rlt'", RelativeLayout.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_type_rlt, "field 'bill_type_rlt' and method 'onViewClick'");
    target.bill_type_rlt = Utils.castView(view, R.id.bill_type_rlt, "field 'bill_type_rlt'", RelativeLayout.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_img, "field 'scan_img' and method 'onViewClick'");
    target.scan_img = Utils.castView(view, R.id.scan_img, "field 'scan_img'", ImageView.class);
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are bound in one step with findRequiredViewAsType, which does
    // the lookup and the type check together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_llt, "field 'agree_llt' and method 'onViewClick'");
    target.agree_llt = Utils.castView(view, R.id.agree_llt, "field 'agree_llt'", LinearLayout.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.agree_img = Utils.findRequiredViewAsType(source, R.id.agree_img, "field 'agree_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agree_rlt, "field 'agree_rlt' and method 'onViewClick'");
    target.agree_rlt = Utils.castView(view, R.id.agree_rlt, "field 'agree_rlt'", RelativeLayout.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_rlt, "field 'location_rlt' and method 'onViewClick'");
    target.location_rlt = Utils.castView(view, R.id.location_rlt, "field 'location_rlt'", RelativeLayout.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddLifePayActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so this object no longer refers to the activity.
    this.target = null;

    // Fields are nulled so the activity no longer holds the bound views after unbinding.
    target.city_tv = null;
    target.company_tv = null;
    target.choose_bill_type_rlt = null;
    target.bill_type_tv = null;
    target.bill_account_edt = null;
    target.next_btn = null;
    target.agree_tv = null;
    target.back_rlt = null;
    target.company_rlt = null;
    target.bill_type_rlt = null;
    target.scan_img = null;
    target.tvTitle = null;
    target.agree_llt = null;
    target.agree_img = null;
    target.agree_rlt = null;
    target.location_rlt = null;
    target.account_tv = null;

    // Removing each listener breaks the link from the view back to target through the listener;
    // then the view reference itself is dropped.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
