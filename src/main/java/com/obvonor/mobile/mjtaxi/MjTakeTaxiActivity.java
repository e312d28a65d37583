/*
 * Drives a ride-hailing screen on a Tencent map in three phases kept in step: 1 picks a pickup
 * point, 2 shows a popup of car tiers and provider price estimates for a chosen destination, and 3
 * tracks an order already placed. On start it asks for location permission and then loads the
 * order list. An unfinished newest order jumps straight to step 3; otherwise map drags feed a
 * debounced center-point lookup that fills the pickup address and city id. In step 3 the order is
 * refetched every five seconds by a Timer and on each SignalR push, and getOrderDetails walks a
 * stage list to redraw markers, routes and popup panels. Two Handlers order the delayed work: one
 * debounces address lookups, the other schedules progress-dialog and camera actions.
 */
package com.obvonor.mobile.mjtaxi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ChooseCarTypeAdapter;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.AddressBean;
import com.obvonor.mobile.bean.CarSocketBean;
import com.obvonor.mobile.bean.CayTYpeBean;
import com.obvonor.mobile.bean.CenterPointBean;
import com.obvonor.mobile.bean.TakeCarOrderBean;
import com.obvonor.mobile.impl.SerchAddressImpl;
import com.obvonor.mobile.map.ChoosePersonActivity;
import com.obvonor.mobile.map.CityBean;
import com.obvonor.mobile.ui.activities.user.AddCommentsActivity;
import com.obvonor.mobile.ui.activities.user.ChooseCarAddressActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.BaseMapActivity;
import com.obvonor.mobile.utils.dialog.CustomDialog;
import com.obvonor.mobile.widgets.BackgroundAlpha;
import com.obvonor.mobile.widgets.CenterLayoutManager;
import com.obvonor.mobile.widgets.MyPopwindow;
import com.obvonor.mobile.widgets.Time.CustomDatePicker;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import org.json.JSONException;
import org.json.JSONObject;

import presenter.SerchCenterPointPresenter;

/**
 * Listens for clicks on views inside its two popups, receives the map-loaded event that starts the
 * first center lookup, and receives center-point results from the presenter through
 * SerchAddressImpl.
 */
