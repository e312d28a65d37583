/*
 * Looks up the activity's views by ID into its fields and routes clicks on the back image, the add
 * image and the submit button to onViewClick; unbind undoes all of it. Each lookup throws if the
 * layout lacks the view, naming the field in the message. Each click listener ignores taps that
 * come in rapid succession.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class TrainAddPersonActivity_ViewBinding implements Unbinder {
  private TrainAddPersonActivity target;

  private View imgBackView;
  private View addLinkImgView;
  private View submitBtnView;

  @UiThread
  public TrainAddPersonActivity_ViewBinding(TrainAddPersonActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainAddPersonActivity_ViewBinding(final TrainAddPersonActivity target, View source) {
    this.target = target;

    View view;
    // The same view object is kept in a field so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.serch_person_edt = Utils.findRequiredViewAsType(source, R.id.serch_person_edt, "field 'serch_person_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_link_img, "field 'add_link_img' and method 'onViewClick'");
    target.add_link_img = Utils.castView(view, R.id.add_link_img, "field 'add_link_img'", ImageView.class);
    addLinkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.have_choose_tv = Utils.findRequiredViewAsType(source, R.id.have_choose_tv, "field 'have_choose_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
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
    TrainAddPersonActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields and detaches the listeners so these views no longer reference the released
    // activity.
    target.img_back = null;
    target.serch_person_edt = null;
    target.add_link_img = null;
    target.rlv = null;
    target.have_choose_tv = null;
    target.submit_btn = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    addLinkImgView.setOnClickListener(null);
    addLinkImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
