/*
 * Connects an AddCommentsActivity to its layout views. The constructor finds each required view by
 * id, casts it and stores it in the activity's fields. It also routes clicks on the back image and
 * the submit button to onViewClick through debouncing listeners. unbind reverses this by nulling
 * the fields and removing those two listeners. It can succeed only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.obvonor.mobile.ui.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

public class AddCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding was already
   * released.
   */
  private AddCommentsActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back image.
   */
  private View view2131296406;

  /**
   * Kept only so that unbind can remove the click listener from the submit button.
   */
  private View view2131297772;

  @UiThread
  public AddCommentsActivity_ViewBinding(AddCommentsActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run, as it does
    // in onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentsActivity_ViewBinding(final AddCommentsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source. The
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296406 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // call onViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.intro_edt = Utils.findRequiredViewAsType(source, R.id.intro_edt, "field 'intro_edt'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rg_bottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rg_bottom'", RadioGroup.class);
    target.rb_jiaban = Utils.findRequiredViewAsType(source, R.id.rb_jiaban, "field 'rb_jiaban'", RadioButton.class);
    target.rb_chuxing = Utils.findRequiredViewAsType(source, R.id.rb_chuxing, "field 'rb_chuxing'", RadioButton.class);
    target.rb_chuchai = Utils.findRequiredViewAsType(source, R.id.rb_chuchai, "field 'rb_chuchai'", RadioButton.class);
    target.rb_qita = Utils.findRequiredViewAsType(source, R.id.rb_qita, "field 'rb_qita'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentsActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.intro_edt = null;
    target.tv_count = null;
    target.submit_btn = null;
    target.rg_bottom = null;
    target.rb_jiaban = null;
    target.rb_chuxing = null;
    target.rb_chuchai = null;
    target.rb_qita = null;

    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297772.setOnClickListener(null);
    view2131297772 = null;
  }
}
