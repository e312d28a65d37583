/*
 * Agreement step before UpIdcardActivity. The user can open the introduction and user agreement
 * pages in WebViewActivity, and must tick the agreement row before submit moves on. isAgree is
 * reset in intiPre and flipped on each tap of agree_llt, and the tick image and submit background
 * follow it. The layout comes from getLayoutId.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;

public class OpenUnionPayActivity extends MyBaseActivity {
    /**
     * Both paths are appended to RestfulServer with no separator, so any slash between them has to
     * come from RestfulServer.
     */
    public static final String INTRO = "Storage/data/UnionPay/qrcodeIntroduction.html";
    public static final String AGREE = "Storage/data/UnionPay/userAgreement.html";
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.second_rlt)
    RelativeLayout second_rlt;
    @BindView(R.id.agree_img)
    ImageView agree_img;
    @BindView(R.id.user_agree_tv)
    TextView user_agree_tv;
    @BindView(R.id.agree_llt)
    LinearLayout agree_llt;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    private boolean isAgree;


    @OnClick({R.id.back_rlt, R.id.second_rlt, R.id.user_agree_tv, R.id.agree_llt,
            R.id.submit_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.agree_llt:
                // Flips the flag. After the first tap it is true, with the orange tick and the
                // button_red_bg background. A second tap restores the unticked image and
                // next_button_bg.
                isAgree = !isAgree;
                if (isAgree) {
                    agree_img.setImageResource(R.drawable.icon_choice_bg_orange_select);
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                } else {
                    agree_img.setImageResource(R.drawable.train_home_icon_unselect);
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                }
                break;
            case R.id.second_rlt:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", app.getAppConfig().RestfulServer + INTRO);
                startActivity(intent);
                break;
            case R.id.user_agree_tv:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("webUrl",
                        app.getAppConfig().RestfulServer + AGREE);
                startActivity(intent1);
                break;
            case R.id.submit_btn:
                // The background change is only visual: submit stays clickable, and while unticked
                // it shows a toast and goes no further.
                if (!isAgree) {
                    showToast("请勾选同意用户协议");
                    return;
                }
                startActivity(new Intent(this, UpIdcardActivity.class));
                // This screen is finished after starting UpIdcardActivity, so going back from
                // there skips the agreement.
                finish();
                break;
        }
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        // Set after super.intiPre, so each time intiPre runs the agreement starts unticked.
        isAgree = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_union_pay;
    }
}
