/*
 * Binds the views of PersonalInfoActivity's layout into the activity's fields and sends clicks on
 * five row containers to the activity's onViewClicked method. The two-argument constructor finds
 * each view by id and casts it to the field's type. It attaches a debounced click listener to each
 * clickable view and keeps those five views in its own fields. unbind reverses this: it drops the
 * target reference, nulls every bound field on the activity and detaches the five listeners. It
 * can succeed only once per binding.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvonor.mobile.R;
import com.obvonor.mobile.widgets.roundedImageView.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Each of these private view fields holds one clickable view so that unbind can clear its
   * listener later. The activity's own fields are nulled before that happens.
   */
  private View view2131296988;

  private View view2131296561;

  private View view2131296564;

  private View view2131296563;

  private View view2131296560;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binds against the activity's window decor view, so every id is searched for in the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", RelativeLayout.class);
    view2131296988 = view;
    // All five listeners call the same activity method, which gets the clicked view so it can tell
    // the rows apart. The debouncing listener drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views like this one are bound without a listener, so this class keeps no field
    // for them.
    target.HeadImage = Utils.findRequiredViewAsType(source, R.id.HeadImage, "field 'HeadImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.choiceHeadImage, "field 'choiceHeadImage' and method 'onViewClicked'");
    target.choiceHeadImage = Utils.castView(view, R.id.choiceHeadImage, "field 'choiceHeadImage'", RelativeLayout.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.trueName = Utils.findRequiredViewAsType(source, R.id.trueName, "field 'trueName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choiceTrueName, "field 'choiceTrueName' and method 'onViewClicked'");
    target.choiceTrueName = Utils.castView(view, R.id.choiceTrueName, "field 'choiceTrueName'", RelativeLayout.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choiceSex, "field 'choiceSex' and method 'onViewClicked'");
    target.choiceSex = Utils.castView(view, R.id.choiceSex, "field 'choiceSex'", RelativeLayout.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.birthDay = Utils.findRequiredViewAsType(source, R.id.birthDay, "field 'birthDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choiceBirth, "field 'choiceBirth' and method 'onViewClicked'");
    target.choiceBirth = Utils.castView(view, R.id.choiceBirth, "field 'choiceBirth'", RelativeLayout.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", SimpleDraweeView.class);
    target.userCompanyTv = Utils.findRequiredViewAsType(source, R.id.user_company_tv, "field 'userCompanyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind fails here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.HeadImage = null;
    target.choiceHeadImage = null;
    target.userName = null;
    target.trueName = null;
    target.choiceTrueName = null;
    target.sex = null;
    target.choiceSex = null;
    target.birthDay = null;
    target.choiceBirth = null;
    target.userImg = null;
    target.userCompanyTv = null;

    // Listeners are cleared through the views kept in this class, because the activity's fields
    // were nulled above. This releases the anonymous listeners, which hold a reference to the
    // activity.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
  }
}
