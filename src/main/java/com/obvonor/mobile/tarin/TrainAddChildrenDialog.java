/*
 * Shows a two-choice dialog from add_children_dialog_layout and passes the cancel or confirm tap
 * to callbacks the caller supplies. onCreate looks the views up, and each click reads its listener
 * field at tap time, so listeners may be set before or after the dialog is shown.
 */
package com.obvonor.mobile.tarin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;

public class TrainAddChildrenDialog extends Dialog {

    private onNoOnclickListener onNoOnclickListener;
    private onYesOnclickListener onYesOnclickListener;
    private TextView cancel_tv, sure_tv;

    public TrainAddChildrenDialog(@NonNull Context context) {
        super(context);
    }

    public interface onNoOnclickListener{
        void onNoClick();
    }

    public interface onYesOnclickListener{
        void onYesClick();
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.onNoOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.onYesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_children_dialog_layout);

        initView();
        initListener();
    }

    private void initView() {
        // findViewById only finds these views after setContentView, which is why onCreate calls
        // initView after it.
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        sure_tv = (TextView) findViewById(R.id.sure_tv);
    }

    private void initListener() {
        // A null listener makes the tap do nothing; the dialog never dismisses itself, so a
        // callback has to close it.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoOnclickListener != null) {
                    onNoOnclickListener.onNoClick();
                }
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYesOnclickListener != null) {
                    onYesOnclickListener.onYesClick();
                }
            }
        });
    }
}
