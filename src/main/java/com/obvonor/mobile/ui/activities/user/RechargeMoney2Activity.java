/*
 * Recharge screen. It loads preset amounts from the server into a four-column grid and lets the
 * user pick one or enter another amount in a dialog. It shows the fee for that amount in a
 * read-only field, then asks for the trade password and sends the recharge request. Data moves
 * from getRecharge into list and the adapter, from item clicks into getFee, which writes the
 * amount and fee into recharge_edt, and from the submit button through showPay into recharge.
 * recharge reads the amount back out of that field, so recharge_edt's text is the state that the
 * fee lookup and the recharge call share.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.TransactionActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.widgets.BackgroundAlpha;
import com.obvonor.mobile.widgets.CustomGridLayoutManager;
import com.obvonor.mobile.widgets.EditMoneyDialog;
import com.obvonor.mobile.widgets.GridDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeMoney2Activity extends MyBaseActivity {
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.recharge_edt)
    EditText recharge_edt;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private ListAdapter adapter;
    /**
     * Backs the adapter directly. When loading succeeds, getRecharge fills it with the server
     * amounts followed by the custom-amount label.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Created on each click of the custom-amount item and replaced on the next one. The back
     * button uses it to decide whether to dismiss the dialog or finish the activity.
     */
    private EditMoneyDialog dialog;

    @OnClick({R.id.back_rlt, R.id.submit_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt: {
                // While a custom-amount dialog is showing, back closes it and restores full window
                // alpha instead of leaving the screen.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        BackgroundAlpha.setBackgroundAlpha(RechargeMoney2Activity.this, 1f);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
            break;
            case R.id.submit_btn:
                // Whitespace is stripped and everything from the first 元 onward is cut off. A
                // field showing 100元(手续费：2元) therefore yields 100. Only an empty result is
                // rejected here.
                String dealMoney = recharge_edt.getText().toString().replaceAll("\\s*", "");
                if (dealMoney.contains("元")) {
                    dealMoney = dealMoney.substring(0, dealMoney.indexOf("元"));
                }
                if (dealMoney.length() == 0) {
                    showToast("充值金额不能为空");
                } else {
                    showPay();
                }
                break;
            default: {
            }
        }
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        adapter = new ListAdapter(R.layout.item_phone_recharge_layout, list);
        // Four columns on the custom manager with scrolling turned off. The divider is 12dp
        // converted to pixels.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new GridDivider(this, TransactionActivity.dip2px(this, 12), R.color.white));
        recycleView.setAdapter(adapter);

    }

    @Override
    protected void intiData() {
        super.intiData();
        // The adapter created in intiPre must already exist, because this request's callback
        // notifies it.
        getRecharge();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The field cannot take focus or show a cursor, so the user cannot type into it. Within
        // this class its text is set only by getFee's callbacks.
        recharge_edt.setCursorVisible(false);
        recharge_edt.setFocusable(false);
        recharge_edt.setFocusableInTouchMode(false);

        recharge_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gives the submit button the plain background and any other text gives
                // it the red one. This runs again on every setText that getFee's callbacks make.
                if (s.length() == 0) {
                    submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                } else {
                    submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every position before the last is a preset amount, and the last is the
                // custom-amount entry. With server values 50 and 100 the list is [50, 100, 其他金额]:
                // positions 0 and 1 query the fee, and position 2 opens the dialog.
                if (position < list.size() - 1) {
                    getFee(list.get(position));
                    // getFee answers asynchronously, so this check still sees the field's text
                    // from before the request. The TextWatcher updates the button again when the
                    // response sets the text.
                    if (recharge_edt.getText().length() == 0) {
                        submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                    } else {
                        submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                    }
                } else {
                    dialog = new EditMoneyDialog(RechargeMoney2Activity.this);
                    dialog.setNoOnclickListener("取消", new EditMoneyDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setYesOnclickListener("确认", new EditMoneyDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String s) {
                            // Blank input shows a toast and leaves the dialog open.
                            if (s == null || s.length() == 0 || s.equals("")) {
                                showToast("充值金额不能为空");
                                return;
                            }
                            double editMoney = Double.parseDouble(s);
                            // The limit itself is allowed: 2000 passes, while 2000.01 is rejected
                            // and the dialog stays open.
                            if (editMoney > 2000) {
                                showToast("充值金额不能大于2000");
                                return;
                            }
                            // Only a valid amount closes the dialog and goes on to the fee query.
                            dialog.dismiss();
                            getFee(s);
                            if (recharge_edt.getText().length() == 0) {
                                submit_btn.setBackgroundResource(R.drawable.next_button_bg);
                            } else {
                                submit_btn.setBackgroundResource(R.drawable.button_red_bg);
                            }
                        }
                    });
                    dialog.show();
                }
            }

        });

    }

    /**
     * Shows each list string, whether a preset amount or the custom-amount label, in the item's
     * money text view.
     */
    class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ListAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.money, item);
        }

    }

    private void showPay() {
        // InputPsw collects the trade password and passes it straight to recharge. recharge then
        // reads the amount from recharge_edt at that moment.
        InputPsw inputPsw = new InputPsw(RechargeMoney2Activity.this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {

            @Override
            public void onFinishInput(String titlePwd) {
                recharge( titlePwd);
            }
        });
    }

    /***
     * 计算手续费
     *
     * @param amount
     */
    public void getFee(final String amount) {
        showProgressDlg();
        // Asks the fee endpoint about this amount with order type 1024. On rcode 000000 the field
        // shows the amount followed by the fee; for example, amount 100 with fee 2 gives
        // 100元(手续费：2元). On any other rcode, a parse failure or a network error, the field shows
        // only the amount, so submit can still go ahead.
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/query/fee")
                .tag(this)
                .params("orderType", "1024", new boolean[0])
                .params("amount",amount,new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String desc = object.getString("desc");
                            String rcode = object.getString("rcode");
                            if (rcode.equals("000000")) {
                                JSONObject data = object.getJSONObject("data");
                                String fee = data.getString("fee");
                                recharge_edt.setText(amount +"元(手续费："+fee+"元)");
                            } else {
                                showToast(desc);
                                recharge_edt.setText(amount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络连接或响应超时");
                            recharge_edt.setText(amount);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        recharge_edt.setText(amount);
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the progress dialog that getFee opened, whether the request
                        // succeeded or failed.
                        closeProgressDlg();
                    }
                });
    }

    public void getRecharge() {
        // Loads the preset amounts. The response body goes through RSAEnAndDecode.rsaDecode before
        // parsing. Success here is rcode 0000, not the 000000 the fee endpoint uses.
        OkGo.<String>get(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/unionpay/faceValue"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(RechargeMoney2Activity.this, response.body()));
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("0000")) {
                                JSONArray data = jsonObject.getJSONArray("Data");
                                for (int i = 0; i < data.length(); i++) {
                                    // Entries are appended rather than replacing the list, so each
                                    // successful call adds another full set plus another label.
                                    list.add(data.get(i).toString());
                                }
                                list.add("其他金额");
                            } else {
                                showToast(desc);
                            }
                            // The adapter is refreshed whether or not rcode signals success. On an
                            // error code the list just stays as it was.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });

    }



    public void recharge(final String pwd) {
        showProgressDlg();
        // The amount is trimmed the same way as in the submit check, so the fee text is dropped.
        // The amount and the password are each passed through RSAEnAndDecode.rsaEncode into the
        // query string, and the whole URL goes through MD5Util.setUrl.
        String dealMoney = recharge_edt.getText().toString().replaceAll("\\s*", "");
        if (dealMoney.contains("元")) {
            dealMoney = dealMoney.substring(0, dealMoney.indexOf("元"));
        }

        OkGo.<String>get(MD5Util.setUrl(this, app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/recharge?"
                + "amount=" + RSAEnAndDecode.rsaEncode(RechargeMoney2Activity.this, dealMoney, false) + "&rechargePassword=" +
                RSAEnAndDecode.rsaEncode(RechargeMoney2Activity.this, pwd, false)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(RSAEnAndDecode.rsaDecode(RechargeMoney2Activity.this, response.body()));
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            // On rcode 0000 the activity returns result code 1 with an empty
                            // intent and closes. Any other code only shows the server's desc text.
                            if (rcode.equals("0000")) {
                                showToast(desc);
                                Intent intent = new Intent();
                                setResult(1, intent);
                                finish();
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络连接或响应超时");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the focused EditText, the soft keyboard is hidden before normal
        // dispatch. Other actions skip the activity's default dispatch: they go to the window
        // first and fall back to onTouchEvent if no view consumed them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View view = getCurrentFocus();
            //调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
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
     * Returns true only when v is an EditText and the touch lies outside its rectangle in window
     * coordinates. The comparisons are strict, so a touch exactly on an edge counts as outside.
     * For example, a field at (0,200) sized 300x50 spans x 0–300 and y 200–250, so a touch at
     * y=260 returns true. A null view or any other view type returns false.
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
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_money2;
    }
}
