/*
 * Lets the user edit one saved traveller's name, phone and identity document and send the change
 * to the server. intiPre copies the record from the intent extras into fields. intiView builds a
 * list with a header holding the name, phone, sex toggle and tip icon, plus a footer, around the
 * card entries, and intiData fills that list with one entry. A card-type popup and a tip popup
 * share onClick with the header icons. Save reads the header fields and calls edit, which PUTs the
 * values as JSON and, when the reply's rcode is "000000", returns result code 1 and closes.
 */
package com.obvonor.mobile.tarin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.AddNewLinkPersonAdapter;
import com.obvonor.mobile.bean.CertificateCardBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.BottomSpaceItemDecoration;
import com.obvonor.mobile.widgets.BackgroundAlpha;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditContactsActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.add_card_no_rlt)
    RelativeLayout add_card_no_rlt;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Starts true in intiView and flips on each sex_img tap; true selects the man icon and false
     * the women icon.
     */
    private boolean sex;
    /**
     * Header views, looked up on the inflated list header in intiView rather than bound by
     * ButterKnife.
     */
    private EditText name_tv, phone_edt;
    private ImageView sex_img, tip_img;
    /**
     * Each popup is created on first use and reused afterwards; popupWindow2 holds the tip.
     */
    PopupWindow popupWindow, popupWindow2;
    private TextView id_card, passport, taibao_card, gangao_card, cancel_tv, close_tv;
    /**
     * Backing list passed to the adapter; addData keeps it at exactly one entry.
     */
    private List<CertificateCardBean> list = new ArrayList<>();
    private AddNewLinkPersonAdapter adapter;
    @BindView(R.id.save_tv)
    TextView save_tv;
    /**
     * Values of the record being edited, seeded from the intent in intiPre and overwritten by the
     * UI before edit sends them.
     */
    String name, phone, idCardType, idCard,id;

    @OnClick({R.id.add_card_no_rlt, R.id.back_img,R.id.save_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_card_no_rlt:
                // Anchors the card-type popup to this row's window.
                showPopupWindow(add_card_no_rlt);
                break;

            case R.id.back_img:
                finish();
                break;
            case R.id.save_tv:
                // Name and phone are reread from the header fields at save time; idCard holds the
                // latest text from the adapter, and idCardType is the intent's unless a type was
                // chosen.
                name = name_tv.getText().toString();
                phone = phone_edt.getText().toString();
                // edit is asynchronous, so the screen stays open until the response arrives.
                edit();
                break;
        }
    }

    /**
     * Header and footer are added to the adapter before setAdapter; the header's views are then
     * looked up and filled from the intent values.
     */
    @Override
    protected void intiView() {
        super.intiView();
        sex = true;
        View view = View.inflate(this, R.layout.contacts_headview, null);
        View view1 = View.inflate(this, R.layout.contacts_footview, null);
        adapter = new AddNewLinkPersonAdapter(R.layout.add_new_link_person_item, list);
        adapter.addHeaderView(view);
        adapter.addFooterView(view1);
        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(30));
        rlv.setLayoutManager(new LinearLayoutManager(this));

        name_tv = view.findViewById(R.id.name_tv);
        phone_edt = view.findViewById(R.id.phone_edt);
        sex_img = view.findViewById(R.id.sex_img);
        tip_img = view.findViewById(R.id.tip_img);
        sex_img.setOnClickListener(this);
        tip_img.setOnClickListener(this);

        // Shows the values read in intiPre; a missing extra gives null, which a TextView shows as
        // empty text.
        name_tv.setText(name);
        phone_edt.setText(phone);
        // Without this listener idCard would still hold the intent's value at save time.
        adapter.setTextChangeListener(new AddNewLinkPersonAdapter.TextChangeListener() {
            @Override
            public void setTextChangeListener(String s) {
                idCard=s;
            }
        });
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        // Any extra missing from the intent leaves its field null.
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        idCardType = getIntent().getStringExtra("idCardType");
        idCard = getIntent().getStringExtra("idCard");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void intiData() {
        super.intiData();
        addData();

    }

    private void addData() {
        // Clearing first keeps the list at one entry if this runs again.
        list.clear();
        // The loop runs once, so the list holds a single card built from the intent's type and
        // number.
        for (int i = 0; i < 1; i++) {
            CertificateCardBean entity = new CertificateCardBean();
            entity.setIdType(idCardType);
            entity.setIdNo(idCard);
            list.add(entity);
        }
        // Redraws the list because its contents changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // sex_img and tip_img are assigned only in intiView, so this needs intiView to have run
        // first; the listeners set there are simply set again.
        sex_img.setOnClickListener(this);
        tip_img.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_contacts;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down the keyboard is hidden when the focused view is an EditText and the
        // finger lands outside it; the event then continues through the normal Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go straight to the window; onTouchEvent gets the event only when no view
        // consumed it.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its rectangle in
     * window coordinates.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: a field at (40, 200) sized 300 by 80 spans x 40 to 340 and y 200 to 280; a
            // touch at (100, 250) returns false, while (100, 280) returns true because the bounds
            // are exclusive.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focused view that is not an EditText never hides the keyboard.
        return false;
    }

    public void showPopupWindow(View view) {
        // Created once; later calls reuse the same window and content view.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.card_type_popup_layout, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        }
        View contentView = popupWindow.getContentView();
        // The buttons are looked up and wired again on each call; onClick tells them apart by id.
        id_card = contentView.findViewById(R.id.id_card);
        passport = contentView.findViewById(R.id.passport);
        taibao_card = contentView.findViewById(R.id.taibao_card);
        gangao_card = contentView.findViewById(R.id.gangao_card);
        cancel_tv = contentView.findViewById(R.id.cancel_tv);

        id_card.setOnClickListener(this);
        passport.setOnClickListener(this);
        taibao_card.setOnClickListener(this);
        gangao_card.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Neither focusable nor outside-touchable, so tapping outside does not close it; only the
        // cancel and card-type buttons dismiss it through onClick.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        popupWindow.setAnimationStyle(R.style.pop_anim);
        // Dims the activity to 0.7 alpha while the popup shows; the dismiss listener restores 1.0.
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            // 在dismiss中恢复透明度
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1.0f);
            }
        });
        // Each branch shows the popup at the bottom of the anchor's window with no offset.
        if (Build.VERSION.SDK_INT >= 24) {
            // 适配 android 7.0
            if (Build.VERSION.SDK_INT < 25) {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            } else {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        } else {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showTipPopupWindow(View view) {
        // Same lazy creation, dimming and bottom placement as the card-type popup, with only a
        // close button.
        if (popupWindow2 == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.tip_layout, null);
            popupWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        }
        View contentView = popupWindow2.getContentView();
        close_tv = contentView.findViewById(R.id.close_tv);
        // close_tv gets its listener only here, so the close_tv case in onClick runs only after
        // popupWindow2 exists.
        close_tv.setOnClickListener(this);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow2.setOutsideTouchable(false);
        popupWindow2.setFocusable(false);

        popupWindow2.setAnimationStyle(R.style.pop_anim);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            // 在dismiss中恢复透明度
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1.0f);
            }
        });
        if (Build.VERSION.SDK_INT >= 24) {
            // 适配 android 7.0
            if (Build.VERSION.SDK_INT < 25) {
                popupWindow2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            } else {
                popupWindow2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        } else {
            popupWindow2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.close_tv:
                popupWindow2.dismiss();
                break;
            case R.id.sex_img:
                // Each tap flips the flag and swaps the icon to match.
                sex = !sex;
                if (sex) {
                    sex_img.setImageResource(R.drawable.personal_icon_buttom_man);
                } else {
                    sex_img.setImageResource(R.drawable.personal_icon_buttom_women);
                }
                break;
            case R.id.tip_img:
                showTipPopupWindow(tip_img);
                break;
            // Choosing a card type sets idCardType ("1" to "4" in the popup's order) and closes the
            // popup.
            case R.id.id_card:
                idCardType = "1";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.passport:
                idCardType = "2";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.taibao_card:
                idCardType = "3";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.gangao_card:
                idCardType = "4";
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Sends Id, Name, IdType, IdNo and Phone as one JSON object in a PUT to the appupdateTraveler
     * path under the app's configured RestfulServer.
     */
    public void edit() {

        Map<String,String> params = new HashMap<String, String>();
        params.put("Id", id);
        params.put("Name",name);
        params.put("IdType", idCardType);
        params.put("IdNo", idCard);
        params.put("Phone", phone);
        JSONObject jsonObject = new JSONObject(params);

        String url = app.getAppConfig().RestfulServer + "/Appshop/train/passenger/appupdateTraveler";
        PutRequest<String> putRequest = OkGo.<String>put(url).upJson(jsonObject);
        putRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> s) {
                try {
                    // A body that is not JSON, or lacks rcode or desc, throws JSONException and
                    // lands in the catch.
                    JSONObject jsonObject = new JSONObject(s.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    // Only rcode "000000" sets the result and finishes; any other code keeps the
                    // screen open and shows desc.
                    if (rcode.equals("000000")) {
                        Intent intent= new Intent();
                        // The caller gets result code 1 with an empty intent, so no edited values
                        // travel back.
                        setResult(1, intent);
                        finish();
                        showToast(desc);
                    }else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("服务器响应异常");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures and timeouts end here; the screen stays open so the user can
                // save again.
                showToast("网络连接或响应超时");
            }

        });
    }

}
