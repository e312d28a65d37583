/*
 * Shows the privacy policy prompt with accept and decline buttons and a message in which two
 * phrases act as links. initView builds the message from five string resources and makes the
 * second and fourth pieces clickable and coloured. Clicking them reports 1 or 2 to the
 * onPricyClick listener, so the caller can tell which phrase was tapped. onCreate binds the views,
 * then applies any stored title, message and button text, then wires the buttons, so setters and
 * listeners must be called before the first show.
 */
package com.obvonor.mobile.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvonor.mobile.R;

public class PrivacyPolicyDialog extends Dialog {

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private onPricyClick pricyClick;
    private String yesStr;
    private String noStr;
    private String titleStr;
    private String messageStr;
    private Button yes;
    private Button no;
    private TextView titleTv;
    private TextView messageTv;

    public void setNoOnclickListener(String noStr, onNoOnclickListener noOnclickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(String yesStr, onYesOnclickListener yesOnclickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * This listener is called from both clickable spans without a null check, so it must be set
     * before the user can tap a link.
     */
    public void setPricyClick(onPricyClick yesOnclickListener) {
        this.pricyClick = yesOnclickListener;
    }

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_dialog);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

    }

    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        // Runs after initView, so a message given through setMessage replaces the styled text with
        // plain text and removes both links.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }

        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {

        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        String str1 = getContext().getString(R.string.privacy_policy_1);
        String str2 = getContext().getString(R.string.privacy_policy_2);
        String str3 = getContext().getString(R.string.privacy_policy_3);
        String str4 = getContext().getString(R.string.privacy_policy_4);
        String str5 = getContext().getString(R.string.privacy_policy_5);


        // The five pieces are appended in order so that every span offset below can be computed
        // from their lengths alone.
        SpannableStringBuilder style = new SpannableStringBuilder();
         //设置文字
        style.append(str1);
        style.append(str2);
        style.append(str3);
        style.append(str4);
        style.append(str5);

        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                pricyClick.onNoClick(1);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                pricyClick.onNoClick(2);
            }
        };
        // The offsets are cumulative lengths: with pieces of 10, 6, 3 and 6 characters, the first
        // span covers [10, 16) and the second covers [19, 25). SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // later inserted at either edge outside the span.
        style.setSpan(clickableSpan, str1.length(), str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan1, str1.length() + str2.length() + str3.length(), str1.length() + str2.length() + str3.length() + str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(style);
         //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF13030"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFF13030"));
        style.setSpan(foregroundColorSpan, str1.length() , str1.length() + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan1, str1.length() + str2.length() + str3.length(), str1.length() + str2.length() + str3.length() + str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         //配置给TextView
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setHighlightColor(Color.TRANSPARENT);
        // Applied again once the colour spans and movement method are in place, so the view shows
        // the final styled text.
        messageTv.setText(style);
    }

    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
    public interface onPricyClick {
        void onNoClick(int i);
    }


}
