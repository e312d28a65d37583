/*
 * Connects views from the activity's layout to fields of TelephoneChargesActivity, routes clicks
 * on five of them to its onViewClicked, and undoes both in unbind. The constructor finds each
 * required view by id under a root view, casts it to the field's type and assigns it to the
 * target. For each clickable view it also keeps its own reference, so unbind can detach the
 * listener after the target's fields are gone. unbind is meant to run once after construction; a
 * second call throws.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class TelephoneChargesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then acts as the marker that bindings were already cleared.
   */
  private TelephoneChargesActivity target;

  /**
   * These five references exist only so unbind can remove click listeners, because by then the
   * matching target fields are already null.
   */
  private View cleanListenerView;

  private View txlListenerView;

  private View rechargeListenerView;

  private View imgBackListenerView;

  private View moreListenerView;

  @UiThread
  public TelephoneChargesActivity_ViewBinding(TelephoneChargesActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelephoneChargesActivity_ViewBinding(final TelephoneChargesActivity target, View source) {
    this.target = target;

    View view;
    // In ButterKnife, a missing id or a view of the wrong type raises an exception whose message
    // includes the quoted description, so a layout change fails right here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // A clickable view is fetched once, then cast and stored on the target, and also kept locally
    // for unbind.
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", ImageView.class);
    cleanListenerView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same onViewClicked, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txl, "field 'txl' and method 'onViewClicked'");
    target.txl = Utils.castView(view, R.id.txl, "field 'txl'", ImageView.class);
    txlListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Recharge, "field 'Recharge' and method 'onViewClicked'");
    target.Recharge = Utils.castView(view, R.id.Recharge, "field 'Recharge'", Button.class);
    rechargeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", RelativeLayout.class);
    imgBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These text views are bound without listeners, so unbind only has to null them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dis_account_name_tv = Utils.findRequiredViewAsType(source, R.id.dis_account_name_tv, "field 'dis_account_name_tv'", TextView.class);
    target.dis_account_endtime_tv = Utils.findRequiredViewAsType(source, R.id.dis_account_endtime_tv, "field 'dis_account_endtime_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneChargesActivity target = this.target;
    // Reading target into a local and checking it first makes a repeated unbind fail loudly
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.clean = null;
    target.txl = null;
    target.recycleView = null;
    target.Recharge = null;
    target.imgBack = null;
    target.title = null;
    target.line = null;
    target.city = null;
    target.score = null;
    target.more = null;
    target.dis_account_name_tv = null;
    target.dis_account_endtime_tv = null;

    // Listeners are detached through the saved references, not the target's fields, which were
    // nulled just above.
    cleanListenerView.setOnClickListener(null);
    cleanListenerView = null;
    txlListenerView.setOnClickListener(null);
    txlListenerView = null;
    rechargeListenerView.setOnClickListener(null);
    rechargeListenerView = null;
    imgBackListenerView.setOnClickListener(null);
    imgBackListenerView = null;
    moreListenerView.setOnClickListener(null);
    moreListenerView = null;
  }
}
