/*
 * Connects ChooseCarAddressActivity's view fields to the views in its layout, sends clicks on
 * seven of those views to the activity's onViewClick method, and undoes both in unbind. The
 * one-argument constructor uses the window's decor view as the search root and hands off to the
 * two-argument constructor. That constructor looks up each required view by id, casts it to the
 * field's type, and keeps each clickable view in a view field so unbind can later detach its
 * listener. Utils throws when an id is not found under the source view, so the layout must already
 * be in place.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class ChooseCarAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. Only unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private ChooseCarAddressActivity target;

  /**
   * Each of these seven view fields holds a view that received a click listener, so unbind can
   * remove that listener after clearing the activity's own fields.
   */
  private View view2131296406;

  private View view2131296568;

  private View view2131297692;

  private View view2131296943;

  private View view2131296635;

  private View view2131296632;

  private View view2131296941;

  @UiThread
  public ChooseCarAddressActivity_ViewBinding(ChooseCarAddressActivity target) {
    // The whole window is the search root, so this constructor must run after the content view is
    // set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarAddressActivity_ViewBinding(final ChooseCarAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception Utils throws when the id is missing, so
    // the error names the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296406 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClick with the clicked view, so the activity
        // must tell the views apart by their id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_tv, "field 'choose_city_tv' and method 'onViewClick'");
    target.choose_city_tv = Utils.castView(view, R.id.choose_city_tv, "field 'choose_city_tv'", TextView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_img, "field 'shoucang_img' and method 'onViewClick'");
    target.shoucang_img = Utils.castView(view, R.id.shoucang_img, "field 'shoucang_img'", ImageView.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views are only assigned to fields and get no listener, so no view field keeps them for
    // unbind.
    target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", EditText.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.home_edit_icon = Utils.findRequiredViewAsType(source, R.id.home_edit_icon, "field 'home_edit_icon'", ImageView.class);
    target.company_edit_icon = Utils.findRequiredViewAsType(source, R.id.company_edit_icon, "field 'company_edit_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_rlt, "field 'home_rlt' and method 'onViewClick'");
    target.home_rlt = Utils.castView(view, R.id.home_rlt, "field 'home_rlt'", RelativeLayout.class);
    view2131296943 = view;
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
    target.home_show_tv = Utils.findRequiredViewAsType(source, R.id.home_show_tv, "field 'home_show_tv'", TextView.class);
    target.company_show_tv = Utils.findRequiredViewAsType(source, R.id.company_show_tv, "field 'company_show_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_edit_rlt, "field 'company_edit_rlt' and method 'onViewClick'");
    target.company_edit_rlt = Utils.castView(view, R.id.company_edit_rlt, "field 'company_edit_rlt'", RelativeLayout.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_edit_rlt, "field 'home_edit_rlt' and method 'onViewClick'");
    target.home_edit_rlt = Utils.castView(view, R.id.home_edit_rlt, "field 'home_edit_rlt'", RelativeLayout.class);
    view2131296941 = view;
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
    // The target is copied to a local before this.target is nulled, so the rest of unbind can
    // still clear the activity's fields while any later call hits the exception.
    ChooseCarAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any activity code that reads these fields gets null.
    target.back_img = null;
    target.choose_city_tv = null;
    target.shoucang_img = null;
    target.address_edit = null;
    target.rlv = null;
    target.home_edit_icon = null;
    target.company_edit_icon = null;
    target.home_rlt = null;
    target.company_rlt = null;
    target.home_show_tv = null;
    target.company_show_tv = null;
    target.company_edit_rlt = null;
    target.home_edit_rlt = null;

    // Setting each listener to null removes the view's reference to the anonymous listener, and
    // through it the reference to the activity.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
