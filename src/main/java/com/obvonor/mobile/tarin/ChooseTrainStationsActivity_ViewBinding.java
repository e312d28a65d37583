/*
 * Binds the station picker's index list, search field and back button from a root view into the
 * activity's fields. Back-button clicks go to oniewClick through a debouncing listener, and unbind
 * reverses all of this once.
 */
package com.obvonor.mobile.tarin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.mobile.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChooseTrainStationsActivity_ViewBinding implements Unbinder {
  private ChooseTrainStationsActivity target;

  private View imgBackView;

  @UiThread
  public ChooseTrainStationsActivity_ViewBinding(ChooseTrainStationsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTrainStationsActivity_ViewBinding(final ChooseTrainStationsActivity target,
      View source) {
    this.target = target;

    View view;
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.serch_city_edt = Utils.findRequiredViewAsType(source, R.id.serch_city_edt, "field 'serch_city_edt'", EditText.class);
    // Throws when imgBack is absent; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'oniewClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", TextView.class);
    // Kept here so unbind can still detach the listener after the activity's field is nulled.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTrainStationsActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
    target.serch_city_edt = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
