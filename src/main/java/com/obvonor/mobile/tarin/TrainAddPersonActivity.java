/*
 * Lets the user pick up to five train passengers from the contacts the server returns, then hands
 * the picked list back to the caller. intiPre copies the caller's already-picked passengers into
 * selectList and reads the "type" extra. intiData loads contacts into list, which the adapter
 * shows. Tapping a row verifies the contact with the server and then toggles it in or out of
 * selectList. A row with no ID number, or one that fails the check, opens the edit screen instead;
 * returning from it, or from adding a contact, reloads the list.
 */
package com.obvonor.mobile.tarin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.AddPersonAdapter;
import com.obvonor.mobile.bean.TrainAppPersonBean;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.impl.DeletePassengerImpl;
import com.obvonor.mobile.impl.TrainPersonImpl;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import presenter.DeletePassengerPresenter;
import presenter.TrainAppPersonPresenter;

public class TrainAddPersonActivity extends MyBaseActivity implements TrainPersonImpl, DeletePassengerImpl {
    /**
     * Request codes for the add-contact and edit-contact screens; onActivityResult reloads the
     * list for either, whatever result code comes back.
     */
    public static final int ADD_PASENGER_CODE = 101;
    public static final int EDIT_PASENGER_CODE = 102;


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.serch_person_edt)
    EditText serch_person_edt;
    @BindView(R.id.add_link_img)
    ImageView add_link_img;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.have_choose_tv)
    TextView have_choose_tv;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    private TrainAppPersonPresenter trainAppPersonPresenter; //普通人员信息列表

    /**
     * Contacts shown by the adapter; rebuilt from scratch on each load, so per-row selection flags
     * are recomputed from selectList each time.
     */
    private List<TrainPersonBean> list = new ArrayList<>();

    private AddPersonAdapter adapter;

    /**
     * Passengers picked so far, seeded from the caller's list; this, not list, is what submit
     * returns, and it can keep entries no longer present in list.
     */
    private List<TrainPersonBean> selectList = new ArrayList<>();

    /**
     * Mode from the "type" extra; "1" and "0" change the duplicate check, removal and the initial
     * row flags.
     */
    private String type;

    private DeletePassengerPresenter deletePassengerPresenter;

    /**
     * Row awaiting deletion; onDeleteSuccess reads it to know which row and which selected entries
     * to drop.
     */
    public int deletePosition;

    @OnClick({R.id.img_back, R.id.add_link_img, R.id.submit_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.add_link_img:
                startActivityForResult(new Intent(this, AddNewLinkPersonActivity.class), ADD_PASENGER_CODE);
                break;
            case R.id.submit_btn:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) selectList);
                intent.putExtras(bundle);
                // Returns result code 1 with selectList under "list", even when nothing was
                // picked.
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_PASENGER_CODE:
                getPerson();
                break;
            case EDIT_PASENGER_CODE:
                getPerson();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_add_person;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        trainAppPersonPresenter = new TrainAppPersonPresenter();
        trainAppPersonPresenter.attachView(this);
        deletePassengerPresenter = new DeletePassengerPresenter();
        deletePassengerPresenter.attachView(this);
        type = getIntent().getStringExtra("type");
        // The caller must supply a serializable "list" extra. Its entries are added one by one
        // into this activity's own selectList, so adds and removes here leave the caller's list
        // object unchanged.
        List<TrainPersonBean> iList = (List<TrainPersonBean>) getIntent().getExtras().getSerializable("list");
        for (int i = 0; i < iList.size(); i++) {
            selectList.add(iList.get(i));
        }
    }

    @Override
    protected void intiView() {
        super.intiView();
        // The adapter shares this activity's list, so rows update by refilling list and calling
        // notifyDataSetChanged.
        adapter = new AddPersonAdapter(R.layout.person_list_item, list,this);

        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    public String getStr() {
        return serch_person_edt.getText().toString();
    }

    @Override
    protected void intiData() {
        super.intiData();
        getPerson();
    }

    public void getPerson() {
        trainAppPersonPresenter.getTrainAppPerson(app.getAppConfig().RestfulServer+"/Appshop/train/passenger/appqueryTraveler");

    }

    public void deletePassenger(int position) {
        // The row's id is sent separately from the URL ending in "Id="; list itself only changes
        // in onDeleteSuccess.
        deletePassengerPresenter.deletePassenger(app.getAppConfig().RestfulServer+"/Appshop/train/passenger/appdelTraveler?Id=",""+list.get(position).getId());

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty ID number can't be verified, so the row goes straight to editing;
                // otherwise check decides between toggling and editing.
                if (list.get(position).getIdCard().length()==0){
                    toEdit(position);
                }else{
                    check(position);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.edit_rlt:
                        toEdit(position);
                        break;
                }
            }
        });

        adapter.setDeleteListener(new AddPersonAdapter.DeleteListener() {
            @Override
            public void setDeleteListener(int position) {
                deletePassenger(position);
                deletePosition = position;
            }
        });

        serch_person_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only redraws the rows; list itself is neither filtered nor reloaded here.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hands the row's fields to the edit screen; its return reloads the whole list through
     * onActivityResult.
     */
    public void toEdit(int position) {
        Intent intent = new Intent(this, EditContactsActivity.class);
        intent.putExtra("name", list.get(position).getPassengerName());
        intent.putExtra("phone", list.get(position).getPhone());
        intent.putExtra("idCardType", list.get(position).getIdType());
        intent.putExtra("idCard", list.get(position).getIdCard());
        intent.putExtra("id", list.get(position).getId());
        startActivityForResult(intent, EDIT_PASENGER_CODE);
    }

    public void addSelectList(int position) {
        // Duplicate rule: a row is refused only in type "1" mode, and only when a selected entry
        // with the same ID number already has passenger type "1". In type "0" the same person can
        // be added more than once.
        boolean isList = false;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getIdCard().equals(list.get(position).getIdCard()) && selectList
                    .get(i).getPassengerType().equals("1") && type.equals("1")) {
                isList = true;
            }
        }
        if (isList) {

            showToast("该身份证号已在乘车列表中");
        } else {
            // The same object is flagged, added to selectList and stamped with the current type,
            // so the row and the selected entry stay one object.
            list.get(position).setType(1);
            selectList.add(list.get(position));
            selectList.get(selectList.size() - 1).setPassengerType(type);
        }
    }

    public void removeSelect(int position) {
        // In type "0" the last entry with this ID number is removed, scanning from the end;
        // otherwise the first entry with this ID number and passenger type "1" goes. At most one
        // entry is removed, and the row's flag is cleared even when none matched.
        if (type.equals("0")) {
            for (int i = selectList.size() - 1; i >= 0; i--) {
                if (selectList.get(i).getIdCard().equals(list.get(position).getIdCard())) {
                    selectList.remove(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getIdCard().equals(list.get(position).getIdCard()) && selectList
                        .get(i).getPassengerType().equals("1")) {
                    selectList.remove(i);
                    break;
                }
            }
        }
        list.get(position).setType(0);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can hide the keyboard, and it still goes through normal dispatch so
        // the touched view gets the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
        return onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies strictly outside its
     * window bounds. Example: a field at left 0, top 100, 500 wide and 80 high spans x 0–500 and y
     * 100–180; a touch at (200, 150) returns false and keeps the keyboard, while (200, 300)
     * returns true. A touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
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
        return false;
    }

    @Override
    public void onTrainPersonSuccess(TrainAppPersonBean t) {
        list.clear();

        for (int i = 0; i < t.getData().size(); i++) {
            TrainAppPersonBean.DataBean bean = t.getData().get(i);
            TrainPersonBean mBean = new TrainPersonBean();
            mBean.setId(""+bean.getId());
            mBean.setPassengerName(bean.getName());
            mBean.setPhone(bean.getPhone());
            mBean.setIdCard(bean.getIdNo());
            mBean.setIdType(bean.getIdType());
            // Only in type "1" mode can a fresh row start selected, via returnType; in other modes
            // every row starts unselected.
            if (type.equals("1")) {
                mBean.setType(returnType(bean.getIdNo()));
            } else {
                mBean.setType(0);
            }
            list.add(mBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns 1 if any selected entry has this ID number and passenger type "1", else 0; the local
     * type hides the field of the same name.
     */
    public int returnType(String idCard) {
        int type = 0;
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getIdCard().equals(idCard) && selectList.get(i).getPassengerType()
                    .equals("1")) {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onTrainPersonCompleted() {

    }

    @Override
    public void onDeleteSuccess(String message) {
        showToast(message);
        // Drops every selected entry sharing the deleted row's ID number; i-- re-checks the slot
        // the next entry shifted into, so adjacent matches are all removed. This runs before
        // list.remove so that deletePosition still points at the deleted row.
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getIdCard().equals(list.get(deletePosition).getIdCard())) {
                selectList.remove(i);
                i--;
            }
        }
        list.remove(deletePosition);
        adapter.notifyDataSetChanged();
    }


    public void check(int position) {
        // Sends the row's name, ID number, phone and ID type for verification; the selection
        // changes only inside the callback.
        OkGo.<String>get(app.getAppConfig().RestfulServer+"/Appshop/train/passenger/verification")
                .params("name", list.get(position).getPassengerName())
                .params("idno", list.get(position).getIdCard())
                .params("phone",list.get(position).getPhone())
                .params("idnotype",list.get(position).getIdType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            String rcode=jsonObject.getString("rcode");
                            // getString throws if "desc" is absent. The catch below then tells the
                            // user, and the selection is left as it was.
                            jsonObject.getString("desc");
                            // Only rcode "000000" lets the toggle proceed; any other code opens
                            // the edit screen.
                            if (rcode.equals("000000")){
                                // A flagged row is deselected. An unflagged one is added unless
                                // five are already picked; in that case a toast is shown and the
                                // counter and rows stay as they were.
                                if (list.get(position).getType() == 1) {
                                    removeSelect(position);
                                } else {
                                    if (selectList.size() >= 5) {
                                        showToast("最多选5位乘客");
                                        return;
                                    }
                                    addSelectList(position);
                                }

                                if (selectList.size() != 0) {
                                    have_choose_tv.setText("已选择" + selectList.size() + "位乘客");
                                } else {
                                    have_choose_tv.setText("请选择乘客");
                                }
                                adapter.notifyDataSetChanged();

                            }else {
                                toEdit(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器响应异常");
                        }


                    }
                });
    }







}
