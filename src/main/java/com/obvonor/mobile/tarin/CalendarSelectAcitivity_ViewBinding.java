/*
 * Binds the date-picker screen's back row, confirm text and calendar widget into the activity, and
 * sends taps on the first two to onViewClick through debouncing listeners. unbind clears the
 * fields, detaches both listeners, and throws if called a second time.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;
import com.rich.library.CalendarSelectView;

public class CalendarSelectAcitivity_ViewBinding implements Unbinder {
  private CalendarSelectAcitivity target;

  /**
   * Kept only so unbind can detach the back row's listener; the next field does the same for the
   * confirm text.
   */
  private View view2131296409;

  private View view2131297778;

  @UiThread
  public CalendarSelectAcitivity_ViewBinding(CalendarSelectAcitivity target) {
    // The search starts from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarSelectAcitivity_ViewBinding(final CalendarSelectAcitivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The calendar gets no listener here; the activity reads its selection when the confirm text
    // is tapped.
    target.csv = Utils.findRequiredViewAsType(source, R.id.calendar_select, "field 'csv'", CalendarSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarSelectAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.sure_tv = null;
    target.csv = null;

    // Removing the listeners drops their captured reference to the activity, so a surviving view
    // does not keep it reachable.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
  }
}
