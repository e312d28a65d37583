/*
 * Binds the rules screen's views into the activity's fields and sends clicks on eight of them to
 * the activity's onViewClick. The constructor finds each view by id in the source tree, casts it
 * and stores it on the target. For clickable rows it also keeps a private reference and installs a
 * debouncing listener. unbind reverses this: it clears the target reference, nulls each bound
 * field, then detaches and forgets each view that has a listener. Construct once after the layout
 * is set and call unbind once; a second unbind throws.
 */
package com.obvonor.mobile.tarin;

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

public class BookingTrainTicketsRulesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private BookingTrainTicketsRulesActivity target;

  /**
   * Held only so unbind can remove the click listener from the back image; the seven view fields
   * below serve the same role for the other clickable rows.
   */
  private View view2131296406;

  private View view2131296868;

  private View view2131298149;

  private View view2131296493;

  private View view2131297543;

  private View view2131297541;

  private View view2131297534;

  private View view2131297755;

  @UiThread
  public BookingTrainTicketsRulesActivity_ViewBinding(BookingTrainTicketsRulesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingTrainTicketsRulesActivity_ViewBinding(final BookingTrainTicketsRulesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these views stops binding at that view.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296406 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable row shares this one handler, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_ticket_explain_rlt, "field 'get_ticket_explain_rlt' and method 'onViewClick'");
    target.get_ticket_explain_rlt = Utils.castView(view, R.id.get_ticket_explain_rlt, "field 'get_ticket_explain_rlt'", RelativeLayout.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The inner layout and image of each row are bound without listeners; only the row containers
    // and the back image react to taps.
    target.get_ticket_explain_llt = Utils.findRequiredViewAsType(source, R.id.get_ticket_explain_llt, "field 'get_ticket_explain_llt'", LinearLayout.class);
    target.get_img = Utils.findRequiredViewAsType(source, R.id.get_img, "field 'get_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.verification_explain_rlt, "field 'verification_explain_rlt' and method 'onViewClick'");
    target.verification_explain_rlt = Utils.castView(view, R.id.verification_explain_rlt, "field 'verification_explain_rlt'", RelativeLayout.class);
    view2131298149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.verification_explain_llt = Utils.findRequiredViewAsType(source, R.id.verification_explain_llt, "field 'verification_explain_llt'", LinearLayout.class);
    target.verification_img = Utils.findRequiredViewAsType(source, R.id.verification_img, "field 'verification_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buy_ticket_rlt, "field 'buy_ticket_rlt' and method 'onViewClick'");
    target.buy_ticket_rlt = Utils.castView(view, R.id.buy_ticket_rlt, "field 'buy_ticket_rlt'", RelativeLayout.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.buy_ticket_llt = Utils.findRequiredViewAsType(source, R.id.buy_ticket_llt, "field 'buy_ticket_llt'", LinearLayout.class);
    target.buy_img = Utils.findRequiredViewAsType(source, R.id.buy_img, "field 'buy_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_ticket_rlt, "field 'refund_ticket_rlt' and method 'onViewClick'");
    target.refund_ticket_rlt = Utils.castView(view, R.id.refund_ticket_rlt, "field 'refund_ticket_rlt'", RelativeLayout.class);
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_ticket_llt = Utils.findRequiredViewAsType(source, R.id.refund_ticket_llt, "field 'refund_ticket_llt'", LinearLayout.class);
    target.refund_img = Utils.findRequiredViewAsType(source, R.id.refund_img, "field 'refund_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_ticket_charge_rlt, "field 'refund_ticket_charge_rlt' and method 'onViewClick'");
    target.refund_ticket_charge_rlt = Utils.castView(view, R.id.refund_ticket_charge_rlt, "field 'refund_ticket_charge_rlt'", RelativeLayout.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_ticket_charge_llt = Utils.findRequiredViewAsType(source, R.id.refund_ticket_charge_llt, "field 'refund_ticket_charge_llt'", LinearLayout.class);
    target.refund_charge_img = Utils.findRequiredViewAsType(source, R.id.refund_charge_img, "field 'refund_charge_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.refund_alter_adjust_rlt, "field 'refund_alter_adjust_rlt' and method 'onViewClick'");
    target.refund_alter_adjust_rlt = Utils.castView(view, R.id.refund_alter_adjust_rlt, "field 'refund_alter_adjust_rlt'", RelativeLayout.class);
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refund_alter_adjust_llt = Utils.findRequiredViewAsType(source, R.id.refund_alter_adjust_llt, "field 'refund_alter_adjust_llt'", LinearLayout.class);
    target.refund_alter_adjust_img = Utils.findRequiredViewAsType(source, R.id.refund_alter_adjust_img, "field 'refund_alter_adjust_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.statement_rlt, "field 'statement_rlt' and method 'onViewClick'");
    target.statement_rlt = Utils.castView(view, R.id.statement_rlt, "field 'statement_rlt'", RelativeLayout.class);
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.statement_llt = Utils.findRequiredViewAsType(source, R.id.statement_llt, "field 'statement_llt'", LinearLayout.class);
    target.statement_img = Utils.findRequiredViewAsType(source, R.id.statement_img, "field 'statement_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingTrainTicketsRulesActivity target = this.target;
    // The target is nulled right after this check, so calling unbind again fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object itself stays
    // reachable.
    target.back_img = null;
    target.get_ticket_explain_rlt = null;
    target.get_ticket_explain_llt = null;
    target.get_img = null;
    target.verification_explain_rlt = null;
    target.verification_explain_llt = null;
    target.verification_img = null;
    target.buy_ticket_rlt = null;
    target.buy_ticket_llt = null;
    target.buy_img = null;
    target.refund_ticket_rlt = null;
    target.refund_ticket_llt = null;
    target.refund_img = null;
    target.refund_ticket_charge_rlt = null;
    target.refund_ticket_charge_llt = null;
    target.refund_charge_img = null;
    target.refund_alter_adjust_rlt = null;
    target.refund_alter_adjust_llt = null;
    target.refund_alter_adjust_img = null;
    target.statement_rlt = null;
    target.statement_llt = null;
    target.statement_img = null;

    // Listeners are removed too because each anonymous listener captures the target, so a view
    // that outlives the activity would otherwise keep it reachable.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131298149.setOnClickListener(null);
    view2131298149 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;
  }
}
