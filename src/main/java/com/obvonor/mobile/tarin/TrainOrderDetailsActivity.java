/*
 * Shows one train order, loaded by the order number passed in the launching intent, and offers the
 * actions its state allows: pay, cancel, buy a return trip, refund or change a passenger's ticket,
 * and cancel a pending change. Three presenters send the requests and report back through the
 * interface methods here. onSuccess rebuilds the passenger lists, header fields and action buttons
 * from each loaded order, then requests discount data that the price text and the price-breakdown
 * popup read. For order states N and E a one-second timer reloads the order every fifth tick until
 * a later state or cancelTask stops it. Ticket changes go through a search screen started for a
 * result, and a returned new order opens in a new instance of this screen.
 */
package com.obvonor.mobile.tarin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainOrderDetailsPersonAdapter;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.bean.DisAccountBean;
import com.obvonor.mobile.bean.TrainOrderDetailsBean;
import com.obvonor.mobile.impl.TrainOrderDetailsImpl;
import com.obvonor.mobile.impl.TrainOrderPayImpl;
import com.obvonor.mobile.impl.TrainRefundAlterOrderImpl;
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
import presenter.TrainRefunAlterPresenter;

public class TrainOrderDetailsActivity extends MyBaseActivity implements TrainOrderDetailsImpl, TrainRefundAlterOrderImpl, TrainOrderPayImpl {
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.order_state)
    TextView order_state;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.stop_info)
    TextView stop_info;
    @BindView(R.id.start_area_tv)
    TextView start_area_tv;
    @BindView(R.id.end_area_tv)
    TextView end_area_tv;
    @BindView(R.id.ticket_no_tv)
    TextView ticket_no_tv;
    @BindView(R.id.contact_name_phone_tv)
    TextView contact_name_phone_tv;
    @BindView(R.id.make_order_date_tv)
    TextView make_order_date_tv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.arrive_time_tv)
    TextView arrive_time_tv;
    @BindView(R.id.arrive_date_tv)
    TextView arrive_date_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * The three presenters are attached in intiPre and detached in onDestroy; their results arrive
     * in the interface callbacks of this class.
     */
    private TrainOrderDetailsPresenter trainOrderDetailsPresenter;
    private TrainRefunAlterPresenter trainRefunAlterPresenter;
    private TrainOrderPayPresenter trainOrderPayPresenter;
    /**
     * Order number from the launching intent; the load, pay, cancel, refund and change requests
     * built here all carry it.
     */
    private String orderNo;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    /**
     * Rows shown by the adapter, which was given this same list; onSuccess clears and refills it
     * in place so the adapter sees the new passengers.
     */
    private List<  TrainOrderDetailsBean.DataBean.PassengersBean> list = new ArrayList<>();
    private TrainOrderDetailsPersonAdapter adapter;

    @BindView(R.id.up_down_img)
    ImageView up_down_img;
    @BindView(R.id.money_rlt)
    RelativeLayout money_rlt;

    /**
     * Recreated by runTime on each start; cancelTask and onDestroy cancel it.
     */
    private Timer timer;

    /**
     * Also serves as the "poll is running" flag: runTime and onSuccess check it for null before
     * starting another poll.
     */
    private TimerTask task;
    /**
     * Ticks counted by the poll since runTime last reset it to 0.
     */
    private int time;

    String orderState;
    /**
     * State code from the last load; the item click handler compares it with "S", so it is null
     * until the first onSuccess.
     */
    String orderStateCode;

    /**
     * Filled in onSuccess: passengers of type "1" go to adultList, any other type to childrenList;
     * the breakdown popup reads both.
     */
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> adultList = new ArrayList<>();
    private List<TrainOrderDetailsBean.DataBean.PassengersBean> childrenList = new ArrayList<>();

    /**
     * Request code for the ticket-change search; onActivityResult acts only on this code.
     */
    public static final int ALTER_CODE = 101;

    /**
     * Order price parsed in onSuccess; used for the pay request, the discount lookup and as the
     * shown price when no discount applies.
     */
    private double amount;
    /**
     * Passenger chosen for a change in the item click handler, held until onCheckAlterSuccess
     * passes it to the search screen.
     */
    private String alterPassengerId;

    private String totalMoney;

    PopupWindow popupWindow1;
    PopupWindow popupWindow;

    /**
     * True while the breakdown popup should be open; isShowPopupWindow1 flips it and the popup's
     * dismiss listener resets it to false.
     */
    private boolean isShowMoneyDetails;

    private String trainNo;
    private String IsChangesTickets;

    /**
     * Butterknife routes taps on all six views to this one handler, which switches on the view id.
     */
    @OnClick({R.id.back_rlt, R.id.stop_info, R.id.submit_btn, R.id.more_tv, R.id.cancel_tv, R.id.money_rlt})
    public void onViewClick(View view) {
        // The submit button's action is chosen by its current label, which onSuccess, onPaySuccess
        // and onCancelSuccess set from the order state.
        switch (view.getId()) {
            case R.id.back_rlt:
                finish();
                break;

            case R.id.stop_info:
                //查看时刻表
                Intent toStopInfoIntent = new Intent(this, TrainStopInfoActivity.class);
                toStopInfoIntent.putExtra("trainNo", trainNo);
                toStopInfoIntent.putExtra("fromStation",start_area_tv.getText().toString());
                toStopInfoIntent.putExtra("toStation",end_area_tv.getText().toString());
                // start_date_tv holds dateFormate output, which keeps a trailing space; the regex
                // strips all whitespace before the date is passed on.
                toStopInfoIntent.putExtra("trainDate",start_date_tv.getText().toString().replaceAll("\\s*",""));
                startActivity(toStopInfoIntent);
                break;

            case R.id.submit_btn:
                // The pay-now label and the confirm-change label both go through toPay, whose
                // password is then sent with this order number.
                if (submit_btn.getText().equals("立即支付")) {
                    toPay();
                } else if (submit_btn.getText().equals("购买返程")) {
                    // A return trip swaps the two stations and searches from this order's arrival
                    // date.
                    Intent intent = new Intent(this, QueryTrainTicketsActivity.class);
                    intent.putExtra("endSite", start_area_tv.getText().toString());
                    intent.putExtra("startSite", end_area_tv.getText().toString());
                    intent.putExtra("date", arrive_date_tv.getText().toString());
                    startActivity(intent);
                } else if (submit_btn.getText().toString().equals("确认改签")) {
                    toPay();
                }
                break;
            case R.id.more_tv:
                startActivity(new Intent(this, BookingTrainTicketsRulesActivity.class));
                break;
            case R.id.cancel_tv:
                // Cancelling waits for confirmation in showDialog before the cancel request is
                // sent.
                showDialog();
                break;
            case R.id.money_rlt:
                isShowPopupWindow1();
                break;
        }

    }


    public void showDialog() {

        // Not cancelable, so the dialog closes only through its buttons; only the positive button
        // sends the cancel request.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("确定取消订单？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setCancelable(false).create();
        dialog.show();
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        // Presenters are created and attached here, and orderNo is read here; getOrderDetails uses
        // orderNo, so it has to be set before the first load.
        trainOrderPayPresenter = new TrainOrderPayPresenter();
        trainOrderPayPresenter.attachView(this);
        trainOrderDetailsPresenter = new TrainOrderDetailsPresenter();
        trainOrderDetailsPresenter.attachView(this);
        trainRefunAlterPresenter = new TrainRefunAlterPresenter();
        trainRefunAlterPresenter.attachView(this);
        orderNo = getIntent().getStringExtra("orderNo");
        IsChangesTickets = getIntent().getStringExtra("IsChangesTickets");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_order_details;
    }

    @Override
    protected void intiView() {
        super.intiView();
        isShowMoneyDetails = false;
        // orderStateCode is still null at this point; onSuccess hands the real code to the adapter
        // through setOrderState after each load.
        adapter = new TrainOrderDetailsPersonAdapter(R.layout.train_order_details_item, list, orderStateCode);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh reloads through getOrderDetails; onCompleted ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderDetails();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses adapter, so this has to run after intiView has created it, or it throws a
        // NullPointerException.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Refund is offered only for a passenger whose ticket state code is "F"; taps
                    // on other rows' refund view do nothing.
                    case R.id.refund_tickets_tv:
                        if (list.get(position).getTicketStateCode().equals("F")) {
                            showRefundDialog(position);
                        }
                        break;
                    case R.id.alter_tickets_tv:
                        // Two separate checks: a ticket in state "N" on an order in state "S" that
                        // came from an earlier order asks to cancel the pending change, while a
                        // ticket in state "F" with no earlier order starts a change check. Both
                        // stop the poll first.
                        if (list.get(position).getTicketStateCode().equals("N")) {
                            if (orderStateCode.equals("S") && list.get(position).getOrderNoBefore() != null) {
                                cancelTask();
                                showCancleAlterDialog();
                            }
                        }
                        if (list.get(position).getTicketStateCode().equals("F") && list.get(position).getOrderNoBefore() == null) {
                            cancelTask();
                            // Stored because onCheckAlterSuccess needs the passenger after the
                            // verification request answers.
                            alterPassengerId = list.get(position).getPassengerId();
                            trainRefunAlterPresenter.checkAlter(app.getAppConfig().RestfulServer + "/Appshop/train/order/changeTicketVerification", orderNo, list.get(position).getPassengerId());
                        }
                        break;
                    case R.id.look_before_after_tv:
                        Intent intent = new Intent(TrainOrderDetailsActivity.this, TrainOrderDetailsActivity.class);
                        // Opens a new copy of this screen for the linked order: the earlier one
                        // when only orderNoBefore is set, the later one when only orderNoAfter is
                        // set. If both or neither are set, the intent carries no orderNo.
                        if (list.get(position).getOrderNoBefore() != null && list.get(position).getOrderNoAfter() == null) {
                            intent.putExtra("orderNo", list.get(position).getOrderNoBefore());
                        } else if (list.get(position).getOrderNoBefore() == null && list.get(position).getOrderNoAfter() != null) {
                            intent.putExtra("orderNo", list.get(position).getOrderNoAfter());
                        }
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    public void showRefundDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("确定退票？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The passenger is read from list when the button is pressed, using the position
                // the dialog was opened for.
                refund(list.get(position).getPassengerId());
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setCancelable(false).create();
        dialog.show();
    }

    public void showCancleAlterDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("确定改签？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The current order number goes out as orderNoAfter: this dialog is only reached
                // from a passenger whose orderNoBefore is set, so the shown order is the
                // changed-to one.
                cancelAlterTickets(orderNo);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setCancelable(false).create();
        dialog.show();
    }

    @Override
    protected void intiData() {
        super.intiData();
        getOrderDetails();
    }

    public void getOrderDetails() {
        // Used for the first load, pull-to-refresh and after cancel, refund and change
        // cancellation; the poll, payment and empty change result use getOrderDetails2.
        trainOrderDetailsPresenter.getOrdrDetails(app.getAppConfig().RestfulServer + "/Appshop/train/order", orderNo);
    }

    public void getOrderDetails2() {
        trainOrderDetailsPresenter.getOrdrDetails2(app.getAppConfig().RestfulServer + "/Appshop/train/order", orderNo);
    }

    public void refund(String passengerId) {
        trainRefunAlterPresenter.refund(app.getAppConfig().RestfulServer + "/Appshop/Train/order/refund", orderNo, passengerId);
    }

    public void cancelAlterTickets(String orderNoAfter) {
        // Sent with OkGo directly rather than through a presenter, so its answer is handled inline
        // below.
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/train/order/cancelChangeTicket?orderNoAfter=" + orderNoAfter).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    // rcode "000000" marks success; in both cases the server's desc is shown and
                    // the order is reloaded so the list matches the server.
                    if (code.equals("000000")) {
                        showToast(desc);
                        getOrderDetails();
                    } else {
                        getOrderDetails();
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    // A body without rcode or desc is only logged; no toast appears and the screen
                    // is not reloaded.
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

    public void showPopupWindow1(View view) {
        // A new popup and new view references are built on every open, so the popup fields always
        // point at the popup now showing.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.train_tickets_money_details2, null);
        popupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        adult_price = (TextView) contentView.findViewById(R.id.adult_price);
        children_price = (TextView) contentView.findViewById(R.id.children_price);
        adult_rlt = (RelativeLayout) contentView.findViewById(R.id.adult_rlt);
        children_rlt = (RelativeLayout) contentView.findViewById(R.id.children_rlt);
        popup_rlt = (RelativeLayout) contentView.findViewById(R.id.popup_rlt);
        popup_money_tv = (TextView) contentView.findViewById(R.id.popup_money_tv);
        popup_submit_btn = (Button) contentView.findViewById(R.id.popup_submit_btn);
        popup_money_rlt = (RelativeLayout) contentView.findViewById(R.id.popup_money_rlt);
        popup_cancel_tv = (TextView) contentView.findViewById(R.id.popup_cancel_tv);
        dis_account_llt = (LinearLayout) contentView.findViewById(R.id.dis_account_llt);
        receivable_amount_tv = (TextView) contentView.findViewById(R.id.receivable_amount_tv);
        coupon_discount_tv = (TextView) contentView.findViewById(R.id.coupon_discount_tv);
        promotion_preferential_amount_tv = (TextView) contentView.findViewById(R.id.promotion_preferential_amount_tv);

        dis_account_llt.setVisibility(View.VISIBLE);

        // bean is the discount data from getDisAccount; while it is null the three discount rows
        // keep their layout text.
        if (bean != null) {
            receivable_amount_tv.setText("¥" +  Contants.keepTwo(bean.getReceivableAmount()+""));
            coupon_discount_tv.setText("¥-" +Contants.keepTwo(bean.getCouponDiscount()+""));
            promotion_preferential_amount_tv.setText("¥-" + Contants.keepTwo(bean.getDiscountsAmount()+""));
        }

        // Each ticket row shows the first passenger's price times the count, e.g. price 50 with 3
        // adults gives "¥ 50x3"; a row is hidden when its list is empty.
        if (adultList.size() == 0) {
            adult_rlt.setVisibility(View.GONE);
        } else {
            adult_rlt.setVisibility(View.VISIBLE);
            adult_price.setText("¥ " + adultList.get(0).getTicketPrice() + "x" + adultList.size());

        }

        if (childrenList.size() == 0) {
            children_rlt.setVisibility(View.GONE);
        } else {
            children_rlt.setVisibility(View.VISIBLE);
            children_price.setText("¥ " + childrenList.get(0).getTicketPrice() + "x" + childrenList.size());
        }



        // Set together with setOutsideTouchable so that a touch outside the popup dismisses it.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setFocusable(true);
        popupWindow1.setAnimationStyle(R.style.pop_anim);
        // Any dismissal, including an outside touch, resets the flag and turns the arrow back, so
        // the next toggle opens the popup again.
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowMoneyDetails = false;
                up_down_img.animate().rotation(360);
            }
        });
        // measure(0, 0) measures with unspecified size, giving the content's natural height and
        // width before it is placed.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup over the view and puts its bottom at the view's top, e.g. a view at x
        // 100 and 200 wide with a popup 300 wide gives x = 100 + 100 - 150 = 50.
        int locationX = location[0] + view.getWidth() / 2 - popupWidth / 2;
        popupWindow1.showAtLocation(view, Gravity.NO_GRAVITY, locationX, location[1] - popupHeight);

        // Without discount data, fall back to the order amount
        popup_money_tv.setText("¥" + (bean != null ? bean.getActualAmount() : amount));

        // Tapping the popup's own price row toggles again, which closes it.
        popup_money_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowPopupWindow1();
            }
        });

        popup_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });

        popup_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // The pay and cancel buttons are wired above but hidden, so this popup only shows the
        // breakdown.
        popup_cancel_tv.setVisibility(View.GONE);

        popup_submit_btn.setVisibility(View.GONE);

    }

    public void isShowPopupWindow1() {
        // The flag flips first: false to true opens, true to false closes. The close branch runs
        // only after an earlier open, so popupWindow1 has been created by then.
        isShowMoneyDetails = !isShowMoneyDetails;
        if (isShowMoneyDetails) {
            showPopupWindow1(money_tv);
            // rotation takes an absolute angle: 180 turns the arrow over, 360 brings it back to
            // its starting orientation.
            up_down_img.animate().rotation(180);
        } else {
            if (popupWindow1.isShowing()) {
                popupWindow1.dismiss();
            }
            up_down_img.animate().rotation(360);
        }
    }

    @Override
    public void onSuccess(TrainOrderDetailsBean bean) {
        // All three lists are emptied first so a repeated load from the poll or a refresh does not
        // duplicate passengers.
        list.clear();
        adultList.clear();
        childrenList.clear();

        orderState = bean.getData().getOrderState();
        orderStateCode = bean.getData().getOrderStateCode();
        adapter.setOrderState(orderStateCode);
        order_state.setText(orderState);

        // States N and E keep the poll running and hide both buttons; every other listed state
        // stops it. An unlisted code leaves the poll and the buttons as they were.
        if (bean.getData().getOrderStateCode().equals("N")) {
            if (task == null) {
                runTime();
            }
            submit_btn.setVisibility(View.GONE);
            cancel_tv.setVisibility(View.GONE);
        } else if (bean.getData().getOrderStateCode().equals("S")) {
            cancelTask();
            // For state S the first passenger decides: with an orderNoBefore the button shows the
            // confirm-change label, otherwise the pay-now label with cancel visible. With no
            // passengers neither branch runs and the buttons keep their previous state.
            if (bean.getData().getPassengers().size() != 0 && bean.getData().getPassengers().get(0).getOrderNoBefore() != null) {
                submit_btn.setText("确认改签");
                submit_btn.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.GONE);
            } else if (bean.getData().getPassengers().size() != 0 && bean.getData().getPassengers().get(0).getOrderNoBefore() == null) {
                submit_btn.setText("立即支付");
                submit_btn.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.VISIBLE);
            }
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
            if (task == null) {
                runTime();
            }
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

        // Passengers are copied into the adapter's list, then the adapter gets the state code
        // again before it redraws.
        for (int i = 0; i < bean.getData().getPassengers().size(); i++) {
            list.add(bean.getData().getPassengers().get(i));
        }
        adapter.setOrderState(orderStateCode);
        adapter.notifyDataSetChanged();

        for (int i = 0; i < bean.getData().getPassengers().size(); i++) {
            // Only type "1" counts as adult; any other value counts as child, and a null type
            // throws a NullPointerException here.
            if (bean.getData().getPassengers().get(i).getPassengerType().equals("1")) {
                adultList.add(bean.getData().getPassengers().get(i));
            } else {
                childrenList.add(bean.getData().getPassengers().get(i));
            }
        }

        start_area_tv.setText(bean.getData().getFromStation());
        end_area_tv.setText(bean.getData().getToStation());
        stop_info.setText(bean.getData().getTrainNo() + "时刻表");
        // Kept for the timetable screen opened from stop_info.
        trainNo = bean.getData().getTrainNo();
        ticket_no_tv.setText(bean.getData().getTicketNo());
        contact_name_phone_tv.setText(bean.getData().getContactInfo().getPerson() + " " + bean.getData().getContactInfo().getCellphone());
        make_order_date_tv.setText(bean.getData().getBookTime());
        order_no_tv.setText(bean.getData().getOutOrderNo());
        // Departure and arrival strings are split into time and date by timeFormate and
        // dateFormate.
        start_time_tv.setText(timeFormate(bean.getData().getDepartureTime()));
        start_date_tv.setText(dateFormate(bean.getData().getDepartureTime()));
        arrive_time_tv.setText(timeFormate(bean.getData().getArrivalTime()));
        arrive_date_tv.setText(dateFormate(bean.getData().getArrivalTime()));
        use_time_tv.setText(DateUtils.getTimeDifference(bean.getData().getDepartureTime(), bean.getData().getArrivalTime()));
        // parseDouble throws on a null or non-numeric price, which ends this callback before the
        // discount lookup.
        amount = Double.parseDouble(bean.getData().getOrderPrice());
        totalMoney = bean.getData().getOrderPrice();
        // The discount lookup runs last because it sends the amount just parsed.
        getDisAccount();


    }

    /**
     * Stops the poll and drops this activity's tagged requests, so another screen's requests and
     * the discount lookup still answer. task is cancelled and cleared, so the "task == null" guards in onSuccess can restart polling
     * when a later state needs it.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        OkGo.getInstance().cancelTag(this);
    }

    private void runTime() {
        // A cancelled Timer cannot schedule new tasks, so a fresh one is made here.
        timer = new Timer();
        if (task != null) {
            return;
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread; the counter update and the request are
                // moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time = time + 1;
                        // Ticks start at once and then every 1000 ms; the first tick makes time 1,
                        // so reloads happen at ticks 5, 10, 15 and so on, about every five
                        // seconds.
                        if (time % 5 == 0 && time != 0) {
                            getOrderDetails2();
                        }
                    }
                });
            }
        };
        // Reset so a restarted poll waits five ticks again before its first reload.
        time = 0;
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onCompleted() {
        // Presenter callback; ends the pull-to-refresh animation started by the refresh listener.
        refreshLayout.finishRefresh();
    }

    /**
     * Returns the clock part without seconds: the text after the first space, minus its last three
     * characters. For "08:15:00", which has no space, indexOf gives -1, so the cut starts at 0 and
     * yields "08:15". A string without a colon gives "".
     */
    public String timeFormate(String time) {
        if (time == null || time.equals("")) {
            return "";
        }

        if (time.contains(":")) {
            return time.substring(time.indexOf(" ") + 1, time.length() - 3);
        } else {
            return "";
        }
    }

    /**
     * Returns everything up to and including the first space, so the result keeps a trailing
     * space; a string with no space comes back unchanged.
     */
    public String dateFormate(String date) {
        if (date == null || date.equals("")) {
            return "";
        }
        if (date.contains(" ")) {
            return date.substring(0, date.indexOf(" ") + 1);
        }
        return date;
    }

    @Override
    public void onRefundSuccess(String desc) {
        // The server message is shown and the order reloaded so the refunded ticket's new state
        // appears.
        showToast(desc);
        getOrderDetails();
    }

    @Override
    public void onCheckAlterSuccess(String desc) {
        // Starts the search screen in change mode for this order and the chosen passenger; the
        // date is start_date_tv's text as shown, trailing space included.
        Intent intent = new Intent();
        intent.setClass(this, QueryTrainTicketsActivity.class);
        intent.putExtra("date", start_date_tv.getText().toString());
        intent.putExtra("startSite", start_area_tv.getText().toString());
        intent.putExtra("endSite", end_area_tv.getText().toString());
        intent.putExtra("type", "alter");
        intent.putExtra("orderNoBefore", orderNo);
        intent.putExtra("passengerId", alterPassengerId);
        startActivityForResult(intent, ALTER_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        if (requestCode == ALTER_CODE) {
            if (data != null) {

                Intent intent = new Intent(this, TrainOrderDetailsActivity.class);
                // A returned orderNoAfter opens this screen again for the new order, passing
                // useTime along; result data without it does nothing.
                if (data.getStringExtra("orderNoAfter") != null) {
                    intent.putExtra("orderNo", data.getStringExtra("orderNoAfter"));
                    Log.e("======>>确认改签之后生成的订单3", data.getStringExtra("orderNoAfter"));
                    intent.putExtra("useTime",data.getStringExtra("useTime"));
                    startActivity(intent);
                }
            } else {
                // With no result data the current order is reloaded through the second presenter
                // variant.
                getOrderDetails2();
            }
        }
    }

    //小键盘
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "取消"};
    /**
     * Views of the password popup, found again in showPopupWindowKye each time it opens.
     */
    private Keyboard keyboard;
    private PayEditText payEditText;
    private ImageView close_img;

    public void showPopupWindowKye(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.edit_psw_popup, null);
        // The final false makes the popup not focusable; with outside touches off as well, it
        // closes only through close_img, the cancel key or a finished input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View mMenuView = popupWindow.getContentView();
        payEditText = (PayEditText) mMenuView.findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) mMenuView.findViewById(R.id.KeyboardView_pay);
        close_img = (ImageView) mMenuView.findViewById(R.id.close_img);
        // setSubView and initEvent use keyboard and payEditText, so both have to be found first.
        setSubView();
        initEvent();
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 25) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    private void setSubView() {
        keyboard.setKeyboardKeys(KEY);
    }

    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions follow KEY: 0 to 8 and 10 are digits and are appended, 9 is "<<" and
                // removes one, 11 closes the popup.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 9) {
                    payEditText.remove();
                } else if (position == 11) {
                    popupWindow.dismiss();
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {

            @Override
            public void onInputFinished(String result) {
                // On a full password: clear, close, stop the poll tick and cancel every OkGo
                // request, then pay. task is cancelled but not set to null, so onSuccess's null
                // checks will not start a new poll afterwards.
                payEditText.removeAllViews();
                popupWindow.dismiss();
                if (task != null) {
                    task.cancel();
                }
                OkGo.getInstance().cancelAll();
                pay(result);
            }
        });
    }

    //判断密码
    public void toPay() {

        // InputPsw collects the trade password; its listener hands the entered text to pay.
        InputPsw inputPsw = new InputPsw(TrainOrderDetailsActivity.this, app);
        inputPsw.isSetTradePsw();
        inputPsw.setOnFinishInputListener(new InputPsw.OnFinishInputListener() {
            @Override
            public void onFinishInput(String result) {
                pay(result);
            }
        });
    }

    public void pay(String psw) {
        // amount goes out as a double's text, e.g. a price of 120 is sent as "120.0"; the result
        // arrives in onPaySuccess.
        trainOrderPayPresenter.pay(app.getAppConfig().RestfulServer + "/Appshop/Train/pay", orderNo, amount + "", psw);
    }

    public void cancel() {
        // The result arrives in onCancelSuccess.
        trainOrderPayPresenter.calcel(app.getAppConfig().RestfulServer + "/Appshop/Train/order/cancel", orderNo);
    }


    @Override
    public void onPayCompleted() {

    }

    @Override
    public void onPaySuccess(String desc) {
        // After a confirmed change the button is hidden; after any other payment it becomes a
        // return-trip purchase. The reload that follows then sets the buttons from the new state.
        if (submit_btn.getText().toString().equals("确认改签")){
            submit_btn.setVisibility(View.GONE);
        }else {
            submit_btn.setText("购买返程");
            submit_btn.setVisibility(View.VISIBLE);
        }

        getOrderDetails2();
        showToast(desc);
        cancel_tv.setVisibility(View.GONE);
    }

    @Override
    public void onCancelSuccess(String desc) {
        // Only the label is changed here; visibility is settled by the reload from the new state.
        submit_btn.setText("购买返程");
        cancel_tv.setVisibility(View.GONE);
        getOrderDetails();
    }

    @Override
    public void onCancelCompleted() {

    }

    @Override
    public void onAlterCompleted() {

    }

    @Override
    public void onRefundCompkete() {

    }


    /**
     * Views of the price-breakdown popup, reassigned in showPopupWindow1 each time it opens.
     */
    private  TextView adult_price;
    private   TextView children_price;
    private  RelativeLayout adult_rlt;
    private  RelativeLayout children_rlt;
    private  RelativeLayout popup_rlt;
    private  TextView popup_money_tv;
    private  Button popup_submit_btn;
    private  RelativeLayout popup_money_rlt;
    private  TextView popup_cancel_tv;
    private  LinearLayout dis_account_llt;

    private TextView receivable_amount_tv; // 应收金额
    private TextView coupon_discount_tv; // 优惠券
    private TextView promotion_preferential_amount_tv; //活动优惠

    /**
     * Discount data from the last successful getDisAccount; null until then, and showPopupWindow1
     * falls back to amount while it is null.
     */
    DisAccountBean.DataBean bean;

    public void getDisAccount() {
        showProgressDlg();
        // amount is appended as a double's text, e.g. "120.0"; orderType is sent as a fixed value.
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/common/getdiscount?orderType=1017&amount="+amount)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The progress dialog is closed before parsing, so it goes away even
                            // when parsing throws.
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("rcode");
                            // A response whose rcode contains "000000" counts as success;
                            // otherwise the server's desc is shown with the order price.
                            if (code.contains("000000")) {
                                DisAccountBean bean = new Gson().fromJson(response.body(),DisAccountBean.class);
                                if (bean != null){
                                    TrainOrderDetailsActivity.this.bean = bean.getData();
                                    // An actual amount of 0 falls back to the order price, e.g.
                                    // price 120 with actualAmount 0 shows "¥120.0".
                                    if (TrainOrderDetailsActivity.this.bean.getActualAmount() == 0){
                                        money_tv.setText("¥"+amount);
                                    }else {
                                        money_tv.setText("¥"+ TrainOrderDetailsActivity.this.bean.getActualAmount());
                                    }

                                }else {
                                    money_tv.setText("¥"+amount);
                                }
                            } else {
                                showToast(jsonObject.getString("desc"));
                                money_tv.setText("¥"+amount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            // Any other failure, such as a missing data object, is only logged and
                            // money_tv keeps its previous text.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                        // On a network error the undiscounted order price is shown.
                        money_tv.setText("¥"+amount);
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the poll; each presenter is then detached, pairing its
        // attachView in intiPre.
        if (timer != null) {
            timer.cancel();
        }
        trainRefunAlterPresenter.detachView();
        trainOrderDetailsPresenter.detachView();
        trainOrderPayPresenter.detachView();
    }
}
