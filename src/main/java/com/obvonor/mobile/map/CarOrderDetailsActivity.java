/*
 * Shows the details of one ride order. Most values arrive as string extras on the launching Intent
 * and are read in intiPre. intiPre also fires a GET for the same order number. intiView copies the
 * extras into the bound views, choosing between actual and estimated price and deciding from the
 * state text whether the driver panel appears. The asynchronous response only fills the
 * booking-time row, so that row can change after the rest of the screen. The back icon closes the
 * screen, and the phone icon dials the driver only if CALL_PHONE is already granted.
 */
package com.obvonor.mobile.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.CarOrderDetailsBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class CarOrderDetailsActivity extends MyBaseActivity {

    /**
     * Views are injected from the annotated layout ids by CarOrderDetailsActivity_ViewBinding,
     * which also nulls them again on unbind.
     */
    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.start_tv)
    TextView start_tv;

    @BindView(R.id.end_tv)
    TextView end_tv;

    @BindView(R.id.state)
    TextView state;

    @BindView(R.id.total_money)
    TextView total_money;

    @BindView(R.id.driver_name_tv)
    TextView driver_name_tv;

    @BindView(R.id.diver_car_type_tv)
    TextView diver_car_type_tv;

    @BindView(R.id.driver_img)
    ImageView driver_img;

    @BindView(R.id.user_name_phone_tv)
    TextView user_name_phone_tv;

    @BindView(R.id.source_tv)
    TextView source_tv;

    @BindView(R.id.order_no)
    TextView order_no;

    @BindView(R.id.order_time)
    TextView order_time;

    @BindView(R.id.call_driver_phone)
    ImageView call_driver_phone;

    @BindView(R.id.driver_rlt)
    RelativeLayout driver_rlt;

    @BindView(R.id.paizhao_tv)
    TextView paizhao_tv;

    @BindView(R.id.remark_tv)
    TextView remark_tv;

    @BindView(R.id.take_car_time_tv)
    TextView take_car_time_tv;

    @BindView(R.id.yuyue_rlt)
    RelativeLayout yuyue_rlt;


    @BindView(R.id.is_true_pay_tv)
    TextView is_true_pay_tv;

    /**
     * These hold Intent extras copied in intiPre; getStringExtra returns null for any key the
     * sender did not put, so each can be null.
     */
    private String start;
    private String end;
    private String stateStr;
    private String totalMoney;
    private String userName;
    private String userPhone;
    private String soucre;
    private String orderTime;
    private String orderNo;
    private String driverName;
    private String paizhao;
    private String carName;
    private String driverImg;
    private String driverPhone;
    /**
     * Set only inside the getOrderDetails callback and read only there.
     */
    private CarOrderDetailsBean carOrderDetailsBean;
    private String remark;
    /**
     * Formatted in place of totalMoney when totalMoney is empty.
     */
    private String estimatePrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_details;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        start = getIntent().getStringExtra("startName");
        end = getIntent().getStringExtra("endName");
        stateStr = getIntent().getStringExtra("state");
        totalMoney = getIntent().getStringExtra("totalMoney");
        userName = getIntent().getStringExtra("userName");
        userPhone = getIntent().getStringExtra("userPhone");
        soucre = getIntent().getStringExtra("source");
        orderTime = getIntent().getStringExtra("time");
        orderNo = getIntent().getStringExtra("orderNo");
        driverName = getIntent().getStringExtra("driverName");
        paizhao = getIntent().getStringExtra("driverCard");
        // String concatenation turns a missing half into the text null, so a missing type extra
        // gives the colour followed by " null".
        carName = getIntent().getStringExtra("driverCarColor") + " " + getIntent().getStringExtra("driverCarType");
        driverImg = getIntent().getStringExtra("url");
        driverPhone = getIntent().getStringExtra("driverPhone");
        remark = getIntent().getStringExtra("remark");
        estimatePrice = getIntent().getStringExtra("estimatePrice");

        // Started as soon as orderNo is known; the response arrives later and touches only the
        // booking-time views.
        getOrderDetails();

    }

    @Override
    protected void intiView() {
        super.intiView();
        start_tv.setText(start);
        end_tv.setText(end);
        state.setText(stateStr);

        // Both a null and an empty remark end as empty text.
        if (remark != null) {
            if (remark.length() == 0) {
                remark_tv.setText("");
            } else {
                remark_tv.setText(remark);
            }
        } else {
            remark_tv.setText("");
        }

        //已支付用实付，没支付用预估
        if (totalMoney.toString().length() == 0) {
            // Reached when totalMoney is empty, so the order counts as unpaid and estimatePrice is
            // the value formatted.
            is_true_pay_tv.setText("预估价格");
            total_money.setText(formatPrice(estimatePrice));
        } else {
            // A non-empty totalMoney is shown as the paid amount, e.g. "25" displays as 25.00.
            is_true_pay_tv.setText("实际支付");
            total_money.setText(formatPrice(totalMoney));
        }

        // Name and phone are joined with no separator.
        user_name_phone_tv.setText(userName + userPhone);

        source_tv.setText(soucre);
        order_time.setText(orderTime);
        order_no.setText(orderNo);


        // The driver panel is hidden when the state contains 已取消 anywhere, or equals 无效 or 已超时
        // exactly; every other state shows it and fills in the driver's name, plate, car text and
        // avatar.
        if (stateStr.contains("已取消")) {
            driver_rlt.setVisibility(View.GONE);
        } else if (stateStr.equals("无效")) {
            driver_rlt.setVisibility(View.GONE);
        } else {
            driver_rlt.setVisibility(View.VISIBLE);
            if (stateStr.equals("已超时")) {
                driver_rlt.setVisibility(View.GONE);
            } else {
                driver_rlt.setVisibility(View.VISIBLE);
                driver_rlt.setVisibility(View.VISIBLE);
                driver_name_tv.setText(driverName);
                paizhao_tv.setText(paizhao);
                diver_car_type_tv.setText(carName);
                // The avatar URL is loaded as a bitmap and cropped to a circle before display.
                Glide.with(this).asBitmap().load(driverImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(driver_img);
            }

        }


    }

    @OnClick({R.id.back_img, R.id.call_driver_phone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.call_driver_phone:
                // ACTION_CALL dials at once with no confirmation screen, which is why CALL_PHONE
                // is checked first.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverPhone));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission the tap does nothing, and no permission request is
                    // made here.
                    return;
                }
                startActivity(intent);
                break;
        }

    }

    /**
     * GET of the order by orderNo, tagged with this activity so OkGo can cancel requests by that
     * tag.
     */
    public void getOrderDetails() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "Appshop/allTaxi/order").tag(this)
                .params("orderNo", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // Only rcode 000000 counts as success; any other code leaves the
                            // screen as it is.
                            String rcode = json.getString("rcode");
                            // The value is unused, but a missing desc key throws JSONException and
                            // the catch below ends processing.
                            json.getString("desc");

                            if (rcode.equals("000000")) {
                                // The whole body is parsed again, this time into the typed bean.
                                carOrderDetailsBean = new Gson().fromJson(response.body(), CarOrderDetailsBean.class);
                                if (carOrderDetailsBean == null) {
                                    return;
                                } else {
                                    // With no departure_time the booking-time row is hidden; a
                                    // null data object throws instead and is absorbed by the
                                    // catch.
                                    if (carOrderDetailsBean.getData().getDeparture_time() == null) {
                                        yuyue_rlt.setVisibility(View.GONE);
                                    } else {
                                        yuyue_rlt.setVisibility(View.VISIBLE);
                                        String yuyueTime = carOrderDetailsBean.getData().getDeparture_time();
                                        // The date part before the first space goes to
                                        // DateUtils.isToday. If that space is at index 10,
                                        // substring(10, 16) is the space plus five characters such
                                        // as " 08:30", giving "今天 08:30". Otherwise the date text
                                        // and " 08:30" are shown. A value with no space, or too
                                        // short, throws StringIndexOutOfBoundsException.
                                        if (DateUtils.isToday(yuyueTime.substring(0, yuyueTime.indexOf(" ")))) {
                                            take_car_time_tv.setText("今天" + yuyueTime.substring(yuyueTime.indexOf(" "), yuyueTime.indexOf(" ") + 6));
                                        } else {
                                            take_car_time_tv.setText(yuyueTime.substring(0, yuyueTime.indexOf(" ") + 6));
                                        }
                                    }
                                }

                            }

                        } catch (Exception e) {
                            // Any parse or substring exception ends here and only prints the stack
                            // trace; views already set keep their values.
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Rounds to two decimals with DecimalFormat's default HALF_EVEN mode, e.g. "3.456" gives
     * "3.46" and "12.5" gives "12.50". A non-numeric string throws NumberFormatException, and null
     * throws NullPointerException.
     */
    public String formatPrice(String str) {
        //保留两位小数
        Double money = Double.parseDouble(str);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }

}
