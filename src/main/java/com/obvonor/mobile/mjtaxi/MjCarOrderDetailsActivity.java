/*
 * The screen fills from intent extras in intiView and then sends one request by orderNo, whose
 * reply only shows or hides the reserved-time row. The price label depends on whether a paid
 * amount came in, and the driver block depends on the state text. The driver call uses the
 * driverPhone extra and works only when CALL_PHONE is already granted.
 */
package com.obvonor.mobile.mjtaxi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * One 美景 taxi order: the list row's values come as extras; the booked time is fetched from the
 * order. A cancelled, void or timed-out order shows no driver.
 */
public class MjCarOrderDetailsActivity extends MyBaseActivity {

    ImageView back_img;
    TextView start_tv;
    TextView end_tv;
    TextView state;
    TextView total_money;
    TextView driver_name_tv;
    TextView diver_car_type_tv;
    ImageView driver_img;
    TextView user_name_phone_tv;
    TextView source_tv;
    TextView order_no;
    TextView order_time;
    ImageView call_driver_phone;
    RelativeLayout driver_rlt;
    TextView paizhao_tv;
    TextView remark_tv;
    TextView take_car_time_tv;
    RelativeLayout yuyue_rlt;
    TextView is_true_pay_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_details;
    }

    @Override
    protected void intiView() {
        super.intiView();
        Intent in = getIntent();
        String stateName = in.getStringExtra("state");
        String totalMoney = in.getStringExtra("totalMoney");
        start_tv.setText(in.getStringExtra("startName"));
        end_tv.setText(in.getStringExtra("endName"));
        state.setText(stateName);
        remark_tv.setText(in.getStringExtra("remark"));
        // An absent or empty totalMoney means nothing has been paid yet, so the row is labelled
        // 预估价格 and shows the estimatePrice extra; otherwise it is labelled 实际支付 and shows the paid
        // amount.
        if (totalMoney == null || totalMoney.length() == 0) {
            is_true_pay_tv.setText("预估价格");
            total_money.setText(formatPrice(in.getStringExtra("estimatePrice")));
        } else {
            is_true_pay_tv.setText("实际支付");
            total_money.setText(formatPrice(totalMoney));
        }
        // Name and phone are joined with no separator, and a missing extra prints as the text
        // null.
        user_name_phone_tv.setText(in.getStringExtra("userName") + in.getStringExtra("userPhone"));
        source_tv.setText(in.getStringExtra("source"));
        order_time.setText(in.getStringExtra("time"));
        order_no.setText(in.getStringExtra("orderNo"));
        // 已取消 is matched as a substring, so any state text containing it hides the driver; 无效 and
        // 已超时 must match exactly.
        if (stateName.contains("已取消") || stateName.equals("无效") || stateName.equals("已超时")) {
            driver_rlt.setVisibility(View.GONE);
        } else {
            driver_rlt.setVisibility(View.VISIBLE);
            driver_name_tv.setText(in.getStringExtra("driverName"));
            paizhao_tv.setText(in.getStringExtra("driverCard"));
            diver_car_type_tv.setText(in.getStringExtra("driverCarColor") + " " + in.getStringExtra("driverCarType"));
            // The avatar at the url extra is cropped to a circle before it goes into driver_img.
            Glide.with(this).asBitmap().load(in.getStringExtra("url")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(driver_img);
        }
        // The request runs after every extra is shown; its reply changes only yuyue_rlt and
        // take_car_time_tv.
        getOrderDetails(in.getStringExtra("orderNo"));
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.call_driver_phone:
                // When the permission is missing the tap does nothing, and no permission request
                // is made here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getIntent().getStringExtra("driverPhone"))));
                }
                break;
        }
    }

    /** The booked time row shows only for a reserved order: "今天 HH:mm" or "yyyy-MM-dd HH:mm". */
    private void getOrderDetails(String orderNo) {
        // The request is tagged with this activity, and orderNo is sent as a query parameter.
        OkGo.<String>get(app.getAppConfig().RestfulServer + "Appshop/mjallTaxi/order").tag(this)
                .params("orderNo", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A reply with a non-success rcode returns quietly, so the reserved
                            // row keeps whatever the layout gives it.
                            if (!new JSONObject(response.body()).getString("rcode").equals("000000")) {
                                return;
                            }
                            // The same body is parsed a second time, now with Gson, to reach
                            // data.departureTime.
                            String time = new Gson().fromJson(response.body(), CarOrderDetailsBean.class).getData().getDepartureTime();
                            if (time == null) {
                                yuyue_rlt.setVisibility(View.GONE);
                            } else {
                                yuyue_rlt.setVisibility(View.VISIBLE);
                                // For a value shaped yyyy-MM-dd HH:mm:ss the space is at index 10:
                                // substring(0, 10) is the date that isToday checks, and
                                // substring(11, 16) is HH:mm. Otherwise substring(0, 16) keeps the
                                // date and the minutes. A time with no space gives an index of -1,
                                // and the resulting substring exception lands in the catch.
                                int space = time.indexOf(" ");
                                take_car_time_tv.setText(DateUtils.isToday(time.substring(0, space))
                                        ? "今天 " + time.substring(space + 1, space + 6) : time.substring(0, space + 6));
                            }
                        } catch (Exception e) {
                            // Bad JSON, a missing data object and a time that is too short are
                            // only printed here, and the row is left as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Expects numeric text: "12.5" becomes "12.50" and "3" becomes "3.00". Null or non-numeric
     * input makes parseDouble throw, and nothing here catches it.
     */
    private String formatPrice(String price) {
        return new DecimalFormat("0.00").format(Double.parseDouble(price));
    }
}
