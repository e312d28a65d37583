/*
 * A price dialog, styled with R.style.MyDialog, that fills three rows with the up, middle and down
 * prices and passes taps on the close area to onCloseOnclickListener. Prices must be set through
 * the setters before the dialog is first shown. onCreate runs initView, initData and initListener
 * once, and initData reads the prices only then, so later setter calls do not change what is
 * shown.
 */
package com.obvonor.mobile.tarin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.mobile.R;

// Shows the up, middle and down prices; a row whose price is 0 is hidden.
public class TrainTicketsDialog extends Dialog {
    private LinearLayout up_llt;
    private LinearLayout middle_llt;
    private LinearLayout down_llt;
    private TextView up_price,middle_price,down_price;
    private RelativeLayout close_rlt;
    private double upPrice,middlePrice,downPrice;
    private RecyclerView dialogRlv;
    /**
     * The close handler only forwards the tap and does not dismiss the dialog, so dismissing is
     * left to whoever registers this listener.
     */
    private onCloseOnclickListener onCloseOnclickListener;
    public interface onCloseOnclickListener{
        void onCloseClick();
    }
    /**
     * Can be called before or after show, because the click handler reads this field at tap time;
     * with null set, taps on close_rlt do nothing.
     */
    public void setCloseOnclickListener(onCloseOnclickListener onCloseOnclickListener){
        this.onCloseOnclickListener=onCloseOnclickListener;
    }
    public TrainTicketsDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_tickets_dialog_layout);
        // The order matters: initData and initListener use the views that initView finds, which
        // would still be null before it runs.
        initView();
        initData();
        initListener();
    }
    private void initView(){
        close_rlt=findViewById(R.id.close_rlt);
        down_price=findViewById(R.id.down_price);
        up_price=findViewById(R.id.up_price);
        middle_price=findViewById(R.id.middle_price);
        up_llt=findViewById(R.id.up_llt);
        middle_llt=findViewById(R.id.middle_llt);
        down_llt=findViewById(R.id.down_llt);
    }
    private void initData(){
        // The exact comparison with 0 means any nonzero price, even a negative or tiny one, shows
        // its row. The text comes from the double, so 120 shows as "120.0" and 99.5 as "99.5".
        // Hidden rows still get their text set.
        if(upPrice!=0){
            up_llt.setVisibility(View.VISIBLE);
            up_price.setText(upPrice+"");
        }else {
            up_llt.setVisibility(View.GONE);
            up_price.setText(upPrice+"");
        }
        if(middlePrice!=0){
            middle_llt.setVisibility(View.VISIBLE);
            middle_price.setText(middlePrice+"");
        }else {
            middle_llt.setVisibility(View.GONE);
            middle_price.setText(middlePrice+"");
        }
        if(downPrice!=0){
            down_llt.setVisibility(View.VISIBLE);
            down_price.setText(downPrice+"");
        }else {
            down_llt.setVisibility(View.GONE);
            down_price.setText(downPrice+"");
        }
    }
    private void initListener(){
        close_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener a tap on the close area has no effect.
                if(onCloseOnclickListener!=null){
                    onCloseOnclickListener.onCloseClick();
                }
            }
        });
    }

    /**
     * Takes effect only if it is called before the dialog's onCreate runs, since initData reads
     * the price once.
     */
    public void setUpPrice(double upPrice) {
        this.upPrice = upPrice;
    }

    public void setMiddlePrice(double middlePrice) {
        this.middlePrice = middlePrice;
    }

    public void setDownPrice(double downPrice) {
        this.downPrice = downPrice;
    }

}