public class MjTakeTaxiActivity extends BaseMapActivity implements View.OnClickListener, TencentMap.OnMapLoadedCallback, SerchAddressImpl {
    /**
     * These fields are bound by ButterKnife from the main layout; views inside the popups are not
     * bound this way and are looked up by hand in showPopwindow and showWaitPopuWindow instead.
     */
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.location_img)
    ImageView location_img;
    @BindView(R.id.start_address_tv)
    TextView start_address_tv;
    @BindView(R.id.order_car_time_tv)
    TextView order_car_time_tv;
    @BindView(R.id.relocation_img)
    ImageView relocation_img;
    @BindView(R.id.arrive_address_tv)
    TextView arrive_address_tv;
    @BindView(R.id.car_llt)
    LinearLayout car_llt;
    @BindView(R.id.shenzhou_icon)
    ImageView shenzhou_icon;
    @BindView(R.id.support_rlt)
    RelativeLayout support_rlt;
    @BindView(R.id.take_car_now_tv)
    TextView take_car_now_tv;
    @BindView(R.id.vv)
    View vv;
    @BindView(R.id.take_car_later_tv)
    TextView take_car_later_tv;
    @BindView(R.id.take_car_arrive_llt)
    LinearLayout take_car_arrive_llt;
    @BindView(R.id.order_list_tv)
    TextView order_list_tv;
    @BindView(R.id.take_car_start_llt)
    LinearLayout take_car_start_llt;
    @BindView(R.id.hint_tv)
    TextView hint_tv;

    /**
     * Request codes shared by onActivityResult and onRequestPermissionsResult; each must stay
     * distinct from TAKE_CAR_START_CODE, TAKE_CAR_ARRIVE_CODE, CHOOSE_PERSON_CODE and the location
     * code 1, since duplicate case labels in those switches would not compile.
     */
    public static final int ADD_COMMENTS_CODE = 2001;
    public static final int REQUEST_CALL_PERMISSION = 10111;
    public HiApplication app;
    private String city;
    /**
     * Screen phase: 1 while choosing the pickup, 2 once a destination is picked and the car-option
     * popup is open, 3 while an order is tracked. Back handling, map-scroll lookups, error
     * handling and the reset after completion all branch on it.
     */
    private int step;
    /**
     * Endpoints handed to the route planners; rebuilt from float-cast coordinates before every
     * plan and shared by the three plan paths.
     */
    private Location[] locations;
    private DemoLocationSource locationSource;
    FragmentManager fm;
    SupportMapFragment mapFragment;
    View view_back;
    /**
     * True until the first location fix has animated the camera; afterwards fixes only move the
     * user marker so the user can pan freely.
     */
    private boolean flag = true;

    /**
     * Updated on every location callback; the device fix, not the pickup point, is sent with
     * order-detail polls, estimates and safety requests and is the target of every camera reset.
     */
    private double latitude;//所在点的纬度
    private double longitude;//所在点的经度
    private TencentMap tencentMap;
    private Marker carMarker;
    private Marker myMarker;
    Marker startMarker;
    Marker endMarker;
    private Marker waitMarker;
    /**
     * Pickup coordinates, written by each center-point result or by a picked start address;
     * makeCarOrder refuses the order while either one is still zero.
     */
    private double startLat;
    private double startLon;
    /**
     * Destination coordinates; 0,0 means no destination, and every reset path writes zeros back so
     * a new one must be picked.
     */
    private double endLat;
    private double endLon;
    /**
     * Last device position as a LatLng, used to redraw the user marker after tencentMap.clear()
     * removes all overlays.
     */
    private LatLng latLng;

    /**
     * Static, so it is shared by every instance of this screen; true makes makeCarOrder send
     * orderType 0 with an empty departureTime, false sends orderType 1 with the picked time.
     */
    public static boolean TAKE_CAR_NOW = true;
    /**
     * Picker bounds as strings from DateUtils; now also seeds the time label and is where the
     * picker opens.
     */
    private String now;
    private String after;
    private CustomDatePicker customDatePicker1;
    private MyPopwindow popwindow;
    private TextView status_tv;
    /**
     * Provider key of the selected estimate row; makeCarOrder sends it as supplierCode.
     */
    private String source = "";
    private ChooseCarTypeAdapter adapter;
    /**
     * Car-tier rows shown in rlv, rebuilt by addCarType each time the option popup opens.
     */
    private List<CayTYpeBean> list = new ArrayList<>();
    private CustomDialog customDialog;
    CenterPointBean centerPointBean;
    /**
     * Set by mapScroll only while step is 1; when true, mapStable requests the address at the new
     * map center.
     */
    private boolean isGetCenter = false;
    /**
     * True while no city id is known, which makes mapStable keep requesting the center point;
     * cleared once a lookup or cityList match yields an id, set back to true when tracking ends.
     */
    private boolean isCityId = true;
    private String userName = "";
    private String userPhone;
    private String remark = "";
    public static final int CHOOSE_PERSON_CODE = 303;
    /**
     * Server-format departure time built by setDepartureTime; empty means an immediate order for
     * getYugujia and is forced empty by makeCarOrder in immediate mode.
     */
    private String departureTime = "";
    /**
     * Cities with ids, loaded once in intiPre; matched against the looked-up city name by
     * substring.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private int pageLimit = 10;
    private int page = 1;
    public static final int TAKE_CAR_START_CODE = 301;
    public static final int TAKE_CAR_ARRIVE_CODE = 302;
    private List<TakeCarOrderBean.DataBean> orderList = new ArrayList<>();
    /**
     * Order being tracked; set from the newest order in getOrderList or from the create-order
     * response, and sent with every detail, driver-address, safety and cancel request.
     */
    private String orderNo;
    /**
     * Latest parsed order details; the route listeners and the cancel dialog read driver and
     * endpoint coordinates from it, so they rely on a prior successful getOrderDetails.
     */
    private CarOrderDetailsBean carOrderDetailsBean;
    private String emergency_help_url = "";
    /**
     * Set by getOrderList; when true, onMapLoaded skips the first center lookup so the pickup text
     * is not touched during tracking.
     */
    private boolean isHaveOrder;
    /**
     * Formatted strings from the last route plan; the cancel dialog quotes both when set, and
     * getLevel parses distance back into metres.
     */
    private String duration;
    private String distance;
    /**
     * -1 until resolved; 0 is also treated as unresolved when deciding to call getCityId, and
     * makeCarOrder refuses to order while it is -1.
     */
    private int cityId = -1;
    /**
     * Provider keys accepted from the estimate response; any key missing here is dropped in
     * getYugujia, so adding a provider needs an entry in intiPre.
     */
    private List<String> carServiceProviderList = new ArrayList<>();

    /**
     * Handles clicks on views inside the two popups, which register this activity as their
     * listener; clicks on the main layout go through onViewClick instead. Each case opens another
     * screen for a result, the cancel dialog, or order submission.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_person:
                startActivityForResult(new Intent(this, ChoosePersonActivity.class), CHOOSE_PERSON_CODE);
                break;
            case R.id.add_beizhu:
                // The current remark is passed so the comment screen can prefill it; the edited
                // text returns under ADD_COMMENTS_CODE.
                Intent intent = new Intent(this, AddCommentsActivity.class);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, ADD_COMMENTS_CODE);
                break;
            case R.id.cancel_order_tv:
                showCancelDialog();
                break;
            case R.id.take_car_btn:
                makeCarOrder();
                break;
        }
    }

    /**
     * Clicks on main-layout views, routed by ButterKnife. The back button depends on step: 1
     * leaves, 2 unwinds the option popup to the pickup screen, 3 stops polling and leaves, and any
     * other value leaves too.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.back_img, R.id.relocation_img, R.id.take_car_arrive_llt, R.id.take_car_now_tv, R.id.take_car_later_tv, R.id.take_car_start_llt, R.id.order_car_time_tv, R.id.order_list_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                if (step == 1) {
                    finish();
                } else if (step == 2) {
                    // Only a showing popup moves step back to 1; the rest of the reset below runs
                    // either way.
                    if (popwindow.returnPopupWindow().isShowing()) {
                        step = 1;
                    }
                    location_img.setVisibility(View.VISIBLE);
                    popwindow.returnPopupWindow().dismiss();
                    hideShowFirst(false);
                    // clear() removes every marker and line, so the user marker is re-added at the
                    // last known position with the same icon setIcon uses elsewhere.
                    tencentMap.clear();
                    myMarker = tencentMap.addMarker(new MarkerOptions().
                            position(latLng).
                            title(city).
                            snippet("DefaultMarker"));
                    myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));
                    myMarker.setClickable(false);
                    // Zeroing the destination makes makeCarOrder reject until a new one is picked;
                    // the remark and passenger go back to the account defaults from Preferences.
                    endLat = 0;
                    endLon = 0;
                    arrive_address_tv.setText("");
                    arrive_address_tv.setHint("您要去哪儿？");
                    remark = "";
                    userPhone = Preferences.getAccountName();
                    userName = Preferences.getUserRealName();
                    // The stored zoom is reset to 16 and the camera returns to the device fix,
                    // undoing the route zoom chosen by getLevel.
                    level = 16;
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), level));
                } else if (step == 3) {
                    // The polling task is cancelled before leaving; the Timer itself and the hub
                    // connection are released in onDestroy.
                    if (task != null) {
                        task.cancel();
                    }
                    waitpouwindow.returnPopupWindow().dismiss();
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.relocation_img:
                // Recentres on the last device fix at zoom 16, not on the pickup point under the
                // map center.
                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
                break;
            case R.id.take_car_arrive_llt:
                Intent intent = new Intent(this, ChooseCarAddressActivity.class);
                // Search area string centred on the device fix with radius 1000; for example lat
                // 31.2 and lng 121.5 give nearby(31.2,121.5,1000). The current pickup name goes
                // along as keyword and the result returns under TAKE_CAR_ARRIVE_CODE.
                intent.putExtra("area", "nearby(" + latitude + "," + longitude + ",1000)");
                intent.putExtra("city", city);
                intent.putExtra("policy", 11);
                intent.putExtra("keyword", start_address_tv.getText().toString());
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startActivityForResult(intent, TAKE_CAR_ARRIVE_CODE);
                break;
            case R.id.take_car_now_tv:
                take_car_now_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
                take_car_now_tv.setTextColor(ContextCompat.getColor(MjTakeTaxiActivity.this, R.color.black));
                take_car_later_tv.setBackground(null);
                take_car_later_tv.setTextColor(ContextCompat.getColor(MjTakeTaxiActivity.this, R.color.gray));
                order_car_time_tv.setVisibility(View.GONE);
                vv.setVisibility(View.GONE);
                // Only the mode flag and styling change here; departureTime is left as it is
                // because makeCarOrder clears it while this flag is true.
                TAKE_CAR_NOW = true;
                break;
            case R.id.take_car_later_tv:
                take_car_now_tv.setBackground(null);
                take_car_now_tv.setTextColor(ContextCompat.getColor(MjTakeTaxiActivity.this, R.color.gray));
                take_car_later_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
                take_car_later_tv.setTextColor(ContextCompat.getColor(MjTakeTaxiActivity.this, R.color.black));
                // Later mode reveals the time label and its divider; the label keeps whatever time
                // was last shown until the picker is used.
                order_car_time_tv.setVisibility(View.VISIBLE);
                vv.setVisibility(View.VISIBLE);
                TAKE_CAR_NOW = false;
                break;
            case R.id.take_car_start_llt:
                // Ignored until the first center lookup has written a pickup name, since the
                // search needs it as keyword.
                if (start_address_tv.getText().toString().length() == 0) {
                    return;
                }
                Intent intent2 = new Intent(this, ChooseCarAddressActivity.class);
                intent2.putExtra("area", "nearby(" + latitude + "," + longitude + ",1000)");
                intent2.putExtra("city", city);
                intent2.putExtra("policy", 10);
                intent2.putExtra("keyword", start_address_tv.getText().toString());
                // Unlike the destination search, the pickup search is anchored at the map center,
                // where the pickup pin sits, rather than at the device fix.
                intent2.putExtra("lat", getMapCenterPoint(tencentMap).latitude);
                intent2.putExtra("lng", getMapCenterPoint(tencentMap).longitude);
                startActivityForResult(intent2, TAKE_CAR_START_CODE);
                break;
            case R.id.order_list_tv:
                Intent intent1 = new Intent(this, MjTakeCarOrderActivity.class);
                startActivity(intent1);
                break;
            case R.id.order_car_time_tv:
                // The picker opens at the current time; setDepartureTime runs at once on the label
                // as it stands and again from the picker's handler after a choice.
                TAKE_CAR_NOW = false;
                customDatePicker1.show(now);
                setDepartureTime();
                break;
        }
    }

    /**
     * Requests the safety links for the tracked order together with the device position, and opens
     * a web view for each returned entry whose type is safety_center, so several matches start
     * several screens. Non-success codes show desc; parse errors are only printed and network
     * errors are passed to the default handler.
     */
    public void oneCall() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/safetyConvoy")
                .params("orderNo", orderNo)
                .params("passengerClat", latitude)
                .params("passengerClng", longitude)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                SafeCenterBean safeCenterBean = new Gson().fromJson(response.body(), SafeCenterBean.class);
                                // A missing bean, missing data or an empty list returns without
                                // any feedback to the user.
                                if (safeCenterBean == null || safeCenterBean.getData() == null || safeCenterBean.getData().size() == 0) {
                                    return;
                                }
                                for (int i = 0; i < safeCenterBean.getData().size(); i++) {
                                    if (safeCenterBean.getData().get(i).getType().equals("safety_center")) {
                                        Intent intent = new Intent(MjTakeTaxiActivity.this, WebViewActivity.class);
                                        intent.putExtra("webUrl", safeCenterBean.getData().get(i).getUrl());
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Applies results from the address, comment and passenger screens; a null data Intent, as
     * after backing out of one of them, leaves every field unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_CAR_START_CODE:
                if (data != null) {
                    // Clears the scroll flag so a later mapStable does not start a center lookup
                    // on that flag alone and overwrite the picked pickup with the map center's
                    // address.
                    isGetCenter = false;
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("item");
                    startLat = addressBean.getLatitude();
                    startLon = addressBean.getLongitude();
                    String addressName = addressBean.getAddressName();
                    start_address_tv.setText(addressBean.getAddressName());
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startLat, startLon), 16));
                    // The city of the picked address goes through the same id resolution as
                    // onSerchSuccess: the first cityList entry whose name contains it sets cityId
                    // and ends the method.
                    city = addressBean.getCity();
                    for (int i = 0; i < cityList.size(); i++) {
                        if (cityList.get(i).getName().contains(city)) {
                            cityId = cityList.get(i).getCityid();
                            isCityId = false;
                            return;
                        }
                    }

                    // A stored id of 0 paired with this city name is kept without a server call;
                    // otherwise -1 or 0 falls through to a server lookup at the picked point.
                    if (cityId == 0 && city.contains("北京")) {
                        return;
                    }

                    if (cityId == -1 || cityId == 0) {
                        // A new bean carries only the picked coordinates, which are the only
                        // values getCityId reads.
                        CenterPointBean centerPointBean=new CenterPointBean();
                        centerPointBean.setLatitude(addressBean.getLatitude());
                        centerPointBean.setLongtitude(addressBean.getLongitude());
                        getCityId(centerPointBean);
                    }
                }
                break;
            case TAKE_CAR_ARRIVE_CODE:
                if (data != null) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("item");
                    // Pickup and destination are compared by display name only: two different
                    // places with the same name are rejected, while two names at one point pass.
                    if (start_address_tv.getText().toString().equals(addressBean.getAddressName())) {
                        showToast("起点和终点的位置不能一样，请重新选择");
                        return;
                    } else {
                        endLat = addressBean.getLatitude();
                        endLon = addressBean.getLongitude();
                        arrive_address_tv.setText(addressBean.getAddressName());
                        // step becomes 2 before the popup opens so back handling and the estimate
                        // error path treat the option popup as active.
                        step = 2;
                        showPopwindow(arrive_address_tv);
                        // Coordinates are narrowed to float for getCoords; the plan result goes to
                        // directionResponseListener, which draws the route and zooms through
                        // getLevel.
                        locations = getCoords((float) startLat, (float) startLon, (float) endLat, (float) endLon);
                        getDrivePlan(locations, directionResponseListener);
                    }
                }
                break;
            case ADD_COMMENTS_CODE:
                if (data != null) {
                    remark = data.getStringExtra("remark");
                    if (remark.length() != 0) {
                        // Remarks over ten characters are shown truncated: a 14-character remark
                        // displays its first 10 characters plus an ellipsis, while the full text
                        // is still sent with the order.
                        if (remark.length() <= 10) {
                            addBeizhu.setText(remark);
                        } else {
                            addBeizhu.setText(remark.substring(0, 10) + "...");
                        }
                    } else {
                        addBeizhu.setText("添加备注");
                    }
                }
                break;
            case CHOOSE_PERSON_CODE:
                if (data != null) {
                    userName = data.getStringExtra("userName");
                    userPhone = data.getStringExtra("userPhone");
                    // The passenger label shown in the option popup becomes the chosen name and
                    // phone joined by a space.
                    takeCarUserName = userName + " " + userPhone;
                    choose_person_tv.setText(takeCarUserName);
                    // Marks the order as booked for another passenger; initBefore sets it back to
                    // 0 for the account holder.
                    insteadCall = "1";
                }
                break;
        }
    }


    /**
     * Draws the pickup-to-destination route in step 2: formats the route distance, zooms with
     * getLevel, clears the map and adds start and end markers before the route line.
     */
    HttpResponseListener directionResponseListener = new HttpResponseListener() {
        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int arg0, BaseObject arg1) {
            if (arg1 == null) {
                return;
            }
            // The result is cast to a driving plan and only the first route is used for distance
            // and drawing.
            DrivingResultObject obj = (DrivingResultObject) (RoutePlanningObject) arg1;
            Log.e("searchdemo", "plan success");
            driveRoutes = obj.result.routes;
            DrivingResultObject.Route route = obj.result.routes.get(0);
            distance = getDistance(route.distance);
            getLevel();
            tencentMap.clear();
            try {
                LatLng startlatlng = new LatLng(startLat, startLon);
                startMarker = tencentMap.addMarker(new MarkerOptions().position(startlatlng));
                startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_start));

                LatLng endlatlng = new LatLng(endLat, endLon);
                endMarker = tencentMap.addMarker(new MarkerOptions().position(endlatlng));
                endMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_end));

                // The car marker needs order details from an earlier poll; if they are absent the
                // exception is printed and the markers after it are skipped, while the line below
                // still draws because it sits outside the try.
                LatLng carlatlng = new LatLng(Float.parseFloat(carOrderDetailsBean.getData().getFlat()), Float.parseFloat(carOrderDetailsBean.getData().getFlng()));
                carMarker = tencentMap.addMarker(new MarkerOptions().position(carlatlng));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_process_tag_car));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The polyline options are kept in color and added after the try, so the route appears
            // even when a marker failed.
            color = drawDriveLines(driveRoutes.get(0).polyline);
            tencentMap.addPolyline(color);
        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
            MjTakeTaxiActivity.this.showToast(arg1);
        }
    };


    /**
     * Picks a zoom from the first scale step larger than the route distance and centres the camera
     * on the midpoint of pickup and destination. The distance string from getDistance is parsed
     * back to metres. Example: a kilometre string of 3.5 becomes 3500; the first step above it is
     * 5000 at index 8, so level = 18 − 8 + 4 = 14. A distance equal to a step moves on to the next
     * step; one beyond 2000000 leaves the camera where it was.
     */
    private void getLevel() {
        int array[] = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        for (int i = 0; i < array.length; i++) {
            double k;

            // Kilometre strings are scaled by 1000 after dropping the kilometre suffix; the metre
            // branch only drops the metre suffix.
            if (distance.contains("千米")) {
                double data = Double.parseDouble(distance.replace("千米", "")) * 1000;
                k = array[i] - data;
            } else {
                k = array[i] - Double.parseDouble(distance.replace("米", ""));
            }

            if (k > 0) {
                level = 18 - i + 4;
                // A plain average of the two endpoints is the centre; for example pickup
                // 30.0/120.0 and destination 31.0/121.0 centre at 30.5/120.5.
                double latitude = startLat / 2 + endLat / 2;
                double lonngitue = startLon / 2 + endLon / 2;
                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, lonngitue), level));
                break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_didi_taxi;
    }

    /**
     * Setup hook from the base class: fills the accepted provider keys, loads the city list, sets
     * step 1 and then starts the permission check, which leads to initBefore once location access
     * is held.
     */
    @Override
    protected void intiPre() {
        super.intiPre();
        carServiceProviderList.add("didi");
        carServiceProviderList.add("yidao");
        carServiceProviderList.add("caocao");
        carServiceProviderList.add("shenzhou");
        carServiceProviderList.add("shouqi");

        cityList = getAllCity();
        String accessToken = Preferences.getAccessToken();
        app = (HiApplication) getApplication();
        step = 1;
        getPermissions();
        hint_tv.setVisibility(View.GONE);
    }


    /**
     * Asks for fine location with request code 1, answered in onRequestPermissionsResult; when it
     * is already granted setup continues straight into initBefore.
     */
    public void getPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            initBefore();
        }
    }

    /**
     * Code 1 is the location request: a grant reaches initBefore through onPermissionSuccess, a
     * denial shows a dialog and the map is never set up. For the call permission only a denial is
     * reported; the call is not retried, so the user must tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(11);
                } else {
                    showAlertDialog("位置信息权限被禁止，将导致定位失败，无法使用打车功能。是否开启该权限？(步骤：应用信息->权限->'勾选'位置信息)");
                }
                break;
            case REQUEST_CALL_PERMISSION:
                if (permissions.length != 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        showToast("请允许拨号权限后再试");
                    }
                }
        }
    }

    @Override
    public void onPermissionSuccess(int code) {
        super.onPermissionSuccess(code);
        initBefore();
    }

    /**
     * Resets passenger, immediate mode and departure time, then starts the order-list request
     * before building the picker and the map. The request's callback runs after this method has
     * returned, so tencentMap is already set by initMap when showUnCompletedOrder or
     * showNoUnCompleteOrder use it.
     */
    private void initBefore() {
        String token = Preferences.getAccessToken();
        userPhone = Preferences.getAccountName();
        userName = Preferences.getUserRealName();
        insteadCall = "0";
        departureTime = "";
        TAKE_CAR_NOW = true;
        getOrderList();
        initDatePicker();
        initMap();
    }

    /**
     * Reads the hour between the first space and the first colon of the current time string and
     * labels the time as today, or as tomorrow in the branch that moves now a day ahead; the label
     * is the day word plus everything from the first space. The picker spans now to after, and a
     * pick rewrites the label and reparses departureTime.
     */
    private void initDatePicker() {
        now = DateUtils.getLongTime();
        after = DateUtils.endDate();
        int hour = Integer.parseInt(now.substring(now.indexOf(" ") + 1, now.indexOf(":")));
        if (hour == 24) {
            now = DateUtils.afterDay();
            order_car_time_tv.setText("明天" + now.substring(now.indexOf(" "), now.length()));
        } else {
            order_car_time_tv.setText("今天" + now.substring(now.indexOf(" "), now.length()));
        }
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                order_car_time_tv.setText(time);
                setDepartureTime();
            }
        }, now, after);
        // Hours and minutes are shown and scrolling does not wrap, so the picker cannot roll past
        // the bounds set above.
        customDatePicker1.showSpecificTime(true); // 显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    //准备用车时间数据
    public void setDepartureTime() {
        // Splits the label at the first day character: the part up to and including it chooses
        // today, tomorrow or the day after by adding 0, 1 or 2 days to the current date, and the
        // rest is appended as the time with a seconds suffix. If the label has no day character
        // the prefix is empty, no branch matches and departureTime keeps the raw label text.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        departureTime = order_car_time_tv.getText().toString();
        String dayText = departureTime.substring(0, departureTime.indexOf("天") + 1);
        String hourAndMinute = departureTime.substring(departureTime.indexOf("天") + 1);
        if (dayText.equals("今天")) {
            departureTime = format1.format(new Date(System.currentTimeMillis())) + " " + hourAndMinute + ":59";
        } else if (dayText.equals("明天")) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 1);
            Date afterDay = calendar.getTime();
            departureTime = format1.format(afterDay) + " " + hourAndMinute + ":00";
        } else if (dayText.equals("后天")) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 2);
            Date afterDay = calendar.getTime();
            departureTime = format1.format(afterDay) + " " + hourAndMinute + ":00";
        }
    }

    /**
     * Used when no unfinished order exists: rebuilds the map, returns to step 1, shows the pickup
     * panels and, in immediate mode, restores the toggle styling.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showNoUnCompleteOrder() {
        // initMap runs again here although initBefore already called it, re-reading the map
        // fragment and installing a new location source and listener.
        initMap();
        step = 1;
        showStepFirst(true);
        if (TAKE_CAR_NOW) {
            take_car_now_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
            take_car_now_tv.setTextColor(ContextCompat.getColor(MjTakeTaxiActivity.this, R.color.black));
            take_car_later_tv.setBackground(null);
            take_car_later_tv.setTextColor(ContextCompat.getColor(MjTakeTaxiActivity.this, R.color.gray));
            order_car_time_tv.setVisibility(View.GONE);
            vv.setVisibility(View.GONE);
        }
    }

    /**
     * Binds tencentMap from the map fragment, hides the zoom buttons and routes fixes from a new
     * DemoLocationSource to setMyLocation. Gestures are reported to this activity and the loaded
     * event to onMapLoaded.
     */
    private void initMap() {
        fm = getSupportFragmentManager();
        mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = mapFragment.getMap();
        UiSettings settings = tencentMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        locationSource = new DemoLocationSource(MjTakeTaxiActivity.this);
        tencentMap.setLocationSource(locationSource);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setOnMapLoadedCallback(this);
        tencentMap.setTencentMapGestureListener(this);

        locationSource.setOnTencentLocationChangeListener(new DemoLocationSource.OnTencentLocationChangeListener() {
            @Override
            public void onTencentLocationChange(TencentLocation location) {
                setMyLocation(location);
            }
        });
    }

    /**
     * Stores the fix, centres the camera on the first fix only, and creates or moves the user
     * marker rotated by the direction extra. While the tracked order is in processing, every fix
     * also re-plans the route from here to the order's destination, so route requests follow the
     * fix rate. Any exception is printed and the rest of the method is skipped.
     */
    public void setMyLocation(TencentLocation location) {
        android.location.Location loc = new android.location.Location(location.getProvider());
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        loc.setLatitude(location.getLatitude());
        loc.setLongitude(location.getLongitude());
        loc.setAccuracy(location.getAccuracy());
        if (flag) {
            tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location
                    .getLatitude(), location.getLongitude()), 16));
            flag = !flag;
        }
        try {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (myMarker == null) {
                myMarker = tencentMap.addMarker(new MarkerOptions().
                        position(latLng).
                        title(city).
                        snippet("DefaultMarker"));
                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));
                myMarker.setClickable(false);
            } else {
                myMarker.setPosition(latLng);
            }
            // The marker and the compass follow the direction value carried in the fix's extras.
            double direction = location.getExtra().getDouble("direction");
            tencentMap.getUiSettings().setCompassEnabled(true);
            myMarker.setRotation((float) direction);
            if (carOrderDetailsBean != null) {
                // contains is used, so any state text that includes processing triggers the
                // re-plan.
                if (carOrderDetailsBean.getData().getState().contains("processing")) {
                    locations = getCoords((float) latitude, (float) longitude, Float.parseFloat(carOrderDetailsBean.getData().getTlat()), Float.parseFloat(carOrderDetailsBean.getData().getTlng()));
                    getDriveToPersonPlan(locations, processingListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the three pickup-step views; hideShowFirst does the same with its argument
     * inverted.
     */
    public void showStepFirst(boolean isshow) {
        if (isshow == true) {
            relocation_img.setVisibility(View.VISIBLE);
            support_rlt.setVisibility(View.VISIBLE);
            car_llt.setVisibility(View.VISIBLE);
        } else {
            relocation_img.setVisibility(View.GONE);
            support_rlt.setVisibility(View.GONE);
            car_llt.setVisibility(View.GONE);
        }
    }

    /**
     * Counts center-point results; the first two only schedule another lookup, and from the third
     * on the address text is written.
     */
    int booleanPosition = 1;

    /**
     * Presenter callback after a center-point lookup: stores the city in Preferences, updates the
     * pickup coordinates and city, then resolves cityId from cityList or, failing that, from the
     * server. The pickup coordinates change on every result, including the first two whose name is
     * not shown.
     */
    @Override
    public void onSerchSuccess(CenterPointBean centerPointBean) {
        Preferences.setLocationCity(centerPointBean.getCity());

        if (booleanPosition < 3) {
            startGetCenter();
        } else {
            start_address_tv.setText(centerPointBean.getPointName());
        }
        booleanPosition++;
        startLat = centerPointBean.getLatitude();
        startLon = centerPointBean.getLongtitude();
        this.centerPointBean = centerPointBean;
        city = centerPointBean.getCity();
        // The first entry whose name contains the city wins and returns at once, skipping the
        // server fallback below.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getName().contains(city)) {
                cityId = cityList.get(i).getCityid();
                isCityId = false;
                return;
            }
        }

        // A stored 0 for this city name is accepted without a server call.
        if (cityId == 0 && city.contains("北京")) {
            return;
        }

        // -1 or 0 triggers getCityId; any other id from an earlier match is kept even when the
        // looked-up city no longer matches any entry.
        if (cityId == -1 || cityId == 0) {
            getCityId(centerPointBean);
        }

    }


    /**
     * Only drags during step 1 mark the pickup as stale; in steps 2 and 3 moving the map leaves
     * the pickup fixed.
     */
    @Override
    protected void mapScroll() {
        super.mapScroll();
        if (step == 1) {
            isGetCenter = true;
        } else {
            isGetCenter = false;
        }
    }

    /**
     * When the map settles, a debounced lookup runs if the pickup is stale or the city id is still
     * unknown.
     */
    @Override
    protected void mapStable() {
        super.mapStable();
        if (isGetCenter || isCityId) {
            startGetCenter();
        }
    }

    /**
     * First lookup once the map is ready, skipped while an order is tracked; isHaveOrder stays
     * false until getOrderList answers, so a load before that still looks up.
     */
    @Override
    public void onMapLoaded() {
        if (isHaveOrder) {
            return;
        } else {
            getCenter();
        }
    }

    /**
     * Debounce: any queued lookup is dropped and a new one posted 300 ms later, so a burst of
     * calls yields one getCenter 300 ms after the last call.
     */
    public void startGetCenter() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }


    //数据更新频率
    private final int RC_SEARCH = 0x0001;
    private final int INTERVAL = 300;
    /**
     * Created on the thread that builds the activity and reacts only to RC_SEARCH. RC_SEARCH1 has
     * the same value on mHandlers, but hasMessages and removeMessages only see messages of their
     * own Handler, so the two never interfere.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                getCenter();
            }
        }
    };
    private SerchCenterPointPresenter centerPointPresenter;

    /**
     * Creates and attaches a fresh presenter on each call and asks the server for the address at
     * the current map center; the answer comes back in onSerchSuccess.
     */
    public void getCenter() {
        centerPointPresenter = new SerchCenterPointPresenter();
        centerPointPresenter.attachView(MjTakeTaxiActivity.this);
        centerPointPresenter.serchCenterPoint(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/current_address", getMapCenterPoint(tencentMap).latitude, getMapCenterPoint(tencentMap).longitude);
    }

    /**
     * Asks the server for the city id at the given point; success stores data.cityid and clears
     * isCityId unless the id is -1. Failures leave cityId as it was. onFinish closes the progress
     * dialog, including one shown by another request.
     */
    public void getCityId(CenterPointBean centerPointBean) {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/getCityId").tag(this)
                .params("lat", centerPointBean.getLatitude())
                .params("lng", centerPointBean.getLongtitude())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("000000")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                cityId = jsonObject1.getInt("cityid");
                                if (cityId != -1) {
                                    isCityId = false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });

    }

    /**
     * Loads the first page of orders and decides the screen: only the first order is inspected,
     * and pending, waiting, arrived or processing lead to tracking, while any other state or an
     * empty list leads to pickup. Non-success codes only show desc and leave the screen unchanged.
     */
    public void getOrderList() {
        showProgressDlg();
        OkGo.<String>get(app.getAppConfig().RestfulServer + "Appshop/allTaxi/orders")
                .params("pageIndex", page)
                .params("pageSize", pageLimit)
                .execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Page 1 starts from an empty list, so a reload after a detail error
                            // does not stack old orders.
                            if (page == 1) {
                                orderList.clear();
                            }
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                TakeCarOrderBean takeCarOrderBean = new Gson().fromJson(response.body(), TakeCarOrderBean.class);
                                for (int i = 0; i < takeCarOrderBean.getData().size(); i++) {
                                    orderList.add(takeCarOrderBean.getData().get(i));
                                }
                                if (orderList.size() == 0) {
                                    isHaveOrder = false;
                                    showNoUnCompleteOrder();
                                } else {

                                    orderNo = orderList.get(0).getOrderNo();
                                    // pending must match exactly; the other three states match as
                                    // substrings of the state text.
                                    if (orderList.get(0).getState().equals("pending") ||
                                            orderList.get(0).getState().contains("waiting") ||
                                            orderList.get(0).getState().contains("arrived") ||
                                            orderList.get(0).getState().contains("processing")) {
                                        showUnCompletedOrder();
                                        isHaveOrder = true;
                                    } else {
                                        isHaveOrder = false;
                                        showNoUnCompleteOrder();
                                    }
                                }
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed load hides the waiting popup and shows the pickup panels without
                    // calling initMap or changing step.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        if (waitpouwindow != null) {
                            waitpouwindow.returnPopupWindow().dismiss();
                        }
                        hideShowFirst(false);
                        order_car_time_tv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Hides the pickup panels and enters tracking for orderNo.
     */
    public void showUnCompletedOrder() {
        location_img.setVisibility(View.GONE);
        hideShowFirst(true);
        step = 3;
        serchOrderState();
    }


    /**
     * Starts tracking: seeds the stage order that getOrderDetails consumes from the front,
     * schedules a camera reset, opens the waiting popup, then fetches details once, opens the
     * socket and starts the one-second timer that refetches every five seconds. The stage list is
     * only cleared by cancelCarOrder and the completed branch.
     */
    public void serchOrderState() {
        orderDetailsList.add("pending");
        orderDetailsList.add("waiting");
        orderDetailsList.add("arrived");
        orderDetailsList.add("processing");
        orderDetailsList.add("pending_pay");
        orderDetailsList.add("completed");
        step = 3;
        handel(3);
        showWaitPopuWindow(arrive_address_tv);
        // The window behind the popup is kept fully opaque, so the map stays visible while
        // tracking.
        BackgroundAlpha.setBackgroundAlpha(MjTakeTaxiActivity.this, 1f);
        // A second popup is built if the first one is not showing; each call creates a new popup
        // and rebinds the popup view fields to it.
        if (!waitpouwindow.returnPopupWindow().isShowing()) {
            hideShowFirst(true);
            showWaitPopuWindow(arrive_address_tv);
            BackgroundAlpha.setBackgroundAlpha(MjTakeTaxiActivity.this, 1.0f);
        }
        getOrderDetails();
        connectSocket();
        waitCarTime();
    }

    /**
     * Filled in connectSocket from the REST server base plus the hub path.
     */
    private String HUB_URL = "";
    private static final String HUB_METHOD_NAME = "showMessage";
    private static final String HUB_NAME = "messageHub";
    private static final String HUB_EVENT_NAME = "showMessage";
    private HubProxy mHub;
    private SignalRFuture<Void> mSignalRFuture;
    private HubConnection mHubConnection;
    /**
     * Passenger label shown in the option popup; computed from Preferences when the activity
     * object is constructed and replaced after choosing a passenger.
     */
    private String takeCarUserName = Preferences.getUserRealName() + " " + Preferences.getCellPhone();

    /**
     * Opens a SignalR hub connection with the access token in the query string, replacing any
     * previous connection, and listens for showMessage events carrying two strings. Each event's
     * message is parsed as a CarSocketBean on the main thread; a success code triggers a fresh
     * detail fetch, any other code shows desc.
     */
    public void connectSocket() {
        HUB_URL = app.getAppConfig().RestfulServer + "signalr";
        // The previous connection is stopped first so repeated tracking starts do not leave two
        // connections pushing updates.
        if (mHubConnection != null) {
            mHubConnection.stop();
        }
        HubConnection hubConnection = new HubConnection(HUB_URL,
                "Authorization=" + Preferences.getAccessToken(),
                false,
                new Logger() {
                    @Override
                    public void log(String message, LogLevel level) {
                    }
                });
        mHub = hubConnection.createHubProxy(HUB_NAME);
        mHubConnection = hubConnection;
        // The connection starts over the server-sent-events transport; the returned future is
        // awaited on a separate thread below and cancelled in onDestroy.
        mSignalRFuture = hubConnection.start(new ServerSentEventsTransport(hubConnection.getLogger()));
        mHub.on(HUB_EVENT_NAME, new SubscriptionHandler2<String, String>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void run(final String name, final String message) {
                // doInBackground only hands the message over; the work happens in onPostExecute,
                // which runs on the main thread where views may be touched.
                new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(final String... strings) {
                        return message;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        try {
                            Gson gson = new Gson();
                            // A parse failure or a missing rcode throws and is caught and printed
                            // below, so a malformed push changes nothing.
                            carSocketBean = null;
                            carSocketBean = gson.fromJson(s, CarSocketBean.class);
                            if (carSocketBean.getRcode().equals("000000")) {
                                upDateOrderDetails(carSocketBean);
                            } else {
                                showToast(carSocketBean.getDesc());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.onPostExecute(s);
                    }
                }.execute(name, message);
            }
        }, String.class, String.class);
        // get() blocks a background thread until the start attempt finishes. An interrupted or
        // failed start is only logged.
        final SignalRFuture<Void> startFuture = mSignalRFuture;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    startFuture.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Log.e("===========", "断开连接");
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    Log.e("=============", "断开连接1");
                }
            }
        }).start();

    }

    CarSocketBean carSocketBean;

    /**
     * The pushed payload is not read; every successful push just triggers the same detail fetch as
     * the timer.
     */
    public void upDateOrderDetails(final CarSocketBean socketBean) {
        getOrderDetails();
    }

    String secondsText;
    int seconds;
    int minutes;
    String min;
    private int time;
    private Timer timer;
    private TimerTask task;

    /**
     * Replaces any running Timer with one that ticks every second from zero. Each tick runs on the
     * main thread, shows the elapsed time as mm:ss and refetches order details on every fifth
     * tick. Example: tick 75 gives minutes 1 and seconds 15, shown as 01:15; tick 9 shows 00:09.
     */
    private void waitCarTime() {
        //立即开始执行第一次任务，以后每隔1000ms执行一次
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time++;
                        // time/60 is integer division, so the floor call changes nothing; past 99
                        // minutes the minute part prints with three digits.
                        minutes = (int) Math.floor(time / 60);
                        seconds = time % 60;
                        if (minutes < 10) {
                            min = "0" + minutes;
                        } else {
                            min = "" + minutes;
                        }
                        if (seconds < 10) {
                            secondsText = "0" + seconds;
                        } else {
                            secondsText = "" + seconds;
                        }
                        // Below a minute the minute part is written as 00, which is the same text
                        // min holds then.
                        if (time < 60) {
                            time_tv.setText("00:" + secondsText);
                        } else {
                            time_tv.setText(min + ":" + secondsText);
                        }
                        //每隔5秒刷新一次服务器数据
                        if (time % 5 == 0) {
                            getOrderDetails();
                        }
                    }
                });
            }
        };
        time = 0;
        timer.schedule(task, 0, 1000);
    }

    /**
     * Draws the driver's approach while waiting: stores distance and duration for the cancel
     * dialog, clears the map, then adds the user marker, a car marker at the order's flat/flng,
     * the route line and the car heading from the route's first segment. Planning failures are
     * ignored silently.
     */
    HttpResponseListener carToPersonListener = new HttpResponseListener() {
        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int arg0, BaseObject arg1) {
            if (arg1 == null) {
                return;
            }
            DrivingResultObject obj = (DrivingResultObject) (RoutePlanningObject) arg1;
            Log.e("searchdemo", "plan success");
            driveRoutes = obj.result.routes;
            DrivingResultObject.Route route = obj.result.routes.get(0);
            distance = getDistance(route.distance);
            duration = getDuration(route.duration);
            tencentMap.clear();
            try {
                LatLng waitlatlng = new LatLng(latitude, longitude);
                waitMarker = tencentMap.addMarker(new MarkerOptions().position(waitlatlng));
                waitMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_start));

                LatLng carlatlng = new LatLng(Float.parseFloat(carOrderDetailsBean.getData().getFlat()), Float.parseFloat(carOrderDetailsBean.getData().getFlng()));
                carMarker = tencentMap.addMarker(new MarkerOptions().position(carlatlng));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_process_tag_car));
                color = drawDriveLines(driveRoutes.get(0).polyline);
                tencentMap.addPolyline(color);
                // A heading needs two route points; with fewer the new car marker keeps its
                // unrotated icon.
                if (driveRoutes.get(0).polyline.size() > 1) {
                    float slat = driveRoutes.get(0).polyline.get(1).lat;
                    float stlat = driveRoutes.get(0).polyline.get(0).lat;
                    float slng = driveRoutes.get(0).polyline.get(1).lng;
                    float stlng = driveRoutes.get(0).polyline.get(0).lng;
                    // The car marker turns to the bearing from route point 0 to route point 1,
                    // computed by getAngle1.
                    double angle = getAngle1(driveRoutes.get(0).polyline.get(0).lat, driveRoutes.get(0).polyline.get(0).lng,
                            driveRoutes.get(0).polyline.get(1).lat, driveRoutes.get(0).polyline.get(1).lng);
                    carMarker.setRotation((float) angle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {

        }
    };

    public void hideShowFirst(boolean isHide) {
        if (isHide == true) {
            car_llt.setVisibility(View.GONE);
            support_rlt.setVisibility(View.GONE);
            relocation_img.setVisibility(View.GONE);
        } else {
            car_llt.setVisibility(View.VISIBLE);
            support_rlt.setVisibility(View.VISIBLE);
            relocation_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Popup sections for the searching phase; waitingIsShow and arrivedLaterIsShow toggle the
     * driver card and the cancel label in the same way.
     */
    public void pendingIsShow(boolean isShow) {
        if (isShow == true) {
            chengcheshijian_llt.setVisibility(View.VISIBLE);
            step_llt.setVisibility(View.VISIBLE);
            call_car_llt.setVisibility(View.VISIBLE);
        } else {
            chengcheshijian_llt.setVisibility(View.GONE);
            step_llt.setVisibility(View.GONE);
            call_car_llt.setVisibility(View.GONE);
        }
    }

    /**
     * The driver card appears for waiting and later states; the alarm icon is shown only for
     * orders from the one provider key compared here.
     */
    public void waitingIsShow(boolean isShow, String orderSource) {
        if (isShow == true) {
            driver_rlt.setVisibility(View.VISIBLE);
            if (orderSource.equals("didi")) {
                alarm_img.setVisibility(View.VISIBLE);
            } else {
                alarm_img.setVisibility(View.GONE);
            }

        } else {
            driver_rlt.setVisibility(View.GONE);
            alarm_img.setVisibility(View.GONE);
        }
    }

    public void arrivedLaterIsShow(boolean isShow) {
        if (isShow == true) {
            cancel_order_tv.setVisibility(View.VISIBLE);
        } else {
            cancel_order_tv.setVisibility(View.GONE);

        }
    }

    /**
     * Expected stage order, consumed from the front by getOrderDetails; a stage's views are
     * applied only while its name is at the head, and earlier entries are dropped once a later
     * stage is reported.
     */
    private List<String> orderDetailsList = new ArrayList<>();

    /**
     * Polls one order and advances the UI along orderDetailsList. For each reported state, entries
     * before that state's last index in the list are removed so the head becomes that state, and
     * its stage views run only when the head matches. Stages never go back: once waiting is at the
     * head, a later pending report skips the pending stage views. A state still at the head
     * re-runs on every poll, so waiting re-requests the driver address each time.
     */
    public void getOrderDetails() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "Appshop/mjallTaxi/order").tag(this)
                .params("orderNo", orderNo)
                .params("latitude", latitude)
                .params("longitude", longitude)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Schedules the progress dialog to close 100 ms later, which also
                            // drops an open still queued by makeCarOrder.
                            handel(2);
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                carOrderDetailsBean = new Gson().fromJson(response.body(), CarOrderDetailsBean.class);

                                if (carOrderDetailsBean == null) {
                                    return;
                                }
                                if (carOrderDetailsBean.getData().getState().equals("pending")) {
                                    personal_info_tv.setText(carOrderDetailsBean.getData().getPassengerName() + " " + carOrderDetailsBean.getData().getPassengerPhone());
                                    // A null departure time means an immediate order. Otherwise
                                    // the text before the first space is the date: orders for
                                    // today show the day word plus six characters from the space,
                                    // e.g. a time part ' 14:30:00' gives ' 14:30', and other days
                                    // show the date with that same time.
                                    if (carOrderDetailsBean.getData().getDepartureTime() == null) {
                                        take_car_time_tv.setText("立即用车");
                                    } else {
                                        String departureTime = carOrderDetailsBean.getData().getDepartureTime();
                                        String dateText = departureTime.substring(0, departureTime.indexOf(" "));
                                        boolean isToday = DateUtils.isToday(dateText);
                                        if (isToday) {
                                            take_car_time_tv.setText("今天" + departureTime.substring(
                                                    departureTime.indexOf(" "), departureTime.indexOf(" ") + 6));
                                        } else {
                                            take_car_time_tv.setText(departureTime.substring(
                                                    0, departureTime.indexOf(" ") + 6));
                                        }
                                    }
                                    hint_tv.setVisibility(View.GONE);
                                    if (orderDetailsList.size() != 0) {
                                        if (orderDetailsList.get(0).equals("pending")) {
                                            time_tv.setVisibility(View.VISIBLE);
                                            status_tv.setText("正在通知车辆....");
                                            pendingIsShow(true);
                                            waitingIsShow(false, carOrderDetailsBean.getData().getSource());
                                            arrivedLaterIsShow(true);

                                        }
                                    }
                                } else {
                                    if (carOrderDetailsBean.getData().getState().contains("waiting")) {
                                        if (orderDetailsList.size() != 0) {
                                            // position keeps the last index holding waiting; if
                                            // waiting is absent it stays 0 and nothing is removed.
                                            // The arrived, processing and pending_pay branches use
                                            // the same pattern.
                                            int position = 0;
                                            for (int i = 0; i < orderDetailsList.size(); i++) {
                                                if (orderDetailsList.get(i).equals("waiting")) {
                                                    position = i;
                                                }
                                            }
                                            for (int i = 0; i < position; i++) {
                                                orderDetailsList.remove(0);
                                            }
                                        }
                                        if (orderDetailsList.size() != 0) {
                                            if (orderDetailsList.get(0).equals("waiting")) {
                                                // Each poll in this stage re-plans the
                                                // driver-to-pickup route, which carToPersonListener
                                                // draws.
                                                getDriverAddress();
                                                pendingIsShow(false);
                                                waitingIsShow(true, carOrderDetailsBean.getData().getSource());
                                                arrivedLaterIsShow(true);
                                                time_tv.setVisibility(View.GONE);
                                                hint_tv.setVisibility(View.VISIBLE);
                                                hint_tv.setText("司机正在赶来，已为您预估接驾路线");
                                                take_car_time_tv.setText(carOrderDetailsBean.getData().getDepartureTime());
                                                personal_info_tv.setText(carOrderDetailsBean.getData().getPassengerName() + " " + carOrderDetailsBean.getData().getPassengerPhone());
                                            }
                                        }

                                    } else if (carOrderDetailsBean.getData().getState().contains("arrived")) {
                                        if (orderDetailsList.size() != 0) {
                                            int position = 0;
                                            for (int i = 0; i < orderDetailsList.size(); i++) {
                                                if (orderDetailsList.get(i).equals("arrived")) {
                                                    position = i;
                                                }
                                            }
                                            for (int i = 0; i < position; i++) {
                                                orderDetailsList.remove(0);
                                            }
                                        }

                                        if (orderDetailsList.size() != 0) {
                                            if (orderDetailsList.get(0).equals("arrived")) {
                                                pendingIsShow(false);
                                                waitingIsShow(true, carOrderDetailsBean.getData().getSource());
                                                arrivedLaterIsShow(false);
                                                cancel_order_tv.setVisibility(View.VISIBLE);
                                                hint_tv.setVisibility(View.VISIBLE);
                                                hint_tv.setText("司机已到达上车地点,请尽快上车");
                                                // On arrival the map is cleared and only the car
                                                // marker is drawn, with its info window opened.
                                                tencentMap.clear();
                                                LatLng carlatlng = new LatLng(Float.parseFloat(carOrderDetailsBean.getData().getFlat()), Float.parseFloat(carOrderDetailsBean.getData().getFlng()));
                                                carMarker = tencentMap.addMarker(new MarkerOptions().position(carlatlng));
                                                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_process_tag_car));
                                                carMarker.showInfoWindow();
                                            }
                                        }

                                    } else if (carOrderDetailsBean.getData().getState().contains("processing")) {
                                        if (orderDetailsList.size() != 0) {
                                            int position = 0;
                                            for (int i = 0; i < orderDetailsList.size(); i++) {
                                                if (orderDetailsList.get(i).equals("processing")) {
                                                    position = i;
                                                }
                                            }
                                            for (int i = 0; i < position; i++) {
                                                orderDetailsList.remove(0);
                                            }
                                        }
                                        if (orderDetailsList.size() != 0) {
                                            if (orderDetailsList.get(0).equals("processing")) {
                                                pendingIsShow(false);
                                                waitingIsShow(true, carOrderDetailsBean.getData().getSource());
                                                arrivedLaterIsShow(false);
                                                cancel_order_tv.setVisibility(View.GONE);
                                                hint_tv.setVisibility(View.GONE);
                                                // In processing the route runs from the device fix
                                                // to the order's destination; setMyLocation repeats
                                                // the same plan on every fix.
                                                locations = null;
                                                locations = getCoords((float) latitude, (float) longitude,
                                                        Float.parseFloat(carOrderDetailsBean.getData().getTlat()),
                                                        Float.parseFloat(carOrderDetailsBean.getData().getTlng()));
                                                getDriveToPersonPlan(locations, processingListener);
                                            }
                                        }
                                    } else if (carOrderDetailsBean.getData().getState().equals("pending_pay")) {
                                        if (orderDetailsList.size() != 0) {
                                            int position = 0;
                                            for (int i = 0; i < orderDetailsList.size(); i++) {
                                                if (orderDetailsList.get(i).equals("pending_pay")) {
                                                    position = i;
                                                }
                                            }
                                            for (int i = 0; i < position; i++) {
                                                orderDetailsList.remove(0);
                                            }
                                        }
                                        if (orderDetailsList.size() != 0) {
                                            if (orderDetailsList.get(0).equals("pending_pay")) {
                                                // The pending_pay entry is removed after handling,
                                                // so the reset below runs once; later pending_pay
                                                // polls find a non-matching head.
                                                orderDetailsList.remove(0);
                                                waitpouwindow.returnPopupWindow().dismiss();
                                                hideShowFirst(false);
                                                order_car_time_tv.setVisibility(View.GONE);
                                                cancel_order_tv.setVisibility(View.GONE);
                                                hint_tv.setVisibility(View.GONE);
                                                showToast("您已到达目的地,等待司机扣款");
                                                tencentMap.clear();
                                                myMarker = tencentMap.addMarker(new MarkerOptions().
                                                        position(latLng));
                                                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));
                                                myMarker.setClickable(false);
                                                location_img.setVisibility(View.VISIBLE);
                                                getCenter();
                                                arrive_address_tv.setText("");
                                                arrive_address_tv.setHint("您要去哪儿？");
                                                endLat = 0;
                                                endLon = 0;
                                            }
                                        }

                                        // Outside the head check, so every pending_pay report
                                        // re-enables city lookups, recentres on the device fix and
                                        // stops the polling task; socket pushes can still trigger
                                        // fetches.
                                        isCityId = true;
                                        tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
                                        if (task != null) {
                                            task.cancel();
                                        }

                                    } else if (carOrderDetailsBean.getData().getState().contains("completed")) {
                                        // Completion resets to pickup only while the list still
                                        // has entries, then clears the list; the pickup text and
                                        // destination are kept in step 2 so a destination chosen
                                        // meanwhile survives.
                                        if (orderDetailsList.size() != 0) {
                                            orderDetailsList.remove(0);
                                            waitpouwindow.returnPopupWindow().dismiss();
                                            hideShowFirst(false);
                                            order_car_time_tv.setVisibility(View.GONE);
                                            hint_tv.setVisibility(View.GONE);
                                            showToast("订单完成");
                                            myMarker = tencentMap.addMarker(new MarkerOptions().
                                                    position(latLng));
                                            myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));

                                            myMarker.setClickable(false);

                                            location_img.setVisibility(View.VISIBLE);
                                            if (step != 2) {
                                                getCenter();
                                                arrive_address_tv.setText("");
                                                arrive_address_tv.setHint("您要去哪儿？");
                                                endLat = 0;
                                                endLon = 0;
                                            }
                                        }
                                        orderDetailsList.clear();
                                        isCityId = true;
                                        tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
                                        if (task != null) {
                                            task.cancel();
                                        }
                                    } else {

                                        // Any state not handled above ends tracking like
                                        // completion but without its toast, dropping only the head
                                        // of the list.
                                        if (orderDetailsList.size() != 0) {
                                            orderDetailsList.remove(0);
                                        }
                                        waitpouwindow.returnPopupWindow().dismiss();
                                        hideShowFirst(false);
                                        order_car_time_tv.setVisibility(View.GONE);
                                        hint_tv.setVisibility(View.GONE);
                                        myMarker = tencentMap.addMarker(new MarkerOptions().
                                                position(latLng));
                                        myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));
                                        myMarker.setClickable(false);
                                        location_img.setVisibility(View.VISIBLE);
                                        if (step != 2) {
                                            getCenter();
                                            arrive_address_tv.setText("");
                                            arrive_address_tv.setHint("您要去哪儿？");
                                            endLat = 0;
                                            endLon = 0;
                                        }
                                        isCityId = true;
                                        tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
                                        if (task != null) {
                                            task.cancel();
                                        }
                                    }
                                    // Driver details are filled for every state except pending,
                                    // including states that just ended tracking; a missing driver
                                    // object throws and is caught below, skipping the avatar and
                                    // the call button.
                                    paizhao_tv.setText(carOrderDetailsBean.getData().getDriver().getDriverCard());
                                    driver_name_tv.setText(carOrderDetailsBean.getData().getDriver().getDriverName());
                                    diver_car_type_tv.setText(carOrderDetailsBean.getData().getDriver().getDriverCarType() + " " + carOrderDetailsBean.getData().getDriver().getDriverCarColor());
                                    driver_jiedan_tv.setText(carOrderDetailsBean.getData().getDriver().getDriverOrderCount() + "单");
                                    star_tv.setText(carOrderDetailsBean.getData().getDriver().getDriverLevel());
                                    // The avatar is loaded with the application context and
                                    // cropped to a circle.
                                    Glide.with(getApplicationContext())
                                            .asBitmap()
                                            .load(carOrderDetailsBean.getData().getDriver().getDriverAvatar())
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .into(driver_img);

                                    // The listener reads carOrderDetailsBean when tapped, so it
                                    // dials the driver phone from the latest poll.
                                    call_driver_phone.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            call("tel:" + carOrderDetailsBean.getData().getDriver().getDriverPhone());
                                        }
                                    });
                                }
                            } else {
                                // A non-success code shows desc and stops the polling task.
                                showToast(desc);
                                task.cancel();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error every request tagged with this activity is cancelled
                        // and the order list is reloaded to decide the screen again.
                        OkGo.getInstance().cancelTag(MjTakeTaxiActivity.this);
                        getOrderList();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });

    }

    /**
     * Draws the trip in progress: start and car markers both at the order's flat/flng, the end
     * marker at tlat/tlng, the route line and the car heading from the route's first segment.
     * Planning failures are ignored silently.
     */
    HttpResponseListener processingListener = new HttpResponseListener() {
        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int arg0, BaseObject arg1) {
            if (arg1 == null) {
                return;
            }
            DrivingResultObject obj = (DrivingResultObject) (RoutePlanningObject) arg1;
            Log.e("searchdemo", "plan success");
            driveRoutes = obj.result.routes;
            DrivingResultObject.Route route = obj.result.routes.get(0);
            tencentMap.clear();
            try {
                LatLng startlatlng = new LatLng(Float.parseFloat(carOrderDetailsBean.getData().getFlat()), Float.parseFloat(carOrderDetailsBean.getData().getFlng()));
                startMarker = tencentMap.addMarker(new MarkerOptions().position(startlatlng));
                startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_start));

                LatLng endlatlng = new LatLng(Float.parseFloat(carOrderDetailsBean.getData().getTlat()), Float.parseFloat(carOrderDetailsBean.getData().getTlng()));
                endMarker = tencentMap.addMarker(new MarkerOptions().position(endlatlng));
                endMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_end));

                LatLng carlatlng = new LatLng(Float.parseFloat(carOrderDetailsBean.getData().getFlat()), Float.parseFloat(carOrderDetailsBean.getData().getFlng()));
                carMarker = tencentMap.addMarker(new MarkerOptions().position(carlatlng));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_process_tag_car));

                color = drawDriveLines(driveRoutes.get(0).polyline);
                tencentMap.addPolyline(color);
                if (driveRoutes.get(0).polyline.size() > 1) {
                    float slat = driveRoutes.get(0).polyline.get(1).lat;
                    float stlat = driveRoutes.get(0).polyline.get(0).lat;
                    float slng = driveRoutes.get(0).polyline.get(1).lng;
                    float stlng = driveRoutes.get(0).polyline.get(0).lng;
                    double angle = getAngle1(driveRoutes.get(0).polyline.get(0).lat, driveRoutes.get(0).polyline.get(0).lng,
                            driveRoutes.get(0).polyline.get(1).lat, driveRoutes.get(0).polyline.get(1).lng);
                    carMarker.setRotation((float) angle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
        }
    };

    /**
     * Fetches the driver position for orderNo and plans a route from it to the order's flat/flng,
     * drawn by carToPersonListener. The local latitude and longitude strings shadow the device-fix
     * fields. Parse failures are printed and errors passed to the default handler.
     */
    public void getDriverAddress() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/mjallTaxi/order/driverAddress").tag(this)
                .params("orderNo", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String latitude = jsonObject.getJSONObject("data").getString("latitude");
                            String longitude = jsonObject.getJSONObject("data").getString("longitude");
                            locations = null;
                            locations = getCoords(Float.parseFloat(latitude), Float.parseFloat(longitude), Float.parseFloat(carOrderDetailsBean.getData().getFlat()), Float.parseFloat(carOrderDetailsBean.getData().getFlng()));
                            getDriveToPersonPlan(locations, carToPersonListener);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Returns true when the permission is already held; otherwise asks for it and returns false,
     * so the caller skips its action this time.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(MjTakeTaxiActivity.this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * Starts a direct ACTION_CALL for a tel: URI only while CALL_PHONE is granted; a first tap
     * without it only triggers the permission request.
     */
    public void call(String number) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
            startActivity(intent);
        }
    }


    /**
     * Below 1000 the value is truncated to whole metres; from 1000 it is truncated to whole tens
     * and printed in kilometres. Example: 12345 becomes 1234 tens, then 12.34 with the kilometre
     * suffix; 1000 prints 1.0; 850.7 prints 850 metres. getLevel parses these strings back to
     * metres.
     */
    @Override
    protected String getDistance(float distance) {
        if (distance < 1000) {
            return Integer.toString((int) distance) + "米";
        }
        distance = (int) (distance / 10) / 100f;
        return Float.toString(distance) + "千米";
    }

    /**
     * Values under 60 print as minutes; larger ones split into hours and the remaining minutes,
     * e.g. 135 gives 2 hours 15 minutes. Fractions are truncated, so 59.9 prints 59.
     */
    protected String getDuration(float duration) {
        if (duration < 60) {
            return Integer.toString((int) duration) + "分钟";
        }
        return Integer.toString((int) (duration / 60)) + "小时" + Integer.toString((int) (duration % 60)) + "分钟";
    }

    /**
     * Last built polyline options; drawDriveLines overwrites and returns them, and each listener
     * adds them to the map.
     */
    PolylineOptions color;
    private List<DrivingResultObject.Route> driveRoutes;

    /**
     * Builds a green ARGB line through the route points; adding it to the map is left to the
     * caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public PolylineOptions drawDriveLines(List<Location> coords) {
        color = new PolylineOptions().addAll(getLatLngs(coords))
                .setLineType(0)
                .colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB)
                .color(ContextCompat.getColor(this, R.color.green));
        return color;
    }

    /**
     * Releases what keeps running after the screen closes: map overlays, the hub start future and
     * connection, and the polling Timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeProgressDlg();
        if (tencentMap != null) {
            tencentMap.clear();
        }
        if (mSignalRFuture != null) {
            mSignalRFuture.cancel();
        }
        if (mHubConnection != null) {
            mHubConnection.stop();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Initial great-circle bearing from the first point to the second, in degrees clockwise from
     * north, folded into 0–360. Example: from (0,0) to (1,0) gives y = 0 and x = sin 1°, so 0°
     * (north); to (0,1) gives x = 0 and y = sin 1°, so 90° (east); due west comes out as −90° and
     * is shifted to 270°.
     */
    private double getAngle1(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        fromLatitude = Math.toRadians(fromLatitude);
        fromLongitude = Math.toRadians(fromLongitude);
        toLatitude = Math.toRadians(toLatitude);
        toLongitude = Math.toRadians(toLongitude);
        double y = Math.sin(toLongitude - fromLongitude) * Math.cos(toLatitude);
        double x = Math.cos(fromLatitude) * Math.sin(toLatitude) - Math.sin(fromLatitude) * Math.cos(toLatitude) * Math.cos(toLongitude - fromLongitude);
        double fangwei = Math.atan2(y, x);
        fangwei = Math.toDegrees(fangwei);
        if (fangwei < 0) {
            fangwei = 360 + fangwei;
        }
        return fangwei;
    }

    public void getCarType() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/mjallTaxi/cityPrice")
                .params("cityId", cityId)
                .params("lat", latitude)
                .params("lng", longitude)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Builds a new waiting popup anchored on the given view and rebinds every popup view field to
     * it, so later status updates go to the newest popup. The cancel label routes to onClick and
     * the alarm icon to the safety lookup.
     */
    public void showWaitPopuWindow(View view) {
        waitpouwindow = new MyPopwindow(this, false);
        waitpouwindow.setContentView(view, R.layout.wait_car_popw_layout);
        View waitContentView = waitpouwindow.returnContentView();
        time_tv = (TextView) waitContentView.findViewById(R.id.time_tv);
        status_tv = (TextView) waitContentView.findViewById(R.id.status_tv);
        cancel_order_tv = (TextView) waitContentView.findViewById(R.id.cancel_order_tv);
        take_car_time_tv = (TextView) waitContentView.findViewById(R.id.take_car_time_tv);
        personal_info_tv = (TextView) waitContentView.findViewById(R.id.personal_info_tv);
        paizhao_tv = (TextView) waitContentView.findViewById(R.id.paizhao_tv);
        diver_car_type_tv = (TextView) waitContentView.findViewById(R.id.diver_car_type_tv);
        star_tv = (TextView) waitContentView.findViewById(R.id.star_tv);
        driver_jiedan_tv = (TextView) waitContentView.findViewById(R.id.driver_jiedan_tv);
        driver_name_tv = (TextView) waitContentView.findViewById(R.id.driver_name_tv);
        driver_img = (ImageView) waitContentView.findViewById(R.id.driver_img);
        call_driver_phone = (ImageView) waitContentView.findViewById(R.id.call_driver_phone);
        driver_rlt = (RelativeLayout) waitContentView.findViewById(R.id.driver_rlt);
        alarm_img = (ImageView) waitContentView.findViewById(R.id.alarm_img);
        chengcheshijian_llt = (LinearLayout) waitContentView.findViewById(R.id.chengcheshijian_llt);
        step_llt = (LinearLayout) waitContentView.findViewById(R.id.step_llt);
        call_car_llt = (LinearLayout) waitContentView.findViewById(R.id.call_car_llt);
        cancel_order_tv.setOnClickListener(this);
        alarm_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty emergency_help_url enables the safety lookup; oneCall builds
                // its own request and does not use this URL.
                if (emergency_help_url != null && !emergency_help_url.equals("")) {
                    oneCall();
                    return;
                }
            }
        });
    }

    /**
     * Asks for confirmation before cancelling. Without order details or data it returns before
     * showing anything. A pending order gets the still-searching message; for later states the
     * driver's distance and time from the last approach route are quoted when both exist.
     * Confirming stops the polling task first, so the timer no longer refetches while the cancel
     * is sent.
     */
    public void showCancelDialog() {
        customDialog = new CustomDialog(this);
        if (carOrderDetailsBean == null) {
            return;
        }
        if (carOrderDetailsBean.getData() == null) {
            return;
        }
        if (!TextUtils.isEmpty(carOrderDetailsBean.getData().getState())
                && carOrderDetailsBean.getData().getState().equals("pending")) {
            customDialog.setMessage("再等一会,马上就为您找到司机了");
            customDialog.setHintImg(R.drawable.car_wait_icon_cancle_tip_1);
        } else {
            if (distance != null && duration != null) {
                customDialog.setMessage("司机距离您" + distance + ", " + "预计" + duration + "后可到达,建议您再等等");
            } else {
                customDialog.setMessage("司机很快就到了，建议您再等等");
            }
            customDialog.setHintImg(R.drawable.car_wait_icon_cancle_tip_2);
        }

        customDialog.show();
        customDialog.setYesOnclickListener("暂不取消", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();
            }
        });

        customDialog.setNoOnclickListener("确认取消取消", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                if (task != null) {
                    task.cancel();
                }
                cancelCarOrder();
                customDialog.dismiss();
            }
        });
    }

    /**
     * Sends the cancel as a PUT with orderNo and a fixed cancel code in the query string. On
     * success it clears the stage list and restores the step 1 screen: user marker, fresh center
     * lookup, popup dismissed, destination zeroed, immediate mode and the account passenger
     * restored. The progress dialog is closed in onSuccess, onError and onFinish alike.
     */
    public void cancelCarOrder() {
        showProgressDlg();
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("cancelCode", "5");
        params.put("reason", "");

        OkGo.<String>put(app.getAppConfig().RestfulServer + "/Appshop/mjallTaxi/order/cancel?orderNo=" + orderNo + "&cancelCode=5&cancelReason=").tag(this)
                .execute(new StringCallback() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                orderDetailsList.clear();
                                step = 1;
                                tencentMap.clear();
                                myMarker = tencentMap.addMarker(new MarkerOptions().
                                        position(latLng).
                                        title(city).
                                        snippet("DefaultMarker"));
                                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));
                                myMarker.setClickable(false);
                                getCenter();
                                relocation_img.setVisibility(View.VISIBLE);
                                waitpouwindow.returnPopupWindow().dismiss();
                                hideShowFirst(false);
                                location_img.setVisibility(View.VISIBLE);
                                order_car_time_tv.setVisibility(View.GONE);
                                arrive_address_tv.setText("");
                                arrive_address_tv.setHint("您要去哪儿");
                                endLon = 0;
                                endLat = 0;
                                // Polling stops for the cancelled order; the hub connection stays
                                // open until onDestroy.
                                task.cancel();
                                take_car_now_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
                                take_car_now_tv.setTextColor(ContextCompat.getColor(MjTakeTaxiActivity.this, R.color.black));
                                take_car_later_tv.setBackground(null);
                                take_car_later_tv.setTextColor(ContextCompat.getColor(MjTakeTaxiActivity.this, R.color.gray));
                                hint_tv.setVisibility(View.GONE);
                                order_car_time_tv.setVisibility(View.GONE);
                                vv.setVisibility(View.GONE);
                                MjTakeTaxiActivity.TAKE_CAR_NOW = true;
                                userPhone = Preferences.getAccountName();
                                userName = Preferences.getUserRealName();
                                remark = "";
                                showToast(desc);

                            } else {
                                showToast(desc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    private TextView diver_car_type_tv;
    TextView has_car_tv;

    /**
     * Opens the car-option popup for step 2. The popup object is reused but its content is set
     * again, so every view field and the tier adapter are rebuilt on each call. Tiers reset to the
     * first one, the two page dots follow the last scroll direction, and showCar(0) loads
     * estimates for the first tier.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showPopwindow(View view) {
        relocation_img.setVisibility(View.GONE);
        if (popwindow == null) {
            popwindow = new MyPopwindow(MjTakeTaxiActivity.this, false);
        }
        popwindow.setContentView(view, R.layout.take_car_popuwindow_layout);
        hideShowFirst(true);
        addCarType();
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        View contentView = popwindow.returnContentView();
        rlv = (RecyclerView) contentView.findViewById(R.id.rlv);
        take_car_btn = (Button) contentView.findViewById(R.id.take_car_btn);
        car_type_rlv = (RecyclerView) contentView.findViewById(R.id.car_type_rlv);
        total_money = (TextView) contentView.findViewById(R.id.total_money);
        has_car_tv = (TextView) contentView.findViewById(R.id.has_car_tv);
        first_point_vv = (View) contentView.findViewById(R.id.first_point_vv);
        second_point_vv = (View) contentView.findViewById(R.id.second_point_vv);
        choose_person_tv = (TextView) contentView.findViewById(R.id.choose_person);
        choose_person_tv.setText(takeCarUserName);
        choose_person_tv.setOnClickListener(this);
        take_car_btn.setOnClickListener(this);
        adapter = new ChooseCarTypeAdapter(R.layout.car_type_item_layout, list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(linearLayoutManager);
        adapter.notifyDataSetChanged();
        addBeizhu = (TextView) contentView.findViewById(R.id.add_beizhu);
        addBeizhu.setOnClickListener(this);
        first_point_vv.setBackground(ContextCompat.getDrawable(MjTakeTaxiActivity.this, R.drawable.choose_point_bg));
        second_point_vv.setBackground(ContextCompat.getDrawable(MjTakeTaxiActivity.this, R.drawable.not_choose_point_bg));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every row is unmarked before the tapped one is set, then
                // estimates are reloaded for that tier and the list scrolls it towards the centre.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoose(false);
                }
                list.get(position).setChoose(true);
                showCar(position);
                linearLayoutManager.smoothScrollToPosition(rlv, new RecyclerView.State(), position);
                adapter.notifyDataSetChanged();
            }
        });


        rlv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling goes idle (state 0), the dots reflect the direction of the last
                // onScrolled call: a positive dx lights the second dot, otherwise the first.
                if (newState == 0) {
                    //获取最后一个完全显示的itemPosition
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = linearLayoutManager.getItemCount();
                    if (lastItemPosition == itemCount - 1) {
                        if (isSlidingToLeft) {
                        }
                    }
                    if (isSlidingToLeft) {
                        first_point_vv.setBackground(ContextCompat.getDrawable(MjTakeTaxiActivity.this, R.drawable.not_choose_point_bg));
                        second_point_vv.setBackground(ContextCompat.getDrawable(MjTakeTaxiActivity.this, R.drawable.choose_point_bg));
                    } else {
                        first_point_vv.setBackground(ContextCompat.getDrawable(MjTakeTaxiActivity.this, R.drawable.choose_point_bg));
                        second_point_vv.setBackground(ContextCompat.getDrawable(MjTakeTaxiActivity.this, R.drawable.not_choose_point_bg));
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLeft = dx > 0;
            }
        });

        showCar(0);
    }

    private boolean isSlidingToLeft = false;

    /**
     * Rebuilds the five fixed tier rows with only the first chosen; their positions must line up
     * with the codes assigned in showCar.
     */
    public void addCarType() {
        data.clear();
        list.clear();
        data.add("经济型");
        data.add("优享型");
        data.add("舒适型");
        data.add("商务型");
        data.add("豪华型");
        for (int i = 0; i < data.size(); i++) {
            CayTYpeBean cayTYpeBean = new CayTYpeBean();
            cayTYpeBean.setCarType(data.get(i));
            if (i == 0) {
                cayTYpeBean.setChoose(true);
            } else {
                cayTYpeBean.setChoose(false);
            }
            list.add(cayTYpeBean);
        }
    }

    private List<String> data = new ArrayList<>();
    /**
     * Tier code sent with estimate and order requests; the default equals showCar's code for
     * position 0.
     */
    int carType = 600;

    /**
     * Maps tier positions 0 to 4 to their codes; any other position keeps the previous code. It
     * then requests estimates for that code with the current departureTime.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showCar(int position) {
        if (position == 0) {
            carType = 600;
        }
        if (position == 1) {
            carType = 900;
        }
        if (position == 2) {
            carType = 100;
        }

        if (position == 3) {
            carType = 400;
        }

        if (position == 4) {
            carType = 200;

        }
        getCarType();
        getYugujia(carType, departureTime);
    }

    private TextView take_car_time_tv;
    private TextView personal_info_tv;
    private TextView paizhao_tv;
    private TextView driver_name_tv;
    private TextView star_tv;
    private TextView time_tv;
    private TextView cancel_order_tv;
    private ImageView driver_img;
    private ImageView alarm_img;
    TextView total_money;
    private TextView driver_jiedan_tv;
    View first_point_vv;
    View second_point_vv;
    Button take_car_btn;
    RecyclerView car_type_rlv;
    private RecyclerView rlv;
    private ImageView call_driver_phone;
    private RelativeLayout driver_rlt;
    private LinearLayout chengcheshijian_llt;
    private LinearLayout step_llt;
    private LinearLayout call_car_llt;
    private MyPopwindow waitpouwindow;

    private TextView addBeizhu;
    CarTypeAdapter carTypeAdapter;

    /**
     * Requests provider estimates for the route and tier; orderType is 0 without a departureTime
     * and 1 with one. The data object holds one entry per provider key: each is parsed, named
     * after its key and kept only if the key is in carServiceProviderList, in the response's key
     * order. The first kept entry is selected and fills the arrival text, price and source.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void getYugujia(int carType, String departureTime) {
        showProgressDlg();
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId + "");
        params.put("flat", startLat + "");
        params.put("flng", startLon + "");
        params.put("tlat", endLat + "");
        params.put("tlng", endLon + "");
        params.put("carType", carType + "");
        if (TextUtils.isEmpty(departureTime)) {
            params.put("orderType", "0");
        } else {
            params.put("orderType", "1");
            params.put("departureTime", departureTime + "");
        }

        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/mjallTaxi/estimatePrice").tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                carTypeList.clear();
                                Gson gson = new Gson();
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                for (Iterator<String> iterator = jsonObject1.keys(); iterator.hasNext(); ) {
                                    String key = iterator.next();
                                    CarTypeNameBean carTypeNameBean = gson.fromJson(jsonObject1.getString(key), CarTypeNameBean.class);
                                    carTypeNameBean.setCarTypeName(key);
                                    for (int i = 0; i < carServiceProviderList.size(); i++) {
                                        if (carServiceProviderList.get(i).equals(key)) {
                                            carTypeList.add(carTypeNameBean);
                                        }
                                    }
                                }
                                // If no provider is kept, the price and car labels keep their
                                // previous text and the provider list shows empty.
                                if (carTypeList.size() != 0) {
                                    for (int i = 0; i < carTypeList.size(); i++) {
                                        if (i == 0) {
                                            carTypeList.get(i).setChoose(true);
                                        } else {
                                            carTypeList.get(i).setChoose(false);
                                        }
                                    }
                                    if (carTypeList.get(0).getMinDuration().isHasCar()) {
                                        has_car_tv.setText("共计" + carTypeList.get(0).getMinDuration().getMinDistance() + "米" + "," + "预计"
                                                + carTypeList.get(0).getMinDuration().getMinDuration() + "分钟到达");
                                    } else {
                                        has_car_tv.setText("暂无车辆");
                                    }
                                    total_money.setText(carTypeList.get(0).getEstimatePrice().getPrice() + "");
                                    source = carTypeList.get(0).getCarTypeName();
                                }

                                CenterLayoutManager linearLayoutManager = new CenterLayoutManager(MjTakeTaxiActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(MjTakeTaxiActivity.this);
                                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                                // A new adapter is created for each response; a tap updates the
                                // selection, supplierCode, source and the labels for the tapped
                                // provider.
                                carTypeAdapter = new CarTypeAdapter(R.layout.car_type_item, carTypeList);
                                car_type_rlv.setAdapter(carTypeAdapter);
                                car_type_rlv.setLayoutManager(linearLayoutManager);
                                carTypeAdapter.notifyDataSetChanged();
                                choose_person_tv.setText(takeCarUserName);
                                carTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        for (int i = 0; i < carTypeList.size(); i++) {
                                            carTypeList.get(i).setChoose(false);
                                        }
                                        carTypeList.get(position).setChoose(true);
                                        supplierCode = carTypeList.get(position).getSupplierCode();
                                        adapter.notifyDataSetChanged();
                                        if (carTypeList.get(position).getMinDuration().isHasCar()) {
                                            has_car_tv.setText("共计" + carTypeList.get(position).getMinDuration().getMinDistance() + "米" + "," + "预计"
                                                    + carTypeList.get(position).getMinDuration().getMinDuration() + "分钟到达");
                                        } else {
                                            has_car_tv.setText("暂无车辆");
                                        }
                                        total_money.setText(carTypeList.get(position).getEstimatePrice().getPrice() + "");
                                        source = carTypeList.get(position).getCarTypeName();
                                    }
                                });
                            } else {
                                showToast(desc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");

                        // A failed estimate in step 2 unwinds to the pickup screen in the same way
                        // as the back button.
                        if (step == 2) {
                            if (popwindow.returnPopupWindow().isShowing()) {
                                step = 1;
                            }
                            location_img.setVisibility(View.VISIBLE);
                            popwindow.returnPopupWindow().dismiss();
                            hideShowFirst(false);
                            tencentMap.clear();
                            myMarker = tencentMap.addMarker(new MarkerOptions().
                                    position(latLng).
                                    title(city).
                                    snippet("DefaultMarker"));
                            myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));
                            myMarker.setClickable(false);
                            endLat = 0;
                            endLon = 0;
                            arrive_address_tv.setText("");
                            arrive_address_tv.setHint("您要去哪儿？");
                            remark = "";
                            userPhone = Preferences.getAccountName();
                            userName = Preferences.getUserRealName();
                            level = 16;
                            tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), level));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });

    }

    private List<CarTypeNameBean> carTypeList = new ArrayList<>();

    /**
     * Validates the form and posts a new order as JSON. handel(1) queues the progress dialog;
     * every later rejection shows a toast and calls handel(2), which drops that queued open and
     * closes the dialog 100 ms later. Checks run in order: city id, pickup coordinates,
     * destination, both addresses, passenger phone, price label, passenger name. On success the
     * returned customer order number starts tracking and the option popup closes.
     */
    public void makeCarOrder() {
        String appTime = DateUtils.appTime();
        // The no-car check runs before handel(1), so this rejection never queues the dialog.
        if (has_car_tv.getText().toString().equals("暂无车辆")) {
            showToast("暂无车辆");
            return;
        } else {
            handel(1);
        }
        // Immediate orders send an empty departureTime even when a time was picked earlier.
        if (TAKE_CAR_NOW) {
            departureTime = "";
        }
        Map<String, String> params = new HashMap<>();

        params.put("orderNo", "");
        if (cityId != -1) {
            params.put("cityId", cityId + "");
        } else {
            showToast("请选择城市");
            handel(2);
            return;
        }

        // Both pickup components must be non-zero; until a lookup or a picked address has set them
        // they are 0 and block the order.
        if (startLat != 0 && startLon != 0) {
            params.put("flat", startLat + "");
            params.put("flng", startLon + "");
        } else {
            showToast("起点经纬度错误");
            handel(2);
            return;
        }
        // The destination passes when either component is non-zero, so only the reset value 0,0 is
        // rejected.
        if (endLat != 0 || endLon != 0) {
            params.put("tlat", endLat + "");
            params.put("tlng", endLon + "");
        } else {

            showToast("目的地经纬度错误");
            handel(2);
            return;
        }
        // source, the selected provider key, is what travels as supplierCode.
        params.put("supplierCode", source);
        params.put("carType", carType + "");
        if (TAKE_CAR_NOW) {
            params.put("orderType", "0");
        } else {
            params.put("orderType", "1");
        }

        if (start_address_tv.getText().length() == 0) {
            showToast("请选择起始地址");
            handel(2);
            return;
        } else {
            params.put("startName", start_address_tv.getText().toString());
        }

        if (arrive_address_tv.getText().length() == 0) {
            showToast("请选择目的地地址");
            handel(2);
            return;
        } else {
            params.put("endName", arrive_address_tv.getText().toString());
        }


        params.put("startAddress", "");
        params.put("endAddress", "");

        if (userPhone.length() == 0) {
            showToast("请填写乘车人手机号");
            handel(2);
            return;
        } else {
            params.put("callerPhone", userPhone);
            params.put("passengerPhone", userPhone);
        }

        if (!total_money.getText().equals("暂无车辆")) {
            params.put("estimatePrice", total_money.getText().toString());
        } else {
            showToast("暂无车辆，无法叫车");
            handel(2);
            return;
        }

        params.put("departureTime", departureTime);
        params.put("appTime", appTime);
        // insteadCall is 1 after choosing another passenger and 0 otherwise.
        params.put("insteadCall", insteadCall);

        if (userName.length() == 0) {
            showToast("请选择乘车人");
            handel(2);
            return;
        } else {
            params.put("passengerName", userName);
        }
        params.put("remark", remark);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/mjallTaxi/order").tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // The returned customer order number becomes orderNo, which
                                // serchOrderState then polls.
                                orderNo = jsonObject1.getString("orderNoCustomer");
                                serchOrderState();
                                popwindow.returnPopupWindow().dismiss();
                            } else {
                                showToast(desc);
                                handel(2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure closes the dialog directly and leaves the option popup
                        // open so the user can retry.
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });

    }

    TextView choose_person_tv;
    /**
     * Zoom used by the back and error resets and overwritten by getLevel.
     */
    int level = 16;

    /**
     * Keeps at most one delayed action queued on mHandlers: queued open, close and camera messages
     * are all removed, then 1, 2 or 3 posts an open, a close or a camera reset 100 ms later. Any
     * other value only empties the queue. So a close requested right after an open cancels the
     * open before it fires.
     */
    public void handel(int position) {
        if (mHandlers.hasMessages(RC_SEARCH1)) {
            mHandlers.removeMessages(RC_SEARCH1);
        }

        if (mHandlers.hasMessages(RC_SEARCH2)) {
            mHandlers.removeMessages(RC_SEARCH2);
        }

        if (mHandlers.hasMessages(RC_SEARCH3)) {
            mHandlers.removeMessages(RC_SEARCH3);
        }

        if (position == 1) {
            mHandlers.sendEmptyMessageDelayed(RC_SEARCH1, INTERVALS);
        }

        if (position == 2) {
            mHandlers.sendEmptyMessageDelayed(RC_SEARCH2, INTERVALS);
        }

        if (position == 3) {
            mHandlers.sendEmptyMessageDelayed(RC_SEARCH3, INTERVALS);
        }


    }


    //进度框显示、关闭及地图复位的延时消息
    private final int RC_SEARCH1 = 0x0001;
    private final int RC_SEARCH2 = 0x0002;
    private final int RC_SEARCH3 = 0x0003;
    private final int INTERVALS = 100;
    /**
     * Runs on the main thread; the camera reset goes to the device fix at zoom 16.
     */
    private Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH1) {
                showProgressDlg();
            } else if (msg.what == RC_SEARCH2) {
                closeProgressDlg();
            } else if (msg.what == RC_SEARCH3) {
                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
            }
        }
    };

    String supplierCode;
    /**
     * 1 when ordering for a chosen passenger, 0 after initBefore; sent with every order.
     */
    private String insteadCall;


}
