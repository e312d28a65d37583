/*
 * Connects RobbingTrainTicketsActivity to its layout through Butter Knife. The constructor looks
 * up each view by id in the source view and stores the views the activity declares as fields. It
 * gives eleven of these views a debounced click listener that calls onViewClick with the clicked
 * view, and keeps each clicked view in a field of its own so unbind can detach the listener later.
 * The constructor runs on the UI thread once the layout exists. unbind may run once afterwards; a
 * second call throws.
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

/**
 * Butter Knife binding for RobbingTrainTicketsActivity: its views go into its fields and the clicks
 * of the route, date, picker, submit and back views go to onViewClick; each clicked view is kept
 * for unbind.
 */
public class RobbingTrainTicketsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind. unbind sets it to null and later treats null as the
     * sign that the bindings are already gone.
     */
    private RobbingTrainTicketsActivity target;
    /**
     * One field for each clickable view, kept so unbind can remove its listener. submit_btn and
     * back_img have no field in the activity, so these fields are the only references to them
     * here.
     */
    private View viewStartDateRlt;
    private View viewSubmitBtn;
    private View viewStartTv;
    private View viewEndTv;
    private View viewStartNameTv;
    private View viewEndNameTv;
    private View viewRightTv;
    private View viewBackImg;
    private View viewChooseTrainRlt;
    private View viewChooseSeatsRlt;
    private View viewChangeRlt;

    /**
     * Binds against the window's decor view, so the activity's content view has to be set first or
     * every required lookup fails.
     */
    @UiThread
    public RobbingTrainTicketsActivity_ViewBinding(RobbingTrainTicketsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. findRequiredView throws IllegalStateException when the id is
     * absent, and its message names the field or method from the description string. castView
     * throws when the view is not of the declared class. A layout missing any of these ids
     * therefore fails here at bind time, not on first use.
     */
    @UiThread
    public RobbingTrainTicketsActivity_ViewBinding(final RobbingTrainTicketsActivity target, View source) {
        this.target = target;

        // The same local is reused for each lookup. target is final so the anonymous listeners
        // below can capture the activity.
        View view;
        view = Utils.findRequiredView(source, R.id.start_date_rlt, "field 'start_date_rlt' and method 'onViewClick'");
        target.start_date_rlt = Utils.castView(view, R.id.start_date_rlt, "field 'start_date_rlt'", RelativeLayout.class);
        viewStartDateRlt = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the pending one has been handled, so a double tap reaches onViewClick once.
        // doClick passes on the clicked view, which onViewClick tells apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // submit_btn only gets the click listener; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClick'");
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'onViewClick'");
        target.start_tv = Utils.castView(view, R.id.start_tv, "field 'start_tv'", TextView.class);
        viewStartTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_tv, "field 'end_tv' and method 'onViewClick'");
        target.end_tv = Utils.castView(view, R.id.end_tv, "field 'end_tv'", TextView.class);
        viewEndTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_name_tv, "field 'start_name_tv' and method 'onViewClick'");
        target.start_name_tv = Utils.castView(view, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
        viewStartNameTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_name_tv, "field 'end_name_tv' and method 'onViewClick'");
        target.end_name_tv = Utils.castView(view, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
        viewEndNameTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onViewClick'");
        target.right_tv = Utils.castView(view, R.id.right_tv, "field 'right_tv'", TextView.class);
        viewRightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // back_img is, like submit_btn, bound for its click alone.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_train_rlt, "field 'choose_train_rlt' and method 'onViewClick'");
        target.choose_train_rlt = Utils.castView(view, R.id.choose_train_rlt, "field 'choose_train_rlt'", RelativeLayout.class);
        viewChooseTrainRlt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_seats_rlt, "field 'choose_seats_rlt' and method 'onViewClick'");
        target.choose_seats_rlt = Utils.castView(view, R.id.choose_seats_rlt, "field 'choose_seats_rlt'", RelativeLayout.class);
        viewChooseSeatsRlt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_rlt, "field 'change_rlt' and method 'onViewClick'");
        target.change_rlt = Utils.castView(view, R.id.change_rlt, "field 'change_rlt'", RelativeLayout.class);
        viewChangeRlt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These three views are display-only. They are bound as fields but get no listener, so
        // unbind only sets them to null.
        target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
        target.train_number_tv = Utils.findRequiredViewAsType(source, R.id.train_number_tv, "field 'train_number_tv'", TextView.class);
        target.train_seats_tv = Utils.findRequiredViewAsType(source, R.id.train_seats_tv, "field 'train_seats_tv'", TextView.class);
    }

    /**
     * target is set to null before anything is cleared. A second call then sees null and throws,
     * and never dereferences view fields that were already set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        RobbingTrainTicketsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields releases its references to the views; any access to them
        // after unbind gets null.
        target.start_date_rlt = null;
        target.start_tv = null;
        target.end_tv = null;
        target.start_name_tv = null;
        target.end_name_tv = null;
        target.right_tv = null;
        target.choose_train_rlt = null;
        target.choose_seats_rlt = null;
        target.change_rlt = null;
        target.start_date_tv = null;
        target.train_number_tv = null;
        target.train_seats_tv = null;

        // Removing the listeners needs the views kept here, because the activity fields were set
        // to null just above and two of these views never had fields.
        viewStartDateRlt.setOnClickListener(null);
        viewStartDateRlt = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
        viewStartTv.setOnClickListener(null);
        viewStartTv = null;
        viewEndTv.setOnClickListener(null);
        viewEndTv = null;
        viewStartNameTv.setOnClickListener(null);
        viewStartNameTv = null;
        viewEndNameTv.setOnClickListener(null);
        viewEndNameTv = null;
        viewRightTv.setOnClickListener(null);
        viewRightTv = null;
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewChooseTrainRlt.setOnClickListener(null);
        viewChooseTrainRlt = null;
        viewChooseSeatsRlt.setOnClickListener(null);
        viewChooseSeatsRlt = null;
        viewChangeRlt.setOnClickListener(null);
        viewChangeRlt = null;
    }
}
