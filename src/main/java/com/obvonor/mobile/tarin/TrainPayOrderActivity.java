/*
 * Shows a train ticket order that is waiting for payment. It loads the order through a presenter,
 * fills in stations, times, passengers and contact, and switches the pay and cancel buttons by the
 * order state code. While the screen is open, a one-second Timer polls the order on every third
 * tick with a direct tagged request until a seat-hold result arrives, then stops and reloads the
 * details. A discount lookup fired at start supplies the amounts for the footer total and the
 * price-breakdown popup. Paying collects a trade password through InputPsw and posts it with the
 * order number and amount, while cancelling asks for confirmation first.
 */
package com.obvonor.mobile.tarin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainOrderDetailsPersonAdapter;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.bean.DisAccountBean;
import com.obvonor.mobile.bean.TrainOrderDetailsBean;
import com.obvonor.mobile.impl.TrainOrderDetailsImpl;
import com.obvonor.mobile.impl.TrainOrderPayImpl;
import com.obvonor.mobile.map.DateUtils;
import com.obvonor.mobile.tarin.Utils.Keyboard;
import com.obvonor.mobile.tarin.Utils.PayEditText;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.InputPsw;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import presenter.TrainOrderDetailsPresenter;
import presenter.TrainOrderPayPresenter;

/**
 * Acts as the view for both presenters: details results arrive in onSuccess/onCompleted, and pay
 * or cancel results arrive in onPaySuccess/onCancelSuccess. orderNo, amount and the passenger
 * lists are shared between these callbacks and the popups.
 */
public class TrainPayOrderActivity extends MyBaseActivity implements TrainOrderDetailsImpl, TrainOrderPayImpl {

