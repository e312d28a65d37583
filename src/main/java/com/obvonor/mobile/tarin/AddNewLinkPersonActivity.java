/*
 * A list shows the name and phone in its header, one document row from the adapter, and a footer.
 * The document number reaches idNo through the adapter's text listener, and the popup's choice
 * sets idType and the label. Save sends everything through the presenter, whose onSuccess toasts
 * the reply, sets the result and finishes. The presenter is attached in intiPre and detached in
 * onDestroy.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.AddNewLinkPersonAdapter;
import com.obvonor.mobile.bean.CertificateCardBean;
import com.obvonor.mobile.impl.TrainAddPassengerImpl;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import presenter.TrainAddPassengerPresenter;

/**
 * 添加乘客: name, phone, document type and number of a new saved passenger, in the form of
 * EditContactsActivity. Saved, it returns result code 1.
 */
public class AddNewLinkPersonActivity extends MyBaseActivity implements TrainAddPassengerImpl, View.OnClickListener {

    /** Document types by the ids of card_type_popup_layout, in the order of their codes "1".."4". */
    private static final int[] TYPE_IDS = {R.id.id_card, R.id.passport, R.id.taibao_card, R.id.gangao_card};
    /**
     * Kept index-aligned with TYPE_IDS, and index i stands for code i + 1; for example, passport
     * at index 1 is code "2".
     */
    private static final String[] TYPE_NAMES = {"身份证", "护照", "台胞证", "港澳通行证"};

    private TrainAddPassengerPresenter presenter;
    private EditText name_tv, phone_edt;
    private TextView card_type_tv;
    private final List<CertificateCardBean> list = new ArrayList<>();
    private AddNewLinkPersonAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Starts as code "1", the first entry; until a type is chosen, card_type_tv shows whatever
     * text the layout gives it.
     */
    private String idType = "1";
    /**
     * Replaced on every edit of the adapter's number field and trimmed only at save time.
     */
    private String idNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_link_person;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        presenter = new TrainAddPassengerPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void intiView() {
        super.intiView();
        // The header is inflated without a parent and lives inside the RecyclerView, so its fields
        // are found through head rather than the activity.
        View head = View.inflate(this, R.layout.contacts_headview, null);
        adapter = new AddNewLinkPersonAdapter(R.layout.add_new_link_person_item, list);
        adapter.addHeaderView(head);
        adapter.addFooterView(View.inflate(this, R.layout.contacts_footview, null));
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        name_tv = head.findViewById(R.id.name_tv);
        phone_edt = head.findViewById(R.id.phone_edt);
        head.findViewById(R.id.tip_img).setOnClickListener(this);
        card_type_tv = (TextView) findViewById(R.id.card_type_tv);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.save_tv).setOnClickListener(this);
        findViewById(R.id.add_card_no_rlt).setOnClickListener(this);
        adapter.setTextChangeListener(new AddNewLinkPersonAdapter.TextChangeListener() {
            @Override
            public void setTextChangeListener(String str) {
                idNo = str;
            }
        });
        // The single row is seeded with the starting type and an empty number. Later type choices
        // change only the idType field and the label, not this bean, and save reads the field.
        CertificateCardBean card = new CertificateCardBean();
        card.setIdType(idType);
        card.setIdNo(idNo);
        list.add(card);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.save_tv:
                // Name, number and phone are read and trimmed at the moment of the tap.
                presenter.addPassenger(app.getAppConfig().RestfulServer + "/Appshop/train/passenger/appaddTraveler",
                        name_tv.getText().toString().trim(), idType, idNo.trim(), phone_edt.getText().toString().trim());
                break;
            case R.id.tip_img:
                final HintDialog hint = new HintDialog(this);
                hint.setTitle("姓名填写规则");
                hint.setContentStr(getString(R.string.train_name_tip));
                hint.setYesOnclickListener(new HintDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        hint.dismiss();
                    }
                });
                hint.show();
                break;
            case R.id.add_card_no_rlt:
                showTypes(view);
                break;
            default:
                // Popup taps land here. For taibao_card the index is 2, so idType becomes "3" and
                // the label reads 台胞证. cancel_tv matches no entry and only dismisses.
                for (int i = 0; i < TYPE_IDS.length; i++) {
                    if (view.getId() == TYPE_IDS[i]) {
                        idType = String.valueOf(i + 1);
                        card_type_tv.setText(TYPE_NAMES[i]);
                    }
                }
                // popupWindow is set at this point, because these ids get this listener only
                // inside showTypes, which assigns it.
                popupWindow.dismiss();
                break;
        }
    }

    private void showTypes(View anchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.card_type_popup_layout, null);
        for (int id : TYPE_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(this);
        // Each open creates a new full-screen popup that does not take focus, and the background
        // is fully transparent.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onSuccess(String data) {
        showToast(data);
        // Result code 1 with an empty intent tells the caller that a passenger was added.
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter link made in intiPre.
        presenter.detachView();
    }
}
