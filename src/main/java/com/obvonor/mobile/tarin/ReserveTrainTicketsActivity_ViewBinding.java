/*
 * Looks up the views of a ReserveTrainTicketsActivity screen, stores them in the activity's
 * fields, and sends clicks on seventeen of them to the activity's single onViewClick(View)
 * handler. That handler must tell the views apart by the view it receives. Each clickable view is
 * also kept in a private field here, so unbind() can later detach its listener. The constructor
 * has to run after the activity's content view is set, because every lookup is required. unbind()
 * undoes all of this exactly once.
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

/**
 * Holds the activity from construction until unbind(). While it does, the activity's view fields
 * stay populated and the click listeners stay attached.
 */
public class ReserveTrainTicketsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value here is what makes a second unbind() call throw instead of
   * running twice.
   */
  private ReserveTrainTicketsActivity target;

  /**
   * Each viewNNN field keeps one clickable view only so that unbind() can remove its listener. The
   * activity's own view fields are cleared separately.
   */
  private View view2131296282;

  private View view2131296331;

  private View view2131296334;

  private View view2131296344;

  private View view2131296406;

  private View view2131296576;

  private View view2131296588;

  private View view2131296589;

  private View view2131297178;

  private View view2131297249;

  private View view2131297250;

  private View view2131297557;

  private View view2131297763;

  private View view2131297772;

  private View view2131297868;

  private View view2131297893;

  private View view2131298118;

  @UiThread
  public ReserveTrainTicketsActivity_ViewBinding(ReserveTrainTicketsActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole window. This
    // only works once the activity has set its content view; otherwise every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveTrainTicketsActivity_ViewBinding(final ReserveTrainTicketsActivity target,
      View source) {
    // The activity is saved before any lookup. If a lookup throws, the constructor aborts, so the
    // activity is never left with only some fields bound.
    this.target = target;

    // Temporary reused for each clickable view: it is looked up, cast into the activity field,
    // kept for unbind(), then given a listener.
    View view;
    // The description string names both the field and the handler. findRequiredView puts it into
    // the IllegalStateException it throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.login_12306_btn, "field 'login_12306_btn' and method 'onViewClick'");
    // castView checks the found view against Button and throws with the field description if the
    // layout holds a different view class under this id.
    target.login_12306_btn = Utils.castView(view, R.id.login_12306_btn, "field 'login_12306_btn'", Button.class);
    // Keeping this reference lets unbind() call setOnClickListener(null) even after the activity
    // field has been nulled.
    view2131297178 = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread. A fast double tap therefore reaches onViewClick only once. This
    // applies across all views bound this way, not per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged, so onViewClick can switch on its id to decide
        // what to do.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve_hint_tv, "field 'reserve_hint_tv' and method 'onViewClick'");
    target.reserve_hint_tv = Utils.castView(view, R.id.reserve_hint_tv, "field 'reserve_hint_tv'", TextView.class);
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_adult_tv, "field 'add_adult_tv' and method 'onViewClick'");
    target.add_adult_tv = Utils.castView(view, R.id.add_adult_tv, "field 'add_adult_tv'", TextView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_children_tv, "field 'add_children_tv' and method 'onViewClick'");
    target.add_children_tv = Utils.castView(view, R.id.add_children_tv, "field 'add_children_tv'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_linkman_rlt, "field 'choose_linkman_rlt' and method 'onViewClick'");
    target.choose_linkman_rlt = Utils.castView(view, R.id.choose_linkman_rlt, "field 'choose_linkman_rlt'", RelativeLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // trip_protection_tv only gets a type-checked lookup and no listener. Taps in that area are
    // handled through trip_protection_rlt, which is bound at the end of the constructor.
    target.trip_protection_tv = Utils.findRequiredViewAsType(source, R.id.trip_protection_tv, "field 'trip_protection_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_remake_rlt, "field 'add_remake_rlt' and method 'onViewClick'");
    target.add_remake_rlt = Utils.castView(view, R.id.add_remake_rlt, "field 'add_remake_rlt'", RelativeLayout.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_tv, "field 'money_tv' and method 'onViewClick'");
    target.money_tv = Utils.castView(view, R.id.money_tv, "field 'money_tv'", TextView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_book_img, "field 'train_book_img' and method 'onViewClick'");
    target.train_book_img = Utils.castView(view, R.id.train_book_img, "field 'train_book_img'", ImageView.class);
    view2131297868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // remark_tv is display-only here: it is bound without a click listener, so it has no matching
    // viewNNN field.
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_down_img, "field 'up_down_img' and method 'onViewClick'");
    target.up_down_img = Utils.castView(view, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
    view2131298118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_rlt, "field 'money_rlt' and method 'onViewClick'");
    target.money_rlt = Utils.castView(view, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // person_llt is bound as a LinearLayout with no listener. If the layout uses another container
    // class under this id, the type check throws.
    target.person_llt = Utils.findRequiredViewAsType(source, R.id.person_llt, "field 'person_llt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_seats_online_rlt, "field 'choose_seats_online_rlt' and method 'onViewClick'");
    target.choose_seats_online_rlt = Utils.castView(view, R.id.choose_seats_online_rlt, "field 'choose_seats_online_rlt'", RelativeLayout.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_no_seats_img, "field 'accept_no_seats_img' and method 'onViewClick'");
    target.accept_no_seats_img = Utils.castView(view, R.id.accept_no_seats_img, "field 'accept_no_seats_img'", ImageView.class);
    view2131296282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_seats_online_img, "field 'choose_seats_online_img' and method 'onViewClick'");
    target.choose_seats_online_img = Utils.castView(view, R.id.choose_seats_online_img, "field 'choose_seats_online_img'", ImageView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_info, "field 'stop_info' and method 'onViewClick'");
    target.stop_info = Utils.castView(view, R.id.stop_info, "field 'stop_info'", TextView.class);
    view2131297763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining fields are display-only. Each gets one required, type-checked lookup and no
    // listener, so unbind() only nulls them.
    target.account_12306_name_tv = Utils.findRequiredViewAsType(source, R.id.account_12306_name_tv, "field 'account_12306_name_tv'", TextView.class);
    target.linkman_tv = Utils.findRequiredViewAsType(source, R.id.linkman_tv, "field 'linkman_tv'", TextView.class);
    target.choose_seats_online = Utils.findRequiredViewAsType(source, R.id.choose_seats_online, "field 'choose_seats_online'", RelativeLayout.class);
    target.start_name_tv = Utils.findRequiredViewAsType(source, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
    target.end_name_tv = Utils.findRequiredViewAsType(source, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.end_date_tv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'end_date_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.seat_type_tv = Utils.findRequiredViewAsType(source, R.id.seat_type_tv, "field 'seat_type_tv'", TextView.class);
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    target.choose_seats_tv = Utils.findRequiredViewAsType(source, R.id.choose_seats_tv, "field 'choose_seats_tv'", TextView.class);
    // trip_protection_rlt has a click handler but no activity field. The description mentions only
    // the method, and the view is reachable only through view2131297893.
    view = Utils.findRequiredView(source, R.id.trip_protection_rlt, "method 'onViewClick'");
    // This is the sole reference to trip_protection_rlt. unbind() needs it to detach the listener.
    view2131297893 = view;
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
    // Reads the activity into a local, then nulls the field before clearing anything. A repeated
    // call then fails at the guard instead of touching views a second time.
    ReserveTrainTicketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Any activity code
    // that reads these fields after unbind() will see null.
    target.login_12306_btn = null;
    target.back_img = null;
    target.reserve_hint_tv = null;
    target.add_adult_tv = null;
    target.add_children_tv = null;
    target.choose_linkman_rlt = null;
    target.trip_protection_tv = null;
    target.add_remake_rlt = null;
    target.money_tv = null;
    target.submit_btn = null;
    target.train_book_img = null;
    target.remark_tv = null;
    target.up_down_img = null;
    target.money_rlt = null;
    target.person_llt = null;
    target.choose_seats_online_rlt = null;
    target.accept_no_seats_img = null;
    target.choose_seats_online_img = null;
    target.stop_info = null;
    target.account_12306_name_tv = null;
    target.linkman_tv = null;
    target.choose_seats_online = null;
    target.start_name_tv = null;
    target.end_name_tv = null;
    target.start_date_tv = null;
    target.end_date_tv = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.seat_type_tv = null;
    target.use_time_tv = null;
    target.choose_seats_tv = null;

    // Each listener is detached before its field is nulled. The anonymous listeners capture the
    // activity, so leaving them attached would keep the activity reachable from the views.
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
    view2131298118.setOnClickListener(null);
    view2131298118 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296282.setOnClickListener(null);
    view2131296282 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131297763.setOnClickListener(null);
    view2131297763 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
  }
}
