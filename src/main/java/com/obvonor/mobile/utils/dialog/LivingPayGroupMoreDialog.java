/*
 * Offers a menu of actions for a payment group: add an account, rename the group, delete it, or
 * close. Each action row forwards to its own optional listener, and a row whose listener is null
 * does nothing. onCreate binds the views, applies the stored title and then wires the rows, so
 * setTitle and the listener setters must run before the dialog is first shown. Only the outer
 * close area dismisses the dialog by itself; the close image and the action rows leave dismissing
 * to their listeners.
 */
package com.obvonor.mobile.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.mobile.R;

public class LivingPayGroupMoreDialog extends Dialog {

    private onCloseOnclickListener closeOnclickListener;
    private onModifyGroupOnclickListener modifyGroupOnclickListener;
    private onAddAcountOnclickListener addAcountOnclickListener;
    private onDeleteOnclickListener deleteOnclickListener;


    private String title;
    private TextView title_tv;

    private LinearLayout add_account_llt, modify_group_name_llt, delete_group_llt;

    /**
     * In this setter and the other three listener setters, the String argument is not stored; only
     * the listener is kept.
     */
    public void setCloseOnclickListener(String titleStr, onCloseOnclickListener closeOnclickListener) {
        this.closeOnclickListener = closeOnclickListener;
    }

    public void setModifyGroupOnclickListener(String nextStr, onModifyGroupOnclickListener modifyGroupOnclickListener) {
        this.modifyGroupOnclickListener = modifyGroupOnclickListener;
    }

    public void setAddAcountOnclickListener(String titleStr, onAddAcountOnclickListener addAcountOnclickListener) {
        this.addAcountOnclickListener = addAcountOnclickListener;
    }

    public void setDeleteOnclickListener(String nextStr, onDeleteOnclickListener deleteOnclickListener) {
        this.deleteOnclickListener = deleteOnclickListener;
    }

    private ImageView close_img;

    public LivingPayGroupMoreDialog(Context context) {
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livingpay_group_more_dialg_layout);
        // Taps outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {

        // Calls the close listener instead of dismissing, so a caller that wants the dialog gone
        // must dismiss it from that callback.
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeOnclickListener != null) {
                    closeOnclickListener.onCloseClick();
                }
            }
        });

        add_account_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addAcountOnclickListener != null) {
                    addAcountOnclickListener.onAddAcountClick();
                }
            }
        });

        modify_group_name_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyGroupOnclickListener != null) {
                    modifyGroupOnclickListener.onModifyGroupClick();
                }
            }
        });

        delete_group_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteOnclickListener != null) {
                    deleteOnclickListener.onDeleteClick();
                }
            }
        });

    }

    /**
     * Only the title is applied here, and without setTitle the layout's own title text stays.
     */
    private void initData() {
        if (title != null) {
            title_tv.setText(title);
        }

    }

    private RelativeLayout customize_group_popup_close_rlt;

    private void initView() {
        close_img = (ImageView) findViewById(R.id.close_img);
        title_tv = (TextView) findViewById(R.id.title_tv);
        add_account_llt = (LinearLayout) findViewById(R.id.add_account_llt);
        modify_group_name_llt = (LinearLayout) findViewById(R.id.modify_group_name_llt);
        delete_group_llt = (LinearLayout) findViewById(R.id.delete_group_llt);
        // This area's click handler is set here in initView rather than in initEvent, and it
        // dismisses the dialog directly without going through any listener.
        customize_group_popup_close_rlt = (RelativeLayout) findViewById(R.id.customize_group_popup_close_rlt);
        customize_group_popup_close_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivingPayGroupMoreDialog.this.dismiss();
            }
        });
    }

    /**
     * Because it takes a String, String arguments resolve to this overload rather than
     * Dialog.setTitle(CharSequence), and they change title_tv rather than the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public interface onCloseOnclickListener {
        void onCloseClick();
    }

    public interface onModifyGroupOnclickListener {
        void onModifyGroupClick();
    }

    public interface onAddAcountOnclickListener {
        void onAddAcountClick();
    }

    public interface onDeleteOnclickListener {
        void onDeleteClick();
    }

}
