/*
 * An info screen of seven collapsible rule sections. ButterKnife binds the views and the click
 * handler from the annotations, and onViewClick passes each heading to toggle along with its body
 * and arrow. Whether a section is open is held only in its body's visibility, so nothing else
 * needs to be kept in step.
 */
package com.obvonor.mobile.tarin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

/**
 * 购票须知: seven sections of rules; tapping a section's heading opens or closes it and turns
 * its arrow.
 */
public class BookingTrainTicketsRulesActivity extends MyBaseActivity {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.get_ticket_explain_rlt)
    RelativeLayout get_ticket_explain_rlt;
    @BindView(R.id.get_ticket_explain_llt)
    LinearLayout get_ticket_explain_llt;
    @BindView(R.id.get_img)
    ImageView get_img;
    @BindView(R.id.verification_explain_rlt)
    RelativeLayout verification_explain_rlt;
    @BindView(R.id.verification_explain_llt)
    LinearLayout verification_explain_llt;
    @BindView(R.id.verification_img)
    ImageView verification_img;
    @BindView(R.id.buy_ticket_rlt)
    RelativeLayout buy_ticket_rlt;
    @BindView(R.id.buy_ticket_llt)
    LinearLayout buy_ticket_llt;
    @BindView(R.id.buy_img)
    ImageView buy_img;
    @BindView(R.id.refund_ticket_rlt)
    RelativeLayout refund_ticket_rlt;
    @BindView(R.id.refund_ticket_llt)
    LinearLayout refund_ticket_llt;
    @BindView(R.id.refund_img)
    ImageView refund_img;
    @BindView(R.id.refund_ticket_charge_rlt)
    RelativeLayout refund_ticket_charge_rlt;
    @BindView(R.id.refund_ticket_charge_llt)
    LinearLayout refund_ticket_charge_llt;
    @BindView(R.id.refund_charge_img)
    ImageView refund_charge_img;
    @BindView(R.id.refund_alter_adjust_rlt)
    RelativeLayout refund_alter_adjust_rlt;
    @BindView(R.id.refund_alter_adjust_llt)
    LinearLayout refund_alter_adjust_llt;
    @BindView(R.id.refund_alter_adjust_img)
    ImageView refund_alter_adjust_img;
    @BindView(R.id.statement_rlt)
    RelativeLayout statement_rlt;
    @BindView(R.id.statement_llt)
    LinearLayout statement_llt;
    @BindView(R.id.statement_img)
    ImageView statement_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booking_train_tickets_rules;
    }

    /**
     * Only the ids listed here reach the switch, so a new heading must be added both here and as a
     * case below.
     */
    @OnClick({R.id.back_img, R.id.get_ticket_explain_rlt, R.id.verification_explain_rlt, R.id.buy_ticket_rlt,
            R.id.refund_ticket_rlt, R.id.refund_ticket_charge_rlt, R.id.refund_alter_adjust_rlt, R.id.statement_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.get_ticket_explain_rlt:
                toggle(get_ticket_explain_llt, get_img);
                break;
            case R.id.verification_explain_rlt:
                toggle(verification_explain_llt, verification_img);
                break;
            case R.id.buy_ticket_rlt:
                toggle(buy_ticket_llt, buy_img);
                break;
            case R.id.refund_ticket_rlt:
                toggle(refund_ticket_llt, refund_img);
                break;
            case R.id.refund_ticket_charge_rlt:
                toggle(refund_ticket_charge_llt, refund_charge_img);
                break;
            case R.id.refund_alter_adjust_rlt:
                toggle(refund_alter_adjust_llt, refund_alter_adjust_img);
                break;
            case R.id.statement_rlt:
                toggle(statement_llt, statement_img);
                break;
        }
    }

    private static void toggle(LinearLayout section, ImageView arrow) {
        // Anything not VISIBLE, whether GONE or INVISIBLE, counts as closed, so the tap opens it;
        // the starting state comes from the layout.
        boolean open = section.getVisibility() != View.VISIBLE;
        section.setVisibility(open ? View.VISIBLE : View.GONE);
        // The rotation is set to an absolute value, 180 when open and 0 when closed, so repeated
        // taps alternate the arrow instead of adding up turns.
        arrow.animate().rotation(open ? 180 : 0);
    }
}
