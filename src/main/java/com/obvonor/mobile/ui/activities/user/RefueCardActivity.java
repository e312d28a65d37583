/*
 * Runs a screen for recharging a fuel card with points, which the labels show as 优分. onCreate
 * shows a loading dialog and starts two requests. One fills the charged total and the balance, and
 * the other fills `data` with the in-stock face values shown in a four-column grid. Tapping a grid
 * cell marks it as the only selected entry (state 1), and tapping the card field fetches saved
 * card numbers into a dropdown, `cardList`. The Recharge click checks the card number and the
 * selected amount, then toPay asks for a trade password and hands it to pay. pay posts the
 * recharge and shows the server's message.
 */
package com.obvonor.mobile.ui.activities.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.entities.PhoneRechargeBean;
import com.obvonor.mobile.ui.TransactionActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.DialogUtils;
import com.obvonor.mobile.utils.InputPsw;
import com.obvonor.mobile.utils.dialog.ConfirmDialog;
import com.obvonor.mobile.widgets.CustomGridLayoutManager;
import com.obvonor.mobile.widgets.GridDivider;
import com.obvonor.mobile.widgets.PayView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加油卡充值
 */
public class RefueCardActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate assigns these view fields through
     * RefueCardActivity_ViewBinding, so they are null before that call.
     */
    @BindView(R.id.imgBack)
    RelativeLayout imgBack;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Renders the face-value grid from `data`; the network callbacks call notifyDataSetChanged on
     * it once `data` has been filled.
     */
    private FuelChargeAdapter adapter;
    @BindView(R.id.Recharge)
    Button Recharge;
    @BindView(R.id.cardNumber)
    EditText cardNumber;
    @BindView(R.id.charged)
    TextView charged;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.cardNumberList)
    RecyclerView cardNumberList;
    @BindView(R.id.tv_vi)
    TextView tvVi;
    @BindView(R.id.choieLv)
    LinearLayout choieLv;
    @BindView(R.id.zhifu)
    TextView zhifu;
    private PopupWindow popupWindow;
    /**
     * Backs cardNumerAdapter; getCardNumberList clears and refills it on every successful fetch,
     * so repeated taps on the field do not pile up duplicates.
     */
    private List<String> cardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refue_card);
        ButterKnife.bind(this);
        // One loading dialog is shared by getInfo and getData, and whichever callback comes first
        // dismisses it; error paths in getCardNumberList also dismiss it.
        dialog = DialogUtils.initDialog(this);
        dialog.show();
        // Both requests are asynchronous, so the adapters below are built around the still-empty
        // lists. Field initializers run before onCreate, so `data` is already a non-null list
        // here.
        getInfo();
        getData();
        adapter = new FuelChargeAdapter(R.layout.item_phone_recharge_layout, data);
        cardNumerAdapter = new CardNumerAdapter(R.layout.item_cardnumber_layout, cardList);

        cardNumberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cardNumberList.setAdapter(cardNumerAdapter);

        final CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        recycleView.setLayoutManager(manager);
        // A 12dp gap, converted to pixels by TransactionActivity.dip2px, is drawn in white between
        // the grid cells.
        recycleView.addItemDecoration(new GridDivider(this, TransactionActivity.dip2px(this, 12.0F), R.color.white));
        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on an unselected cell does anything, and every entry is reset to 0
                // first, so at most one face value has state 1. Tapping the selected cell cannot
                // clear it.
                if (data.get(position).getState() == 0) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setState(0);
                    }
                    // Because state is set to 1 just before this check, the button's enabled look
                    // here depends only on whether the card field is empty.
                    state = 1;
                    if (cardNumber.getText().toString().equals("") || state == 0) {
                        Recharge.setEnabled(false);
                        Recharge.setBackgroundResource(R.drawable.red_bg);
                    } else {
                        Recharge.setEnabled(true);
                        Recharge.setBackgroundResource(R.drawable.btn_red2);
                    }
                    data.get(position).setState(1);
                    // For example, a face value of "100" shows as 实付金额:100 优分, the same number the
                    // grid labels with 元.
                    zhifu.setText("实付金额:" + data.get(position).getMoney() + " 优分");
                    adapter.notifyDataSetChanged();
                }
            }
        });

        cardNumerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the TextWatcher below, which re-evaluates the Recharge button for
                // the new number.
                cardNumber.setText(cardList.get(position));
                choieLv.setVisibility(View.GONE);
                // Hides the keyboard that the tap on cardNumber opened, so the chosen number and
                // the grid stay visible.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cardNumber.getWindowToken(), 0);
            }
        });

        cardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // state starts at 1, and this class only ever assigns 1, so any non-empty text
                // enables the button. The click handler's own checks still reject a missing
                // amount.
                if (charSequence.length() != 0) {
                    //卡号框不为空 并且 充值金额已选
                    if (state == 1) {
                        Recharge.setEnabled(true);
                        Recharge.setBackgroundResource(R.drawable.btn_red2);
                    } else {
                        Recharge.setEnabled(false);
                        Recharge.setBackgroundResource(R.drawable.red_bg);
                    }
                } else {
                    // Clearing the field also closes the saved-card dropdown.
                    if (choieLv.getVisibility() == View.VISIBLE) {
                        choieLv.setVisibility(View.GONE);
                    }
                    Recharge.setEnabled(false);
                    Recharge.setBackgroundResource(R.drawable.red_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each tap re-requests the saved cards; no loading dialog is shown for this call.
        cardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCardNumberList();
            }
        });
    }

    //获取可用余额和已充值金额
    private void getInfo() {
        // Asks for order type 1004 totals. Success requires Result.Status to be the string "true",
        // and then Data.totalAmount and Data.score fill the two labels.
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "GetOrderTotalAmount")
                .params("orderType", "1004")
                .params("sessionid", Preferences.getAccessToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Dismissing before parsing ensures that a malformed body still clears the
                    // loading dialog.
                    dialog.dismiss();
                    // If the body has no Result object, optJSONObject yields null and the next
                    // line throws; the catch only prints the stack trace, so the labels keep their
                    // layout text.
                    JSONObject object = new JSONObject(response.body()).optJSONObject("Result");
                    String status = object.optString("Status");
                    String msg = object.optString("Msg");
                    if (status.equals("true")) {
                        JSONObject data = object.optJSONObject("Data");
                        String score = data.optString("score");
                        String totalAmount = data.optString("totalAmount");
                        charged.setText(totalAmount);
                        balance.setText("可用余额: " + score + "优分");
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.dismiss();
            }
        });
    }

    //获取用户已保存的加油卡号
    private void getCardNumberList() {
        // Requests the saved cards of type 3, each read from its CardNumber field.
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "GetUserCardList")
                .params("cardType", "3")
                .params("sessionid", Preferences.getAccessToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body()).optJSONObject("Result");
                    String status = object.optString("Status");
                    String msg = object.optString("Msg");
                    if (status.equals("true")) {
                        cardList.clear();
                        JSONArray data = object.optJSONArray("Data");
                        // When the server returns no cards, the dropdown is not opened and the
                        // adapter is not notified.
                        if (data.length() > 0) {
                            choieLv.setVisibility(View.VISIBLE);
                            for (int i = 0; i < data.length(); i++) {
                                String CardNumber = data.optJSONObject(i).optString("CardNumber");
                                cardList.add(CardNumber);
                            }
                            cardNumerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.dismiss();
            }
        });
    }

    //获取有库存的加油充值面额
    private void getData() {
        // Unlike the other requests, this one reads Status, Msg and Data from the top level of the
        // body rather than from a Result object.
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "FuelChargePackage")
                .params("sessionid", Preferences.getAccessToken()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    dialog.dismiss();
                    JSONObject object = new JSONObject(response.body());
                    String status = object.optString("Status");
                    String msg = object.optString("Msg");
                    if (status.equals("true")) {
                        JSONArray data = object.optJSONArray("Data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.optJSONObject(i);
                            String faceValue = item.optString("faceValue");
                            // getBoolean throws on a missing or non-boolean hasStock, which ends
                            // the loop and skips the notify below; items already added remain in
                            // `data`.
                            boolean hasStock = item.getBoolean("hasStock");
                            if (hasStock) {
                                // Only in-stock face values are kept, and each starts unselected
                                // (state 0).
                                PhoneRechargeBean bean = new PhoneRechargeBean(faceValue, 0);
                                // The qualifier is needed because the local JSONArray named data
                                // hides the field.
                                RefueCardActivity.this.data.add(bean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    private CardNumerAdapter cardNumerAdapter;

    /**
     * Draws each face value with 元 appended. The selected entry (state 1) gets white text and the
     * highlighted background, and all others get gray text.
     */
    class FuelChargeAdapter extends BaseQuickAdapter<PhoneRechargeBean, BaseViewHolder> {

        public FuelChargeAdapter(@LayoutRes int layoutResId, @Nullable List<PhoneRechargeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PhoneRechargeBean item) {
            TextView view = (TextView) baseViewHolder.getView(R.id.money);
            view.setText(item.getMoney() + "元");
            if (item.getState() == 1) {
                view.setTextColor(ContextCompat.getColor(RefueCardActivity.this, R.color.white));
                baseViewHolder.getView(R.id.bg).setBackgroundResource(R.drawable.icon_phone_recharge);
            } else {
                view.setTextColor(ContextCompat.getColor(RefueCardActivity.this, R.color.text_gray_dark));
                baseViewHolder.getView(R.id.bg).setBackgroundResource(R.drawable.item_phone_recharge);
            }
        }
    }

    /**
     * Shared by the grid adapter, the item click listener, onViewClicked and toPay; each reads the
     * selection from it by scanning for state 1.
     */
    private List<PhoneRechargeBean> data = new ArrayList<>();

    /**
     * The binding class routes clicks on these four views here.
     */
    @OnClick({R.id.imgBack, R.id.more, R.id.Recharge, R.id.tv_vi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.more:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Opens the order-type 1004 transaction record page in a web view, passing the
                // session token as a query parameter.
                intent.putExtra("webUrl", getString(R.string.app_url) + "spa/transactionRecord/transactionRecordList?orderType=1004&sessionid=" + Preferences.getAccessToken());
                intent.putExtra("webTitle", "");
                startActivity(intent);
                break;
            case R.id.Recharge:
                if (cardNumber.getText().toString().equals("")) {
                    showToast("请输入加油卡号");
                    return;
                }
                // The check counts characters, not digits. For example, "1234" is rejected here,
                // while any 19-character text passes.
                if (cardNumber.getText().length() != 19) {
                    showToast("请输入正确的加油卡号");
                    return;
                }
                // "0" stays when nothing is selected. For example, with no state-1 entry, money1
                // parses to 0.0 and the toast below stops the payment.
                String money1 = "0";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getState() == 1) {
                        money1 = data.get(i).getMoney();
                    }
                }
                // parseDouble throws NumberFormatException if a face value is not numeric; nothing
                // here catches it.
                if (Double.parseDouble(money1) == 0) {
                    showToast("请输入充值金额");
                    return;
                }
                // Hides the keyboard before the password prompt opens.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cardNumber.getWindowToken(), 0);
                toPay();
                break;
            case R.id.tv_vi:
                choieLv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Read by the item click handler and the TextWatcher to decide whether Recharge is enabled.
     */
    private int state = 1;

    @Override
    public void onClick(View view) {

    }

    /**
     * Finds the selected face value the same way onViewClicked does, then hands it to InputPsw
     * with order type 1004. The payment request is only sent from the finish callback, once the
     * trade password has been entered.
     */
    public void toPay() {
        String money = "0";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getState() == 1) {
                money = data.get(i).getMoney();
            }
        }

        InputPsw inputPsw = new InputPsw(this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOrderType("1004");
        inputPsw.setAmount("" + money);
        // The anonymous listener can capture only a final local, so the amount is copied here.
        final String finalMoney = money;
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String tradePsw) {
                pay(finalMoney, tradePsw);
            }
        });
    }


    /**
     * 弹出支付PopWindow
     */
    private void recharge() {
        View view = LayoutInflater.from(RefueCardActivity.this).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        final LinearLayout payView = (LinearLayout) view.findViewById(R.id.payView);
        ImageView back = (ImageView) view.findViewById(R.id.back);
        String money = "0";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getState() == 1) {
                money = data.get(i).getMoney();
            }
        }
        payView.setVisibility(View.VISIBLE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        final PayView payBord = (PayView) view.findViewById(R.id.payBord);
        final String finalMoney = money;
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popupWindow.dismiss();
                pay(finalMoney, payBord.getPassword());
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        setBackgroundAlpha(0.5f);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * 充值
     */
    public void pay(String money, String TradePassword) {
        // The progress dialog is closed on success, on a parse failure and on a network error.
        showProgressDlg();
        OkGo.<String>post(getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "FuelCardRecharge")
                .params("card", cardNumber.getText().toString())
                .params("money", money)
                .params("tradePassword", TradePassword)
                .params("type", "1004")
                .params("sessionid", Preferences.getAccessToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject obj = new JSONObject(response.body()).optJSONObject("Result");

                            obj.optBoolean("Status", false);
                            // The server's Msg text is shown as-is in a one-button confirm dialog.
                            final String msg = obj.optString("Msg");
                            final ConfirmDialog confirmDialog = new ConfirmDialog(RefueCardActivity.this);
                            confirmDialog.setTitle("提示");
                            confirmDialog.setMessage(msg);
                            confirmDialog.setYesOnclickListener("好", new ConfirmDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("网络连接或响应超时");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                    }
                });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The window attributes are read, changed and set back, because changing the alpha has no
        // effect until setAttributes applies it. The cast requires mContext to be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Created and shown in onCreate before either request starts, so the callbacks that dismiss it
     * never see null.
     */
    private Dialog dialog;


    /**
     * Lists the saved card numbers from cardList, one text per row; the row click listener in
     * onCreate copies the chosen number into cardNumber.
     */
    class CardNumerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CardNumerAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item) {
            TextView view = (TextView) baseViewHolder.getView(R.id.cardNumber);
            view.setText(item);
        }
    }
}