    /**
     * Request code for TrainOrderDetailsActivity; onActivityResult finishes this screen with
     * result 1 whenever that screen returns, whatever result code it sends back.
     */
    public static final int ORDER_DETAILS_CODE = 101;
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Backing list handed to the adapter once in intiView; it is cleared and refilled in place, so
     * the adapter keeps seeing the same instance.
     */
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> list = new ArrayList<>();
    private TrainOrderDetailsPersonAdapter adapter;
    private TrainOrderDetailsPresenter trainOrderDetailsPresenter;
    private TrainOrderPayPresenter trainOrderPayPresenter;
    private String orderNo;
    /**
     * Starts as the intent extra "amount" (0 if absent) and is used in the discount query; each
     * details load replaces it with the parsed order price, and pay() sends it as amount+"", e.g.
     * 120.0 becomes "120.0".
     */
    private double amount;
    /**
     * Still null when intiView builds the adapter, because only onSuccess sets it; the adapter is
     * brought up to date through setOrderState.
     */
    private String orderState;
    /**
     * Tracks whether the price popup is meant to be open; isShowPopupWindow1 flips it and the
     * popup's dismiss listener resets it, so closing by an outside touch keeps the next tap in
     * step.
     */
    private boolean isShowMoneyDetails=false;
    /**
     * Passengers split by type in onSuccess: type "1" goes here, every other type goes to
     * childrenList.
     */
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> adultList = new ArrayList<>();
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> childrenList = new ArrayList<>();
    /**
     * Discount data from getDisAccount; it stays null until that request succeeds, and the popup
     * then falls back to amount for its total.
     */
    DisAccountBean.DataBean bean;
    @BindView(R.id.start_area_tv)
    TextView start_area_tv;
    @BindView(R.id.stop_info)
    TextView stop_info;
    @BindView(R.id.end_area_tv)
    TextView end_area_tv;
    @BindView(R.id.submit_btn)
    Button submit_btn;
     /**
      * Holds the password keypad popup built by showPopupWindow.
      */
     PopupWindow    popupWindow;
    private PayEditText payEditText;
    private Keyboard keyboard;
    private ImageView close_img;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.arrive_time_tv)
    TextView arrive_time_tv;
    @BindView(R.id.arrive_date_tv)
    TextView arrive_date_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    private TextView adult_price;
    private TextView children_price;
    private RelativeLayout adult_rlt;
    private RelativeLayout children_rlt;
    private RelativeLayout popup_rlt;
    private TextView popup_money_tv;
    private Button popup_submit_btn;
    private RelativeLayout popup_money_rlt;
    private TextView popup_cancel_tv;
    @BindView(R.id.ticket_no_tv)
    TextView ticket_no_tv;
    @BindView(R.id.contact_name_phone_tv)
    TextView contact_name_phone_tv;
    @BindView(R.id.money_rlt)
    RelativeLayout money_rlt;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    private String totalMoney;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.up_down_img)
    ImageView up_down_img;
    private LinearLayout dis_account_llt;
    private TextView receivable_amount_tv;
    private TextView coupon_discount_tv;
    private TextView promotion_preferential_amount_tv;
    @BindView(R.id.make_order_date_tv)
    TextView make_order_date_tv;
    @BindView(R.id.order_state)
    TextView order_state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_pay_order;
    }

    @OnClick({R.id.back_rlt, R.id.cancel_tv, R.id.money_tv,R.id.stop_info, R.id.submit_btn, R.id.money_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_rlt:
                toOrderDetails();
                break;
            case R.id.cancel_tv:

                showDialog();

                break;
            case R.id.money_tv:
            case R.id.money_rlt:
                isShowPopupWindow1();
                break;
          case R.id.stop_info:
                Intent intent=new Intent(this,TrainStopInfoActivity.class);
                intent.putExtra("trainNo",trainNo);
                intent.putExtra("fromStation",start_area_tv.getText().toString());
                intent.putExtra("toStation",end_area_tv.getText().toString());
                intent.putExtra("trainDate",start_date_tv.getText().toString());
                startActivity(intent);
                break;
            case R.id.submit_btn:
                toPay();
                break;
        }
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        trainOrderDetailsPresenter = new TrainOrderDetailsPresenter();
        trainOrderDetailsPresenter.attachView(this);
        trainOrderPayPresenter = new TrainOrderPayPresenter();
        trainOrderPayPresenter.attachView(this);

        // orderNo and amount must be read before getDisAccount, because the discount URL is built
        // from amount.
        orderNo = getIntent().getStringExtra("orderNo");
        amount=getIntent().getDoubleExtra("amount",0);
        getDisAccount();

    }

    @Override
    protected void intiView() {
        super.intiView();
        // orderState is still null here; onSuccess later pushes the real state into the adapter.
        adapter = new TrainOrderDetailsPersonAdapter(R.layout.train_order_details_item, list,orderState);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderDetails();
            }
        });
        // Polling starts once, when the views are ready; cancelTask stops it and onDestroy cancels
        // the Timer thread.
        runTime();
    }

    private Timer timer;
    private TimerTask task;
    /**
     * Tick counter for runTime, incremented once per second on the main thread.
     */
    private int time;
    /**
     * Filled from the order details; a stop-info tap before the first load passes a null "trainNo"
     * extra.
     */
    private  String trainNo;
    /**
     * The schedule uses a 0 delay and a 1000 ms period: ticks at 0s, 1s and 2s raise time to 1, 2
     * and 3, so the first poll fires about two seconds in and then every three seconds.
     */
    private void runTime(){
        timer = new Timer();
        task = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's background thread, so the counter and the request
                // are moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time++;
                        if (time%3==0&&time!=0){
                            searchOrderDetails(orderNo);
                        }
                    }
                });
            }
        };
        // Resets the counter before scheduling so the every-third-tick arithmetic starts from
        // zero.
        time=0;
        timer.schedule(task, 0, 1000);
    }
    @Override
    protected void intiData() {
        super.intiData();
        // First load; the pull-to-refresh listener calls the same method again.
        getOrderDetails();
    }

    public void getOrderDetails() {
        // The presenter reports back through onSuccess with the parsed bean and through
        // onCompleted when the request ends.
        trainOrderDetailsPresenter.getOrdrDetails(app.getAppConfig().RestfulServer + "/Appshop/train/order", orderNo);
    }

    @Override
    public void onCompleted() {
        // Ends the refresh indicator for both the first load and pull-to-refresh loads.
        refresh.finishRefresh();
    }

    public void pay(String tradePwd) {
        // Result arrives in onPaySuccess, which leaves for the order details screen.
        trainOrderPayPresenter.pay(app.getAppConfig().RestfulServer + "/Appshop/Train/pay", orderNo,amount+"",tradePwd);

    }
    public void cancel() {
        // Result arrives in onCancelSuccess, which also leaves for the order details screen.
        trainOrderPayPresenter.calcel(app.getAppConfig().RestfulServer + "/Appshop/Train/order/cancel",orderNo);

    }
     PopupWindow    popupWindow1;
     /**
      * Builds a new price-breakdown popup on every open and rebinds all popup fields, so the
      * values always reflect the latest lists and discount bean.
      */
     public void showPopupWindow1(View v){
         View view = LayoutInflater.from(mContext).inflate(R.layout.train_tickets_money_details2, null);
         popupWindow1 = new PopupWindow( view , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);

         adult_price = (TextView) view.findViewById(R.id.adult_price);
         children_price = (TextView) view.findViewById(R.id.children_price);
         adult_rlt = (RelativeLayout) view.findViewById(R.id.adult_rlt);
         children_rlt = (RelativeLayout) view.findViewById(R.id.children_rlt);
         popup_rlt = (RelativeLayout) view.findViewById(R.id.popup_rlt);
         popup_money_tv = (TextView) view.findViewById(R.id.popup_money_tv);
         popup_submit_btn = (Button) view.findViewById(R.id.popup_submit_btn);
         popup_money_rlt = (RelativeLayout) view.findViewById(R.id.popup_money_rlt);
         popup_cancel_tv = (TextView) view.findViewById(R.id.popup_cancel_tv);
         dis_account_llt=view.findViewById(R.id.dis_account_llt);
         receivable_amount_tv=view.findViewById(R.id.receivable_amount_tv);
         coupon_discount_tv=view.findViewById(R.id.coupon_discount_tv);
         promotion_preferential_amount_tv=view.findViewById(R.id.promotion_preferential_amount_tv);
         // The discount block is always shown, but its texts are set only once the discount bean
         // exists; before that they keep the layout's defaults.
         dis_account_llt.setVisibility(View.VISIBLE);
         if (bean!=null){
             // Coupon and promotion amounts get a minus sign after the currency mark; all three
             // are formatted through Contants.keepTwo.
             receivable_amount_tv.setText("\u00a5"+Contants.keepTwo(bean.getReceivableAmount()+""));
             coupon_discount_tv.setText("\u00a5-"+Contants.keepTwo(bean.getCouponDiscount()+""));
             promotion_preferential_amount_tv.setText("\u00a5-"+Contants.keepTwo(bean.getDiscountsAmount()+""));
         }
        // Uses the first adult's price times the count, e.g. two adults at 55.5 show "¥ 55.5x2";
        // an empty group hides its row.
        if (adultList.size() == 0) {
         adult_rlt.setVisibility(View.GONE);

        }else {
            adult_rlt.setVisibility(View.VISIBLE);
            adult_price.setText("¥ "+ adultList.get(0).getTicketPrice()+"x"+adultList.size());

        }
         if (childrenList.size() == 0) {
             children_rlt.setVisibility(View.GONE);
         }else {
             children_rlt.setVisibility(View.VISIBLE);
             children_price.setText("¥ "+childrenList.get(0).getTicketPrice()+"x"+childrenList.size());
         }


         // A background drawable is set so that outside touches can dismiss the window on platform
         // versions that require one for that.
         popupWindow1.setBackgroundDrawable(new BitmapDrawable());

         popupWindow1.setOutsideTouchable(true);
         popupWindow1.setFocusable(true);

         popupWindow1.setAnimationStyle(R.style.pop_anim);
         // Whatever way the popup closes, the flag and the arrow are reset here so the toggle
         // state matches what is on screen.
         popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
             @Override
             public void onDismiss() {
                 isShowMoneyDetails = false;
                 up_down_img.animate().rotation(360);
             }
         });


         // Measures the content before showing it, then centres it above v: x = left + v.width/2 -
         // width/2, e.g. v at 100 with width 200 and popup width 300 gives x = 50, and y = top -
         // height.
         view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
         int popupHeight = view.getMeasuredHeight();  //获取测量后的高度
         int popupWidth = view.getMeasuredWidth(); //获取测量后的宽度
         int[] location = new int[2];
         v.getLocationOnScreen(location);
         popupWindow1.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2, location[1]-popupHeight);

         // Shows the discounted actual amount when the discount bean exists, otherwise the current
         // amount.
         popup_money_tv.setText("¥"+(bean != null ? bean.getActualAmount() : amount));

         popup_money_rlt.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The flag is true while the popup is open, so this toggle closes it.
                 isShowPopupWindow1();
             }
         });

         popup_submit_btn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 toPay();
             }
         });

         // Closes the popup before the confirmation dialog opens.
         popup_cancel_tv.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 popupWindow1.dismiss();
                 showDialog();
             }
         });
         // Compares the displayed state label that onSuccess wrote into order_state; for this one
         // label both popup actions are hidden.
         if (order_state.getText().toString().equals("订单已生成")){
             popup_submit_btn.setVisibility(View.GONE);
             popup_cancel_tv.setVisibility(View.GONE);
         }else {
             popup_submit_btn.setVisibility(View.VISIBLE);
             popup_cancel_tv.setVisibility(View.VISIBLE);
         }

     }
    /**
     * Flips the flag first, then opens or closes to match it; the arrow turns to 180 on open and
     * back to 360 on close.
     */
    public void isShowPopupWindow1(){
        isShowMoneyDetails = !isShowMoneyDetails;
        if (isShowMoneyDetails){
            showPopupWindow1(money_tv);
            up_down_img.animate().rotation(180);
        }else {
            if (popupWindow1 != null && popupWindow1.isShowing()) {
                popupWindow1.dismiss();
            }
            up_down_img.animate().rotation(360);
        }

    }

    public void getDisAccount(){
        // The discount query passes orderType=1017 and the intent amount in the URL; this request
        // carries no tag, so cancelTask does not cancel it.
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/common/getdiscount?orderType=1017&amount="+amount).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    // Accepts any rcode containing the success code, unlike the exact equals used
                    // in searchOrderDetails.
                    if (rcode.contains("000000")){
                        DisAccountBean disAccountBean=new Gson().fromJson(response.body(),DisAccountBean.class);
                        bean=disAccountBean.getData();
                        // An actual amount of 0 is treated as "no discount" and the footer shows
                        // the original amount instead.
                        if (bean.getActualAmount()==0){
                            money_tv.setText("¥"+amount);
                        }else {
                            money_tv.setText("¥"+bean.getActualAmount());
                        }
                    }else {
                        // On a non-success code the server's desc is shown, and JSON errors are
                        // only printed, so money_tv keeps its previous text.
                        showToast(jsonObject.getString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("网络连接或响应超时");
            }
        });
    }

    @Override
    public void onSuccess(TrainOrderDetailsBean bean) {
        // All three lists are cleared first so that pull-to-refresh and poll-triggered reloads do
        // not duplicate passengers.
        list.clear();
        adultList.clear();
        childrenList.clear();
        orderState = bean.getData().getOrderState();
        adapter.setOrderState(orderState);
        // Codes N and E leave polling running, and every other code listed here stops it. S shows
        // both pay and cancel; B, F and T show the submit button with another label and hide
        // cancel. A code not listed leaves the buttons as they were.
        if (bean.getData().getOrderStateCode().equals("N")) {
            submit_btn.setVisibility(View.GONE);
            cancel_tv.setVisibility(View.GONE);
        } else if (bean.getData().getOrderStateCode().equals("S")) {
            cancelTask();
            submit_btn.setText("立即支付");
            submit_btn.setVisibility(View.VISIBLE);
            cancel_tv.setVisibility(View.VISIBLE);
        } else if (bean.getData().getOrderStateCode().equals("B")) {
            cancelTask();
            submit_btn.setText("购买返程");
            submit_btn.setVisibility(View.VISIBLE);
            cancel_tv.setVisibility(View.GONE);
        } else if (bean.getData().getOrderStateCode().equals("O")) {
            cancelTask();
            submit_btn.setVisibility(View.GONE);
            cancel_tv.setVisibility(View.GONE);
        } else if (bean.getData().getOrderStateCode().equals("E")) {
            submit_btn.setVisibility(View.GONE);
            cancel_tv.setVisibility(View.GONE);
        } else if (bean.getData().getOrderStateCode().equals("U")) {

            cancelTask();
            submit_btn.setVisibility(View.GONE);
            cancel_tv.setVisibility(View.GONE);
        } else if (bean.getData().getOrderStateCode().equals("C")) {
            cancelTask();
            submit_btn.setVisibility(View.GONE);
            cancel_tv.setVisibility(View.GONE);
        } else if (bean.getData().getOrderStateCode().equals("F")) {
            cancelTask();
            submit_btn.setText("购买返程");
            submit_btn.setVisibility(View.VISIBLE);
            cancel_tv.setVisibility(View.GONE);
        } else if (bean.getData().getOrderStateCode().equals("T")) {
            cancelTask();
            submit_btn.setText("购买返程");
            submit_btn.setVisibility(View.VISIBLE);
            cancel_tv.setVisibility(View.GONE);
        }

        // This label is what showPopupWindow1 later compares to decide on the popup buttons.
        order_state.setText(orderState);

        // Fills the adapter list with every passenger, then a second pass sorts the same
        // passengers into the adult and child lists.
        for (int i = 0; i < bean.getData().getPassengers().size(); i++) {
            list.add(bean.getData().getPassengers().get(i));
        }
        adapter.notifyDataSetChanged();
        for (int i = 0; i < bean.getData().getPassengers().size(); i++) {
            if (bean.getData().getPassengers().get(i).getPassengerType().equals("1")) {
                adultList.add(bean.getData().getPassengers().get(i));
            }else {
                childrenList.add(bean.getData().getPassengers().get(i));
            }
        }

        start_area_tv.setText(bean.getData().getFromStation());
        end_area_tv.setText(bean.getData().getToStation());
        stop_info.setText(bean.getData().getTrainNo()+"时刻表");
        // Kept for the stop-info screen, which receives it as the "trainNo" extra.
        trainNo=bean.getData().getTrainNo();
        ticket_no_tv.setText(bean.getData().getTicketNo());
        contact_name_phone_tv.setText(bean.getData().getContactInfo().getPerson() + " " + bean.getData().getContactInfo().getCellphone());
        make_order_date_tv.setText(bean.getData().getBookTime());
        order_no_tv.setText(bean.getData().getOutOrderNo());
        start_time_tv.setText(timeFormate(bean.getData().getDepartureTime()));
        start_date_tv.setText(dateFormate(bean.getData().getDepartureTime()));
        arrive_time_tv.setText(timeFormate(bean.getData().getArrivalTime()));
        arrive_date_tv.setText(dateFormate(bean.getData().getArrivalTime()));
        use_time_tv.setText(DateUtils.getTimeDifference(bean.getData().getDepartureTime(),bean.getData().getArrivalTime()));
        // Replaces amount with the server's order price, so later pays send that price;
        // parseDouble throws NumberFormatException if the price is not numeric.
        amount=Double.parseDouble(bean.getData().getOrderPrice());
        totalMoney=bean.getData().getOrderPrice();

    }

    /**
     * Takes the text after the first space and drops the last three characters, e.g. "day
     * 08:30:00" gives "08:30"; without a space it starts at 0, and without ":" it returns "".
     */
    public String timeFormate(String time) {
        String formateTime = "";
        if (time != null && !time.equals("")) {
            if (time.contains(":")) {
                formateTime = time.substring(time.indexOf(" ") + 1,time.length()-3);
            }

        }else {
            formateTime = "";
        }
        return formateTime;
    }

    /**
     * Keeps everything up to and including the first space, e.g. "day 08:30:00" gives "day " with
     * the trailing space; input without a space is returned whole, and null or empty gives "".
     */
    public String dateFormate(String time) {
        String formateTime = "";
        if (time != null && !time.equals("")) {
            if (time.contains(" ")) {
                formateTime = time.substring(0,time.indexOf(" ")+1);
            }else {
                formateTime = time;
            }
        }else {
            formateTime = "";
        }
        return formateTime;
    }

    @Override
    public void onPaySuccess(String des) {
        // Shows the server message, then moves on to the details screen, which also stops polling.
        showToast(des);
        toOrderDetails();
    }

    @Override
    public void onCancelSuccess(String des) {
        showToast(des);
        toOrderDetails();
    }

    @Override
    public void onCancelCompleted() {

    }

    @Override
    public void onPayCompleted() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the details screen closes this one with result 1.
        if (requestCode==ORDER_DETAILS_CODE){
            setResult(1,new Intent());
            finish();
        }
    }

    /**
     * Shared exit path for back, the back button area, and pay or cancel success; polling is
     * stopped before the details screen opens.
     */
    public void toOrderDetails(){
        cancelTask();
        Intent intent = new Intent();
        intent.setClass(this,TrainOrderDetailsActivity.class);
        intent.putExtra("orderNo",orderNo);
        startActivityForResult(intent,ORDER_DETAILS_CODE);
    }

    /**
     * Cancelling the TimerTask stops polling for good, because runTime() is only called from
     * intiView(). cancelTag(this) drops only this screen's in-flight status poll.
     */
    public void cancelTask(){
        // Cancelling the task leaves the Timer thread alive; that thread is only cancelled in
        // onDestroy.
        if (task!=null){
            task.cancel();
        }

        OkGo.getInstance().cancelTag(this); //根据 Request 的 tag 取消请求

    }

    /**
     * The password keypad popup is neither focusable nor outside-touchable, so it closes only
     * through the close image, the cancel key or a finished input.
     */
    public void showPopupWindow(View v) {
        popupWindow = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.edit_psw_popup, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        View contentView = popupWindow.getContentView();
        payEditText = (PayEditText) contentView.findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) contentView.findViewById(R.id.KeyboardView_pay);
        close_img = (ImageView) contentView.findViewById(R.id.close_img);
        setSubView();
        initEvent();


        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        } else {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }
    /**
     * Key positions matter to initEvent: 0 to 8 are digits 1 to 9, 9 is backspace, 10 is "0" and
     * 11 is cancel.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "取消"};

    private void setSubView() {
        keyboard.setKeyboardKeys(KEY);
    }
    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Covers positions 0 to 8 and 10, which are all the digit keys; 9 and 11 fall to
                // the else branch.
                if (position < 11 && position != 9) {// 点击0~9按钮
                    payEditText.add(value);
                } else {
                    if (position == 9) {// 点击退格键
                        payEditText.remove();
                    }
                    if (position == 11) {// 点击取消键
                        popupWindow.dismiss();
                    }
                }
            }

        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                // Clears the entry and closes the keypad before the password is sent to pay.
                payEditText.removeAllViews();
                popupWindow.dismiss();
                pay(psw);

            }
        });
    }
    public void toPay(){

        // InputPsw takes the trade password; isSetTradePsw is called before the listener is
        // attached, and the finished input goes straight to pay.
        InputPsw psw=new InputPsw(this,app);
        psw.isSetTradePsw();
        psw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String tradePwd) {
                pay(tradePwd);
            }


        });

    }

    @Override
    public void onBackPressed() {
        // Back does not just finish; it stops polling and opens the details screen, whose return
        // finishes this one.
        toOrderDetails();
    }

    /**
     * Tagged with this so cancelTask's cancelTag drops an in-flight poll. Three state names stop
     * the task and reload details through the presenter; any other state keeps polling.
     */
    public void searchOrderDetails(String orderNo){
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/train/order")
                .tag(this)
                .params("orderNo", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            String des = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            // Requires the exact success code; any other code shows desc and
                            // closes the progress dialog.
                            if (des.equals("000000")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                String orderStateName=jsonObject1.getString("orderState");
                                if (orderStateName.equals("占座成功")) {
                                    if (task!=null){
                                        task.cancel();
                                    }
                                    getOrderDetails();
                                    showToast("占座成功");
                                }else if(orderStateName.equals("占座失败")){
                                    if (task!=null){
                                        task.cancel();
                                    }
                                    getOrderDetails();
                                    // The two failure branches close the progress dialog; the
                                    // success branch only reloads and shows a toast.
                                    closeProgressDlg();
                                    showToast("占座失败");

                                }else if(orderStateName.equals("购票失败")){
                                    if (task!=null){
                                        task.cancel();
                                    }
                                    getOrderDetails();
                                    closeProgressDlg();
                                    showToast(jsonObject1.getString("orderRemark"));

                                }
                            } else {
                                showToast(desc);
                                closeProgressDlg();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }
    /**
     * The confirm button runs cancel(), and the other button does nothing; setCancelable(false)
     * forces the user to pick one.
     */
    public void showDialog(){
            /*1. 使用AlertDialog.Builder*/
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
            /*2. 设置一系列的操作*/
        builder.setTitle("温馨提示");
        builder.setMessage("确定取消订单？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            /**
             * @param dialog  点击的是哪一个Dialog
             * @param which 点击的是哪个按钮
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
            /*3. 显示创建的Dialog*/
        builder.setCancelable(false).create();
        // show() builds and shows a dialog from the builder, so the setCancelable setting applies
        // to it.
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so that no ticks fire after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        trainOrderDetailsPresenter.detachView();
        trainOrderPayPresenter.detachView();
    }
}
