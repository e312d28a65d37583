/*
 * A help screen with one collapsible section. Each tap on question_rlt flips isExpand, then shows
 * or hides fapiao_llt and swaps the fapiao_img icon to match. intiPre resets the flag and intiView
 * renders it, so the section always starts collapsed.
 */
package com.obvonor.mobile.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

public class QuestionActivity extends MyBaseActivity{
    @BindView(R.id.question_rlt)
    RelativeLayout question_rlt;
    @BindView(R.id.fapiao_llt)
    LinearLayout fapiao_llt;
    @BindView(R.id.fapiao_img)
    ImageView fapiao_img;
    @OnClick({R.id.back_rlt,R.id.question_rlt})
    public void onViewClick(View view){
        switch (view.getId()){
            case  R.id.back_rlt:
                finish();
                break;
            case R.id.question_rlt:
                // The flag flips before rendering. From the collapsed start, the first tap sets it
                // to true and shows fapiao_llt with expand_icon.
                isExpand=!isExpand;
                if(isExpand){
                    fapiao_llt.setVisibility(View.VISIBLE);
                    fapiao_img.setImageResource(R.drawable.expand_icon);
                }else {
                    fapiao_llt.setVisibility(View.GONE);
                    fapiao_img.setImageResource(R.drawable.close_expand_icon);
                }
                break;
        }
    }
    /**
     * This is the single source of the section's state. onViewClick and intiView render from it
     * identically, so any change to the expanded look must be made in both places.
     */
    private boolean isExpand=false;

    @Override
    protected void intiPre() {
        super.intiPre();
        isExpand=false;

    }

    @Override
    protected void intiView() {
        super.intiView();
        if(isExpand){
            fapiao_llt.setVisibility(View.VISIBLE);
            fapiao_img.setImageResource(R.drawable.expand_icon);
        }else {
            fapiao_llt.setVisibility(View.GONE);
            fapiao_img.setImageResource(R.drawable.close_expand_icon);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }
}
