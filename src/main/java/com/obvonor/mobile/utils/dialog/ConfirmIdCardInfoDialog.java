/*
 * Shows identity card details in editable fields for the user to confirm, then hands the confirmed
 * values back through one callback. The caller sets the values and the listener before the dialog
 * is first shown, because onCreate copies them into the views once, through initView, initData and
 * initEvent in that order. Tapping close reports an empty map, and tapping next reports a map
 * keyed by the field names the receiving code reads.
 */
package com.obvonor.mobile.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.mobile.R;

import java.util.HashMap;

public class ConfirmIdCardInfoDialog extends Dialog {

    private TextView close_tv, next_tv;

    private EditText user_name_edt, id_card_no_edt, address_edt, issue_address_edt, start_date_edt, end_date_edt;

    private String userName, cardNo, address, issueAddress, startDate, endDate;

    /**
     * Receives both button taps and is called without a null check, so it must be set before
     * either button can be tapped.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ConfirmIdCardInfoDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_id_card_info_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener tells close from next by the view it receives, and the map is empty
                // here.
                onClickListener.onClick(close_tv, new HashMap<>());
            }
        });

        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, number, address and issuing authority are read from what the user may have
                // edited, while validStart and validUntil come from the strings given to
                // setStartDate and setEndDate, so edits to the two date fields do not reach the
                // map.
                HashMap <String, String> hashMap = new HashMap<>();
                hashMap.put("cstName", user_name_edt.getText().toString());
                hashMap.put("ctfNo", id_card_no_edt.getText().toString());
                hashMap.put("address", address_edt.getText().toString());
                hashMap.put("ctfOrg", issue_address_edt.getText().toString());
                hashMap.put("validStart", startDate);
                hashMap.put("validUntil", endDate);
                onClickListener.onClick(next_tv, hashMap);
            }
        });

    }

    /**
     * Null or empty values leave the layout's own text or hint in place; for example, a null
     * cardNo keeps whatever the card number field shows by default.
     */
    private void initData() {
        if (!TextUtils.isEmpty(userName))
            user_name_edt.setText(userName);
        if (!TextUtils.isEmpty(cardNo))
            id_card_no_edt.setText(cardNo);
        if (!TextUtils.isEmpty(address))
            address_edt.setText(address);
        if (!TextUtils.isEmpty(issueAddress))
            issue_address_edt.setText(issueAddress);
        if (!TextUtils.isEmpty(startDate))
            start_date_edt.setText(startDate);
        if (!TextUtils.isEmpty(endDate))
            end_date_edt.setText(endDate);
    }

    private void initView() {
        close_tv = findViewById(R.id.close_tv);
        next_tv = findViewById(R.id.next_tv);
        user_name_edt = findViewById(R.id.user_name_edt);
        id_card_no_edt = findViewById(R.id.id_card_no_edt);
        address_edt = findViewById(R.id.address_edt);
        issue_address_edt = findViewById(R.id.issue_address_edt);
        start_date_edt = findViewById(R.id.start_date_edt);
        end_date_edt = findViewById(R.id.end_date_edt);
    }

    /**
     * Like the other setters, this only stores the value, which reaches the view only if it is set
     * before onCreate runs.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIssueAddress(String issueAddress) {
        this.issueAddress = issueAddress;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public interface OnClickListener {
        void onClick(View v, HashMap<String, String> map);
    }
}
