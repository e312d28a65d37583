/*
 * Connects RefueCardActivity's annotated fields to the views in its layout and sends clicks on
 * imgBack, more, Recharge and tv_vi to onViewClicked. The one-argument constructor searches the
 * activity's whole window, while the two-argument one searches a given root. Each click-bound view
 * is kept in a field so that unbind can remove its listener. unbind nulls every bound field and
 * listener, and a second call throws.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class RefueCardActivity_ViewBinding implements Unbinder {
  private RefueCardActivity target;

  /**
   * Holds the imgBack view so unbind can remove its click listener; the next three fields do the
   * same for more, Recharge and tv_vi.
   */
  private View view2131296988;

  private View view2131297254;

  private View view2131296272;

  private View view2131298038;

  @UiThread
  public RefueCardActivity_ViewBinding(RefueCardActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefueCardActivity_ViewBinding(final RefueCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, so a missing
    // view fails at bind time instead of as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", RelativeLayout.class);
    view2131296988 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a bound view
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are only looked up and cast, so no field keeps them for unbind.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Recharge, "field 'Recharge' and method 'onViewClicked'");
    target.Recharge = Utils.castView(view, R.id.Recharge, "field 'Recharge'", Button.class);
    view2131296272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", EditText.class);
    target.charged = Utils.findRequiredViewAsType(source, R.id.charged, "field 'charged'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.cardNumberList = Utils.findRequiredViewAsType(source, R.id.cardNumberList, "field 'cardNumberList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_vi, "field 'tvVi' and method 'onViewClicked'");
    target.tvVi = Utils.castView(view, R.id.tv_vi, "field 'tvVi'", TextView.class);
    view2131298038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choieLv = Utils.findRequiredViewAsType(source, R.id.choieLv, "field 'choieLv'", LinearLayout.class);
    target.zhifu = Utils.findRequiredViewAsType(source, R.id.zhifu, "field 'zhifu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefueCardActivity target = this.target;
    // This check makes a second unbind call fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.more = null;
    target.recycleView = null;
    target.Recharge = null;
    target.cardNumber = null;
    target.charged = null;
    target.balance = null;
    target.cardNumberList = null;
    target.tvVi = null;
    target.choieLv = null;
    target.zhifu = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // the target after unbinding.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131296272.setOnClickListener(null);
    view2131296272 = null;
    view2131298038.setOnClickListener(null);
    view2131298038 = null;
  }
}
