/*
 * Wires a user-center fragment's layout to its fields and click handling. The constructor looks up
 * twenty-four views in the given root and stores each one in a field of the fragment. It attaches
 * a debouncing listener to sixteen of them, and each listener forwards the click to the fragment's
 * single onViewClicked method. The binding keeps its own references to the fragment and to the
 * clickable views so that unbind can later null the fragment's fields and detach each listener.
 * The constructor must run on the UI thread before any of those fields are read, and unbind may
 * succeed only once afterwards.
 */
package com.obvonor.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;
import com.obvonor.mobile.widgets.ZoomScrollView;
import com.obvonor.mobile.widgets.roundedImageView.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so the owner can hold this object and release every bound
 * view through one call.
 */
public class TabUserCenterFragMent_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind treats the null state as proof that it
   * already ran.
   */
  private TabUserCenterFragMent target;

  /**
   * Each of these click fields keeps the same View object that was cast into the matching fragment
   * field. That lets unbind still detach the listeners after it has nulled the fragment's fields.
   */
  private View personInfoClick;
  private View hideAccountClick;
  private View moreTradeTVClick;
  private View dafuLLYClick;
  private View willSendLLYClick;
  private View willReceiveLLYClick;
  private View willEvaluateLLYClick;
  private View contentCollectLLYClick;
  private View promotionCodeLLYClick;
  private View onlineServiceLLYClick;
  private View addressRLYClick;
  private View accountRLYClick;
  private View securitySetRLYClick;
  private View aboutAsRLYClick;
  private View safe_rltClick;
  private View login_outClick;

  /**
   * A missing id or a view of the wrong class fails here with an exception naming the field from
   * the description string. So a layout edit that drops or changes one of these views breaks
   * binding at once, not at first use.
   */
  @UiThread
  public TabUserCenterFragMent_ViewBinding(final TabUserCenterFragMent target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a typed fragment field and a click listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one step; it is used for views that get no
    // click handler.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", CircleImageView.class);
    // Clickable views are first looked up untyped because the same object is used twice: cast into
    // the fragment field and kept in this binding's click field.
    view = Utils.findRequiredView(source, R.id.personInfo, "field 'personInfo' and method 'onViewClicked'");
    target.personInfo = Utils.castView(view, R.id.personInfo, "field 'personInfo'", RelativeLayout.class);
    personInfoClick = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click on
    // any bound view is still pending in the same frame, so a rapid double tap produces a single
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All sixteen listeners call the same method with the clicked view, and that argument is
        // the only thing that tells the sources apart.
        target.onViewClicked(clicked);
      }
    });
    // Display-only text views, bound without listeners and without click fields.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.idTV = Utils.findRequiredViewAsType(source, R.id.idTV, "field 'idTV'", TextView.class);
    // Same pattern as personInfo, with an ImageView as the required class.
    view = Utils.findRequiredView(source, R.id.hideAccount, "field 'hideAccount' and method 'onViewClicked'");
    target.hideAccount = Utils.castView(view, R.id.hideAccount, "field 'hideAccount'", ImageView.class);
    hideAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTradeTV, "field 'moreTradeTV' and method 'onViewClicked'");
    target.moreTradeTV = Utils.castView(view, R.id.moreTradeTV, "field 'moreTradeTV'", TextView.class);
    moreTradeTVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dafuLLY, "field 'dafuLLY' and method 'onViewClicked'");
    target.dafuLLY = Utils.castView(view, R.id.dafuLLY, "field 'dafuLLY'", LinearLayout.class);
    dafuLLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.willSendLLY, "field 'willSendLLY' and method 'onViewClicked'");
    target.willSendLLY = Utils.castView(view, R.id.willSendLLY, "field 'willSendLLY'", LinearLayout.class);
    willSendLLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.willReceiveLLY, "field 'willReceiveLLY' and method 'onViewClicked'");
    target.willReceiveLLY = Utils.castView(view, R.id.willReceiveLLY, "field 'willReceiveLLY'", LinearLayout.class);
    willReceiveLLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.willEvaluateLLY, "field 'willEvaluateLLY' and method 'onViewClicked'");
    target.willEvaluateLLY = Utils.castView(view, R.id.willEvaluateLLY, "field 'willEvaluateLLY'", LinearLayout.class);
    willEvaluateLLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentCollectLLY, "field 'contentCollectLLY' and method 'onViewClicked'");
    target.contentCollectLLY = Utils.castView(view, R.id.contentCollectLLY, "field 'contentCollectLLY'", LinearLayout.class);
    contentCollectLLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotionCodeLLY, "field 'promotionCodeLLY' and method 'onViewClicked'");
    target.promotionCodeLLY = Utils.castView(view, R.id.promotionCodeLLY, "field 'promotionCodeLLY'", LinearLayout.class);
    promotionCodeLLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineServiceLLY, "field 'onlineServiceLLY' and method 'onViewClicked'");
    target.onlineServiceLLY = Utils.castView(view, R.id.onlineServiceLLY, "field 'onlineServiceLLY'", LinearLayout.class);
    onlineServiceLLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressRLY, "field 'addressRLY' and method 'onViewClicked'");
    target.addressRLY = Utils.castView(view, R.id.addressRLY, "field 'addressRLY'", RelativeLayout.class);
    addressRLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountRLY, "field 'accountRLY' and method 'onViewClicked'");
    target.accountRLY = Utils.castView(view, R.id.accountRLY, "field 'accountRLY'", RelativeLayout.class);
    accountRLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.securitySetRLY, "field 'securitySetRLY' and method 'onViewClicked'");
    target.securitySetRLY = Utils.castView(view, R.id.securitySetRLY, "field 'securitySetRLY'", RelativeLayout.class);
    securitySetRLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutAsRLY, "field 'aboutAsRLY' and method 'onViewClicked'");
    target.aboutAsRLY = Utils.castView(view, R.id.aboutAsRLY, "field 'aboutAsRLY'", RelativeLayout.class);
    aboutAsRLYClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views from here through scrollView carry no listener, so unbind only nulls their fragment
    // fields.
    target.contentCount = Utils.findRequiredViewAsType(source, R.id.contentCount, "field 'contentCount'", TextView.class);
    target.couponsCountTV = Utils.findRequiredViewAsType(source, R.id.couponsCountTV, "field 'couponsCountTV'", TextView.class);
    target.ivTag4 = Utils.findRequiredViewAsType(source, R.id.ivTag4, "field 'ivTag4'", ImageView.class);
    target.allMoneyTV = Utils.findRequiredViewAsType(source, R.id.allMoneyTV, "field 'allMoneyTV'", TextView.class);
    // The field name differs from the layout id, so renaming either side must keep this pairing
    // intact.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'scrollView'", ZoomScrollView.class);
    // Resumes the clickable pattern; both remaining clickable views are RelativeLayouts.
    view = Utils.findRequiredView(source, R.id.safe_rlt, "field 'safe_rlt' and method 'onViewClicked'");
    target.safe_rlt = Utils.castView(view, R.id.safe_rlt, "field 'safe_rlt'", RelativeLayout.class);
    safe_rltClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last clickable view; its listener forwards to the same handler as all the others.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'onViewClicked'");
    target.login_out = Utils.castView(view, R.id.login_out, "field 'login_out'", RelativeLayout.class);
    login_outClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this version, or the fragment
   * fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be reached after this.target has been
    // cleared.
    TabUserCenterFragMent target = this.target;
    // A second call throws rather than doing nothing. For example, calling unbind from two
    // lifecycle callbacks fails on the second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later call takes the branch above even if a step below
    // fails.
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected even if the fragment object
    // lives on; any code that reads these fields after unbind sees null.
    target.headImage = null;
    target.personInfo = null;
    target.nameTV = null;
    target.idTV = null;
    target.hideAccount = null;
    target.moreTradeTV = null;
    target.dafuLLY = null;
    target.willSendLLY = null;
    target.willReceiveLLY = null;
    target.willEvaluateLLY = null;
    target.contentCollectLLY = null;
    target.promotionCodeLLY = null;
    target.onlineServiceLLY = null;
    target.addressRLY = null;
    target.accountRLY = null;
    target.securitySetRLY = null;
    target.aboutAsRLY = null;
    target.contentCount = null;
    target.couponsCountTV = null;
    target.ivTag4 = null;
    target.allMoneyTV = null;
    target.scrollView = null;
    target.safe_rlt = null;
    target.login_out = null;

    // Each anonymous listener captured the constructor's target, so a listener left on its view
    // would keep the fragment reachable through that view; setting null breaks the link. The click
    // fields are used here because the fragment fields were already nulled above.
    personInfoClick.setOnClickListener(null);
    personInfoClick = null;
    hideAccountClick.setOnClickListener(null);
    hideAccountClick = null;
    moreTradeTVClick.setOnClickListener(null);
    moreTradeTVClick = null;
    dafuLLYClick.setOnClickListener(null);
    dafuLLYClick = null;
    willSendLLYClick.setOnClickListener(null);
    willSendLLYClick = null;
    willReceiveLLYClick.setOnClickListener(null);
    willReceiveLLYClick = null;
    willEvaluateLLYClick.setOnClickListener(null);
    willEvaluateLLYClick = null;
    contentCollectLLYClick.setOnClickListener(null);
    contentCollectLLYClick = null;
    promotionCodeLLYClick.setOnClickListener(null);
    promotionCodeLLYClick = null;
    onlineServiceLLYClick.setOnClickListener(null);
    onlineServiceLLYClick = null;
    addressRLYClick.setOnClickListener(null);
    addressRLYClick = null;
    accountRLYClick.setOnClickListener(null);
    accountRLYClick = null;
    securitySetRLYClick.setOnClickListener(null);
    securitySetRLYClick = null;
    aboutAsRLYClick.setOnClickListener(null);
    aboutAsRLYClick = null;
    safe_rltClick.setOnClickListener(null);
    safe_rltClick = null;
    // After this line every field of the binding is null, and the object holds no view or fragment
    // reference.
    login_outClick.setOnClickListener(null);
    login_outClick = null;
  }
}
