/*
 * Binds the views of TrainTicketsActivity's layout to the activity's fields through the Butter
 * Knife library and sends clicks from fourteen of them to one handler, target.onViewClick. The
 * two-argument constructor looks up each id under source and stores the typed view in the target.
 * For each clickable view it also keeps the view in a view2131... field and attaches a debouncing
 * listener. unbind undoes this: it nulls every target field, detaches each stored listener and
 * drops the stored views, so each binding instance can be released only once.
 */
package com.obvonor.mobile.tarin;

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

public class TrainTicketsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released,
   * which is how unbind rejects a second call.
   */
  private TrainTicketsActivity target;

  /**
   * Clickable views are kept only so unbind can remove their click listeners; there is one such
   * field for each of the fourteen views wired to onViewClick.
   */
  private View view2131624603;

  private View view2131624605;

  private View view2131624607;

  private View view2131624608;

  private View view2131624610;

  private View view2131624614;

  private View view2131624618;

  private View view2131624620;

  private View view2131624621;

  private View view2131624615;

  private View view2131624633;

  private View view2131624623;

  private View view2131624622;

  private View view2131624624;

  /**
   * Uses the window's decor view as the search root, so every id below must be found in the
   * activity's whole window content; call it only after setContentView, or the required lookups
   * fail.
   */
  @UiThread
  public TrainTicketsActivity_ViewBinding(TrainTicketsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds all sixteen ids. findRequiredView throws when an id
   * is absent, and castView throws when the view is not of the expected class, so a layout
   * mismatch shows up here at binding time rather than as a null field later.
   */
  @UiThread
  public TrainTicketsActivity_ViewBinding(final TrainTicketsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when this lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'onViewClick'");
    target.start_tv = Utils.castView(view, R.id.start_tv, "field 'start_tv'", TextView.class);
    // Kept separately from the target's field so unbind can still detach this listener after it
    // clears that field.
    view2131624603 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap calls onViewClick once. Every clickable view shares
    // onViewClick, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_name_tv, "field 'start_name_tv' and method 'onViewClick'");
    target.start_name_tv = Utils.castView(view, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
    view2131624605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_tv, "field 'end_tv' and method 'onViewClick'");
    target.end_tv = Utils.castView(view, R.id.end_tv, "field 'end_tv'", TextView.class);
    view2131624607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_name_tv, "field 'end_name_tv' and method 'onViewClick'");
    target.end_name_tv = Utils.castView(view, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
    view2131624608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date_rlt, "field 'start_date_rlt' and method 'onViewClick'");
    target.start_date_rlt = Utils.castView(view, R.id.start_date_rlt, "field 'start_date_rlt'", RelativeLayout.class);
    view2131624610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Bound as a field only, with no click listener, so it has no view2131... field and unbind
    // only nulls it.
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choice_icon, "field 'choice_icon' and method 'onViewClick'");
    target.choice_icon = Utils.castView(view, R.id.choice_icon, "field 'choice_icon'", ImageView.class);
    view2131624614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131624618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rules_tv, "field 'rules_tv' and method 'onViewClick'");
    target.rules_tv = Utils.castView(view, R.id.rules_tv, "field 'rules_tv'", TextView.class);
    view2131624620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlysee_high_speed_tv, "field 'onlysee_high_speed_tv' and method 'onViewClick'");
    target.onlysee_high_speed_tv = Utils.castView(view, R.id.onlysee_high_speed_tv, "field 'onlysee_high_speed_tv'", TextView.class);
    view2131624621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Like the others, taps here go to the same onViewClick, so adding a new clickable view needs
    // a matching branch there.
    view = Utils.findRequiredView(source, R.id.ticket_robbing_llt, "field 'ticket_robbing_llt' and method 'onViewClick'");
    target.ticket_robbing_llt = Utils.castView(view, R.id.ticket_robbing_llt, "field 'ticket_robbing_llt'", LinearLayout.class);
    view2131624615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_robbing_processing_llt, "field 'ticket_robbing_processing_llt' and method 'onViewClick'");
    target.ticket_robbing_processing_llt = Utils.castView(view, R.id.ticket_robbing_processing_llt, "field 'ticket_robbing_processing_llt'", LinearLayout.class);
    view2131624633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_order_list_img, "field 'train_order_list_img' and method 'onViewClick'");
    target.train_order_list_img = Utils.castView(view, R.id.train_order_list_img, "field 'train_order_list_img'", TextView.class);
    view2131624623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131624622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Display-only like start_date_tv; only change_rlt on the next lines gets a click listener.
    target.change_img = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'change_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.change_rlt, "field 'change_rlt' and method 'onViewClick'");
    target.change_rlt = Utils.castView(view, R.id.change_rlt, "field 'change_rlt'", RelativeLayout.class);
    view2131624624 = view;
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
    // The target is copied to a local before the field is cleared, so the lines below can still
    // null its views. The null check makes a second unbind throw at once instead of failing
    // partway on the already-nulled view fields.
    TrainTicketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields read null, and the binding no longer reaches the views
    // through the target.
    target.start_tv = null;
    target.start_name_tv = null;
    target.end_tv = null;
    target.end_name_tv = null;
    target.start_date_rlt = null;
    target.start_date_tv = null;
    target.choice_icon = null;
    target.submit_btn = null;
    target.rules_tv = null;
    target.onlysee_high_speed_tv = null;
    target.ticket_robbing_llt = null;
    target.ticket_robbing_processing_llt = null;
    target.train_order_list_img = null;
    target.back_img = null;
    target.change_img = null;
    target.change_rlt = null;

    // Each anonymous listener captures target, so a view that outlives the activity would
    // otherwise keep the activity reachable through its listener.
    view2131624603.setOnClickListener(null);
    view2131624603 = null;
    view2131624605.setOnClickListener(null);
    view2131624605 = null;
    view2131624607.setOnClickListener(null);
    view2131624607 = null;
    view2131624608.setOnClickListener(null);
    view2131624608 = null;
    view2131624610.setOnClickListener(null);
    view2131624610 = null;
    view2131624614.setOnClickListener(null);
    view2131624614 = null;
    view2131624618.setOnClickListener(null);
    view2131624618 = null;
    view2131624620.setOnClickListener(null);
    view2131624620 = null;
    view2131624621.setOnClickListener(null);
    view2131624621 = null;
    view2131624615.setOnClickListener(null);
    view2131624615 = null;
    view2131624633.setOnClickListener(null);
    view2131624633 = null;
    view2131624623.setOnClickListener(null);
    view2131624623 = null;
    view2131624622.setOnClickListener(null);
    view2131624622 = null;
    view2131624624.setOnClickListener(null);
    view2131624624 = null;
  }
}
