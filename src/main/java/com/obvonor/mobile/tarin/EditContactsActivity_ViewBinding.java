/*
 * Wires the contact-edit activity's back button, save button, card-type row and list to its
 * fields. Each of the three clickable views forwards to onViewClick through a debouncing listener,
 * while the list gets no click handler. unbind, allowed once, nulls the fields and detaches the
 * three listeners through the views kept in this object.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class EditContactsActivity_ViewBinding implements Unbinder {
  private EditContactsActivity target;

  private View backImgView;

  private View saveTvView;

  private View addCardNoRltView;

  @UiThread
  public EditContactsActivity_ViewBinding(EditContactsActivity target) {
    // Looks up views inside the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContactsActivity_ViewBinding(final EditContactsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when back_img is missing from the layout; the string names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
    // reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'save_tv' and method 'onViewClick'");
    target.save_tv = Utils.castView(view, R.id.save_tv, "field 'save_tv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_card_no_rlt, "field 'add_card_no_rlt' and method 'onViewClick'");
    target.add_card_no_rlt = Utils.castView(view, R.id.add_card_no_rlt, "field 'add_card_no_rlt'", RelativeLayout.class);
    addCardNoRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Required like the others, but bound only as a field with no listener to clear later.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContactsActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.save_tv = null;
    target.add_card_no_rlt = null;
    target.rlv = null;

    // Uses the view references held here, because the activity's fields were just nulled.
    backImgView.setOnClickListener(null);
    backImgView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    addCardNoRltView.setOnClickListener(null);
    addCardNoRltView = null;
  }
}
