/*
 * Connects an AddCreditCardActivity to its layout views. The constructor looks up each required
 * view by id, casts it to its field type and stores it on the activity. It gives the back area,
 * the main button and the bank chooser debounced click listeners, all of which call onViewClicked.
 * unbind nulls the eight fields, detaches the three listeners and throws if it is called a second
 * time.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class AddCreditCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, and null afterwards.
   */
  private AddCreditCardActivity target;

  /**
   * Holds the back area only so that unbind can clear its click listener.
   */
  private View view2131296988;

  /**
   * Holds the main button only so that unbind can clear its click listener.
   */
  private View view2131296460;

  /**
   * Holds the bank chooser only so that unbind can clear its click listener.
   */
  private View view2131296559;

  @UiThread
  public AddCreditCardActivity_ViewBinding(AddCreditCardActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCreditCardActivity_ViewBinding(final AddCreditCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes findRequiredView or castView throw, with the
    // given description naming the field.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", RelativeLayout.class);
    view2131296988 = view;
    // Debounced, so a burst of taps on the back area reaches onViewClicked once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handling use findRequiredViewAsType, which finds
    // and casts in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", EditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choiceBank, "field 'choiceBank' and method 'onViewClicked'");
    target.choiceBank = Utils.castView(view, R.id.choiceBank, "field 'choiceBank'", RelativeLayout.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCreditCardActivity target = this.target;
    // Makes unbind single-use. Later steps dereference the stored views, which are nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.line = null;
    target.cardNumber = null;
    target.bankName = null;
    target.userName = null;
    target.btnLogin = null;
    target.choiceBank = null;

    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
