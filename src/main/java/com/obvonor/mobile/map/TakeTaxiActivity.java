/*
 * Runs a taxi-booking screen on a map that moves through three steps kept in step. Step 1 picks
 * the pickup point by reverse-geocoding the map centre. Step 2 picks a destination, draws the
 * driving route and asks the server for price estimates per car level and provider. Step 3 follows
 * a placed order until it ends. Startup runs getPermissions and then initBefore, whose order-list
 * request chooses step 1 or step 3; in step 3 the order is refreshed on every fifth tick of a
 * one-second timer and on each SignalR push, and getOrderDetails drives the wait popup and the map
 * from the order state. Coordinates, cityId, orderNo, carOrderDetailsBean and both popups are
 * shared fields that the map and network callbacks read and overwrite.
 */
package com.obvonor.mobile.map;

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
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.obvonor.mobile.adapter.CarTypeAdapter;
import com.obvonor.mobile.adapter.ChooseCarTypeAdapter;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.AddressBean;
import com.obvonor.mobile.bean.CarOrderDetailsBean;
import com.obvonor.mobile.bean.CarSocketBean;
import com.obvonor.mobile.bean.CayTYpeBean;
import com.obvonor.mobile.bean.CenterPointBean;
import com.obvonor.mobile.bean.TakeCarOrderBean;
import com.obvonor.mobile.impl.SerchAddressImpl;
import com.obvonor.mobile.ui.activities.user.AddCommentsActivity;
import com.obvonor.mobile.ui.activities.user.ChooseCarAddressActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.BaseMapActivity;
import com.obvonor.mobile.ui.comm.TakeCarOrderActivity;
import com.obvonor.mobile.utils.DeviceUtils;
import com.obvonor.mobile.utils.NetWorkUtils;
import com.obvonor.mobile.utils.dialog.CustomDialog;
import com.obvonor.mobile.widgets.BackgroundAlpha;
import com.obvonor.mobile.widgets.CenterLayoutManager;
import com.obvonor.mobile.widgets.MyPopwindow;
import com.obvonor.mobile.widgets.Time.CustomDatePicker;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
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
 * Implements OnMapLoadedCallback so onMapLoaded can start the first centre lookup, and
 * SerchAddressImpl so the SerchCenterPointPresenter made in getCenter reports back through
 * onSerchSuccess; onClick serves the views inside the two popups.
 */
public class TakeTaxiActivity extends BaseMapActivity implements View.OnClickListener, TencentMap.OnMapLoadedCallback, SerchAddressImpl {
    /**
     * True until the first location fix; setMyLocation flips it after that fix moves the camera,
     * so later fixes only move the marker.
     */
    private boolean flag = true;

    private TextView time_tv;
    private Timer timer;
    private TimerTask task;

    private TextView status_tv;
    private ImageView call_driver_phone;
    private LinearLayout chengcheshijian_llt;
    private LinearLayout step_llt;
    private LinearLayout call_car_llt;
    private TextView cancel_order_tv;
    private TextView take_car_time_tv;
    private TextView personal_info_tv;
    private TextView paizhao_tv;
    private TextView diver_car_type_tv;
    private TextView star_tv;
    private TextView driver_jiedan_tv;
    private ImageView driver_img;
    private TextView driver_name_tv;
    private RelativeLayout driver_rlt;
    private ImageView alarm_img;

    private TencentMap tencentMap;
    SupportMapFragment mapFragment;
    private boolean isHaveOrder;
    private DemoLocationSource locationSource;
    private double latitude;
    private double longitude;
    private Marker myMarker;
    private Marker waitMarker;
    private LatLng latLng;
    @BindView(R.id.relocation_img)
    ImageView relocation_img;
    @BindView(R.id.location_img)
    ImageView location_img;
    @BindView(R.id.shenzhou_icon)
    ImageView shenzhou_icon;
    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.support_rlt)
    RelativeLayout support_rlt;
    @BindView(R.id.order_list_tv)
    TextView order_list_tv;
    @BindView(R.id.vv)
    View vv;
    @BindView(R.id.car_llt)
    LinearLayout car_llt;
    @BindView(R.id.start_address_tv)
    TextView start_address_tv;
    @BindView(R.id.arrive_address_tv)
    TextView arrive_address_tv;
    @BindView(R.id.take_car_now_tv)
    TextView take_car_now_tv;
    @BindView(R.id.take_car_later_tv)
    TextView take_car_later_tv;
    @BindView(R.id.order_car_time_tv)
    TextView order_car_time_tv;
    @BindView(R.id.take_car_start_llt)
    LinearLayout take_car_start_llt;
    @BindView(R.id.take_car_arrive_llt)
    LinearLayout take_car_arrive_llt;
    @BindView(R.id.hint_tv)
    TextView hint_tv;

    View view_back;

    //弹窗
    private MyPopwindow popwindow;

    /**
     * Static, so the choice outlives this activity object; true means an immediate ride and makes
     * makeCarOrder send an empty departureTime. initBefore and a successful cancel set it back to
     * true.
     */
    public static boolean TAKE_CAR_NOW = true;
    Marker startMarker;
    Marker endMarker;
    PolylineOptions color;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;

    int m;
    int s;
    /**
     * Seconds counted by the wait timer; waitCarTime sets it to 0 before scheduling.
     */
    private int time;
    /**
     * Screen step: 1 is choosing the pickup, 2 means a destination is chosen and the estimate
     * popup is open, 3 is following an order. The back button, mapScroll and several network
     * callbacks branch on it.
     */
    private int step;
    private boolean type;
    private CustomDatePicker customDatePicker1;
    private String now;
    private String after;

    String min;
    String ss;
    private String userPhone;

    /**
     * Adapter over list, the five car-level items built by addCarType; after a tap exactly one of
     * them has choose set.
     */
    private ChooseCarTypeAdapter adapter;
    private List<CayTYpeBean> list = new ArrayList<>();
    TextView choose_person_tv;

    private RecyclerView rlv;
    Button take_car_btn;
    RecyclerView car_type_rlv;
    TextView total_money;
    TextView has_car_tv;
    private TextView addBeizhu;
    private SerchCenterPointPresenter centerPointPresenter;
    /**
     * Routes from the latest driving-plan answer; each listener reads only the first route.
     */
    private List<DrivingResultObject.Route> driveRoutes;
    private Marker carMarker;

    /**
     * Latest order details from getOrderDetails; set to null when a new destination is picked,
     * because no order exists yet for that trip.
     */
    private CarOrderDetailsBean carOrderDetailsBean;
    /**
     * Last hub push parsed in connectSocket; only its code decides whether details are refetched.
     */
    CarSocketBean carSocketBean;
    /**
     * duration and distance hold the strings made by getDuration and getDistance; showCancelDialog
     * uses them only when both are non-null, and getLevel parses distance back to metres.
     */
    private String duration;
    private String distance;
    /**
     * Set from the sign of the last horizontal scroll of the car-level list (dx > 0); the dot
     * indicators read it when scrolling stops.
     */
    private boolean isSlidingToLeft;
    /**
     * Car-level labels; addCarType refills this and list together so each index matches the
     * position that showCar maps to carType.
     */
    private List<String> data = new ArrayList<>();
    View first_point_vv;
    View second_point_vv;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them.
     */
    public static final int TAKE_CAR_START_CODE = 301;
    public static final int ADD_COMMENTS_CODE = 2001;

    private MyPopwindow waitpouwindow;
    CarTypeAdapter carTypeAdapter;
    /**
     * requireLevel sent with estimate and order requests; showCar sets it from the tapped
     * position, and 600 is the value for position 0, which addCarType preselects.
     */
    int carType = 600;

    CenterPointBean centerPointBean;

    /**
     * RC_SEARCH is the message id and INTERVAL the delay in milliseconds for the debounced centre
     * lookup.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;

    /**
     * Handles only RC_SEARCH; each delivery runs getCenter once, and startGetCenter keeps at most
     * one such message queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                getCenter();
            }
        }
    };


    /**
     * Set by mapScroll only while step is 1, so drags in other steps don't trigger a new pickup
     * lookup; cleared after a pickup is picked from the search screen.
     */
    private boolean isGetCenter = false;

    /**
     * True while the city id still has to be resolved; mapStable starts a lookup whenever it is
     * true, and a found id sets it false. The order end states set it true again.
     */
    private boolean isCityId = true;

    private String city;

    private String userName = "";

    private String source = "";

    /**
     * "1" once another passenger has been picked in the chooser, "0" from initBefore; sent as
     * insteadCall with the order.
     */
    private String insteadCall;
    private String remark = "";
    /**
     * Departure in server format built by setDepartureTime; makeCarOrder empties it for an
     * immediate ride.
     */
    private String departureTime = "";


    private CustomDialog customDialog;
    /**
     * Counts onSerchSuccess answers: at 1 and 2 another lookup is queued instead of showing text,
     * and from 3 on the address label is filled.
     */
    int booleanPosition = 1;
    public HiApplication app;

    /**
     * City names and ids from getAllCity; matched by substring against the reverse-geocoded city
     * to find cityId without a request.
     */
    private List<CityBean> cityList = new ArrayList<>();
    private int pageLimit = 10;

    /**
     * page and pageLimit form the order-list query; page stays 1 in this class, so only the first
     * page of ten orders is read.
     */
    private int page = 1;

    /**
     * Orders from getOrderList; only index 0 decides whether an order is still running.
     */
    private List<TakeCarOrderBean.DataBean> orderList = new ArrayList<>();

    /**
     * Number of the order being followed; set from the order list or from the create-order answer,
     * and sent by the details, cancel and safety requests.
     */
    private String orderNo;
    /**
     * Taken from the order details; the alarm icon only calls oneCall while it is non-empty.
     */
    private String emergency_help_url = "";

    /**
     * -1 means unknown, and makeCarOrder refuses to order with it. Both -1 and 0 make the lookups
     * ask getCityId, except 0 together with a city containing 北京, which is accepted as it is.
     */
    private int cityId = -1;


    /**
     * Queue of order states not yet reached, refilled by serchOrderState and trimmed by
     * getOrderDetails.
     */
    private List<String> orderDetailsList = new ArrayList<>();
    //车型列表
    private List<CarTypeNameBean> carTypeList = new ArrayList<>();
    /**
     * Provider keys allowed into the estimate list; getYugujia drops every other key in the
     * answer.
     */
    private List<String> carServiceProviderList = new ArrayList<>();


    public static final int TAKE_CAR_ARRIVE_CODE = 302;
    /**
     * Map zoom level; getLevel derives it from route length, and leaving step 2 resets it to 16.
     */
    int level = 16;
    /**
     * Built in connectSocket from the configured server address plus "signalr".
     */
    private String HUB_URL = "";
    /**
     * Hub proxy name; connectSocket subscribes HUB_METHOD_NAME on this hub.
     */
    private static final String HUB_NAME = "messageHub";
    private static final String HUB_EVENT_NAME = "showMessage";

    private HubProxy mHub;
    private HubConnection mHubConnection;

    private SignalRFuture<Void> mSignalRFuture;
    private static final String HUB_METHOD_NAME = "showMessage";
    /**
     * Passenger label shown in the estimate popup; built from preferences when the activity object
     * is created and replaced after another passenger is picked.
     */
    private String takeCarUserName = Preferences.getUserRealName() + " " + Preferences.getCellPhone();
    /**
     * Request code for the call permission; onRequestPermissionsResult only shows a toast on
     * denial.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    public static final int CHOOSE_PERSON_CODE = 303;

    FragmentManager fm;

    /**
     * Butter Knife click handler for the views bound above; views inside the popups go through
     * onClick instead.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @OnClick({R.id.back_img, R.id.relocation_img, R.id.order_list_tv, R.id.take_car_start_llt, R.id.take_car_arrive_llt, R.id.take_car_later_tv, R.id.take_car_now_tv, R.id.order_car_time_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.back_img:
                // Back in step 1 or any other unknown step leaves the activity; in step 2 it
                // returns to the pickup screen instead.
                if (step == 1) {
                    finish();
                } else if (step == 2) {
                    // step falls back to 1 only when the estimate popup was still open; the rest
                    // of the reset runs either way.
                    if (popwindow.returnPopupWindow().isShowing()) {
                        step = 1;
                    }
                    location_img.setVisibility(View.VISIBLE);
                    popwindow.returnPopupWindow().dismiss();
                    hideShowFirst(false);
                    // Clearing the map removes the route, end and driver markers, so the
                    // own-location marker is added again and myMarker points at the new one, which
                    // setMyLocation keeps moving.
                    tencentMap.clear();
                    myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng).title(city).snippet("DefaultMarker"));
                    myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));
                    myMarker.setClickable(false);
                    // Zero destination coordinates mean none is chosen; makeCarOrder rejects that.
                    endLat = 0;
                    endLon = 0;
                    arrive_address_tv.setText("");
                    arrive_address_tv.setHint("您要去哪儿？");
                    remark = "";
                    // Passenger and remark go back to the account holder's defaults for the next
                    // trip.
                    userPhone = Preferences.getAccountName();
                    userName = Preferences.getUserRealName();
                    level = 16;
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), level));
                } else if (step == 3) {
                    // In step 3 only the timer task is cancelled before leaving; onDestroy then
                    // stops the Timer itself and the hub connection.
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
                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));
                break;
            case R.id.order_list_tv:
                startActivity(new Intent(this, TakeCarOrderActivity.class));
                break;
            case R.id.take_car_start_llt:
                // An empty pickup label means no centre lookup has finished yet, so the search
                // screen would have no keyword.
                if (start_address_tv.getText().toString().length() == 0) {
                    return;
                }
                Intent intent = new Intent(this, ChooseCarAddressActivity.class);
                // The area string uses the device location with radius 1000, while lat and lng
                // send the map centre, which may have been dragged away from the device.
                intent.putExtra("area", "nearby(" + latitude + "," + longitude + ",1000)");
                intent.putExtra("city", city);
                intent.putExtra("policy", 10);
                intent.putExtra("keyword", start_address_tv.getText().toString());
                intent.putExtra("lat", getMapCenterPoint(tencentMap).latitude);
                intent.putExtra("lng", getMapCenterPoint(tencentMap).longitude);
                startActivityForResult(intent, TAKE_CAR_START_CODE);
                break;
            case R.id.take_car_arrive_llt:
                // The destination search is centred on the device location and seeded with the
                // pickup label as keyword; its answer comes back under TAKE_CAR_ARRIVE_CODE.
                Intent intent0 = new Intent(this, ChooseCarAddressActivity.class);
                intent0.putExtra("area", "nearby(" + latitude + "," + longitude + ",1000)");
                intent0.putExtra("city", city);
                intent0.putExtra("policy", 11);
                intent0.putExtra("keyword", start_address_tv.getText().toString());
                intent0.putExtra("lat", latitude);
                intent0.putExtra("lng", longitude);
                startActivityForResult(intent0, TAKE_CAR_ARRIVE_CODE);
                break;
            case R.id.take_car_now_tv:
                // Highlights "now" and hides the time row and divider; TAKE_CAR_NOW tells
                // makeCarOrder to drop the picked time.
                take_car_now_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
                take_car_now_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                take_car_later_tv.setBackground(null);
                take_car_later_tv.setTextColor(ContextCompat.getColor(this, R.color.gray));
                order_car_time_tv.setVisibility(View.GONE);
                vv.setVisibility(View.GONE);
                TAKE_CAR_NOW = true;
                break;
            // Highlights "later" and shows the time row, so the picked time is sent with the
            // order.
            case R.id.take_car_later_tv:
                take_car_now_tv.setBackground(null);
                take_car_now_tv.setTextColor(ContextCompat.getColor(this, R.color.gray));
                take_car_later_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
                take_car_later_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
                order_car_time_tv.setVisibility(View.VISIBLE);
                vv.setVisibility(View.VISIBLE);
                TAKE_CAR_NOW = false;
                break;
            case R.id.order_car_time_tv:
                // show returns at once, so setDepartureTime here reads the label as it stands; the
                // picker's handler calls it again after a pick.
                customDatePicker1.show(now);
                setDepartureTime();
                break;
        }
    }

    /**
     * Asks the server for safety links for orderNo at the passenger location and opens
     * WebViewActivity for each entry of type safety_center; empty data does nothing and other
     * codes only show desc.
     */
    public void oneCall() {
        GetRequest getRequest = (GetRequest) OkGo.get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/safetyConvoy").params("orderNo", orderNo).params("passengerClat", latitude).params("passengerClng", longitude);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    if (rcode.equals("000000")) {
                        Gson gson = new Gson();
                        SafeCenterBean safeCenterBean = gson.fromJson(response.body(), SafeCenterBean.class);
                        if (safeCenterBean == null || safeCenterBean.getData() == null || safeCenterBean.getData().size() == 0) {
                            return;
                        }
                        for (int i = 0; i < safeCenterBean.getData().size(); i++) {
                            if (safeCenterBean.getData().get(i).getType().equals("safety_center")) {
                                Intent intent = new Intent(TakeTaxiActivity.this, WebViewActivity.class);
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
     * Each branch reads what its target screen returned; a null intent leaves all state unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_CAR_START_CODE:
                if (data != null) {
                    // Cleared so a settled map doesn't replace the searched pickup with a new
                    // centre lookup, unless the city id is still unresolved or the user drags
                    // again in step 1.
                    isGetCenter = false;
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("item");
                    startLat = addressBean.getLatitude();
                    startLon = addressBean.getLongitude();
                    String addressName = addressBean.getAddressName();
                    start_address_tv.setText(addressBean.getAddressName());
                    // The camera moves to the picked pickup before the city id is resolved for it.
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startLat, startLon), 16f));
                    city = addressBean.getCity();
                    // A local match sets cityId and returns from onActivityResult, so the server
                    // lookup below runs only when no listed name contains the city.
                    for (int i = 0; i < cityList.size(); i++) {
                        if (cityList.get(i).getName().contains(city)) {
                            cityId = cityList.get(i).getCityid();
                            isCityId = false;
                            return;
                        }
                    }

                    // Same rules as onSerchSuccess: 0 with Beijing is accepted, any other known id
                    // is kept, and otherwise getCityId asks the server by the picked coordinates.
                    if (cityId == 0 && city.contains("北京")) {
                        return;
                    }

                    if (cityId != -1 && cityId != 0) {
                        return;
                    } else {
                        CenterPointBean centerPointBean = new CenterPointBean();
                        centerPointBean.setLatitude(addressBean.getLatitude());
                        centerPointBean.setLongtitude(addressBean.getLongitude());
                        getCityId(centerPointBean);
                    }
                }
                break;

            case TAKE_CAR_ARRIVE_CODE:
                if (data != null) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("item");
                    // The destination is rejected when its name equals the pickup label;
                    // coordinates are not compared.
                    if (start_address_tv.getText().toString().equals(addressBean.getAddressName())) {
                        showToast("起点和终点的位置不能一样，请重新选择");
                        return;
                    }
                    endLat = addressBean.getLatitude();
                    endLon = addressBean.getLongitude();
                    carOrderDetailsBean = null;
                    arrive_address_tv.setText(addressBean.getAddressName());
                    // step becomes 2 before the popup opens; the route starts from startLat and
                    // startLon as set by the last centre lookup or pickup search.
                    step = 2;
                    showPopwindow(arrive_address_tv);
                    // getCoords packs start and end as floats for the driving-plan request;
                    // directionResponseListener draws the answer and sets the zoom.
                    locations = getCoords((float) startLat, (float) startLon, (float) endLat, (float) endLon);
                    getDrivePlan(locations, directionResponseListener);
                }
                break;
            case ADD_COMMENTS_CODE:
                if (data != null) {
                    remark = data.getStringExtra("remark");
                    // Remarks of up to 10 characters are shown whole; a 12-character remark shows
                    // its first 10 plus "...", and an empty one brings back the placeholder.
                    if (remark.length() != 0) {
                        if (remark.length() <= 10) {
                            addBeizhu.setText(remark);
                        } else {
                            addBeizhu.setText(remark.substring(0, 10) + "...");
                        }
                    } else {
                        addBeizhu.setText("添加备注");
                    }
                    break;
                }
                break;
            case CHOOSE_PERSON_CODE:
                if (data != null) {
                    userName = data.getStringExtra("userName");
                    userPhone = data.getStringExtra("userPhone");
                    // takeCarUserName keeps the chosen passenger because showPopwindow and
                    // getYugujia reset the label from it.
                    takeCarUserName = userName + " " + userPhone;
                    choose_person_tv.setText(takeCarUserName);
                    insteadCall = "1";
                }
                break;

        }
    }


    /**
     * Draws the pickup-to-destination route in step 2: the distance of the first route sets the
     * zoom through getLevel, then the map is cleared and markers for both ends and the route line
     * are added.
     */
    HttpResponseListener directionResponseListener = new HttpResponseListener() {

        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int arg0, BaseObject arg1) {
            if (arg1 == null) {
                return;
            }
            Log.e("searchdemo", "plan success");
            DrivingResultObject object = (DrivingResultObject) arg1;
            driveRoutes = object.result.routes;
            DrivingResultObject.Route driveRoute = (DrivingResultObject.Route) driveRoutes.get(0);
            // getDistance gives strings such as "850米" or "1.23千米", which getLevel parses back
            // into metres.
            distance = getDistance(driveRoute.distance);
            //根据距离 设置缩放级别
            getLevel();
            tencentMap.clear();
            try {
                LatLng destinationPosition = new LatLng(startLat, startLon);
                startMarker = tencentMap.addMarker(new MarkerOptions().
                        position(destinationPosition));
                startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_start));
                LatLng destinationPosition2 = new LatLng(endLat, endLon);
                endMarker = tencentMap.addMarker(new MarkerOptions().
                        position(destinationPosition2));
                endMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_end));
                // Until an order is loaded for this trip, carOrderDetailsBean is null. The exception is
                // caught, the start and end markers stay, and the line below is still drawn.
                LatLng destinationPosition3 = new LatLng(carOrderDetailsBean.getData().getDlat(), carOrderDetailsBean.getData().getDlng());
                carMarker = tencentMap.addMarker(new MarkerOptions().
                        position(destinationPosition3));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_process_tag_car));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tencentMap.addPolyline(drawDriveLines(driveRoutes
                    .get(0).polyline));

        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
            showToast(arg1);
        }
    };

    /**
     * Picks a zoom from route length: the first scale in metres larger than the distance gives
     * index i and level 22 - i. Example: "1.23千米" is 1230 m, the first larger scale is 2000 at
     * index 7, so level 15; "850米" meets 1000 at index 6, level 16. The camera centres on the
     * midpoint of start and end, and a distance of 2,000,000 m or more matches no scale and leaves
     * the camera as it is.
     */
    private void getLevel() {
        int[] scales = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        for (int i = 0; i < scales.length; i++) {
            double differByTwo = 0.0;
            double distanceInt = 0.0;
            // Kilometre strings are turned into metres so they compare with the scales.
            if (distance.contains("千米")) {
                distanceInt = Double.parseDouble(distance.replace("千米", ""));
                distanceInt = distanceInt * 1000;
            } else {
                distanceInt = Double.parseDouble(distance.replace("米", ""));
            }
            differByTwo = scales[i] - (distanceInt);
            if (differByTwo > 0) {
                level = i;
                level = 18 - level + 4;
                // The midpoint is the average of the two ends, taken as two halves.
                double latDisAfterSub = startLat / 2 + endLat / 2;
                double lonDisAfterSub = startLon / 2 + endLon / 2;
                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latDisAfterSub, lonDisAfterSub), level));
                break;
            }
        }
    }

    /**
     * Route from the driver to the pickup while the order is waiting: keeps distance and duration
     * for the cancel dialog, then redraws the own-location marker, the driver marker and the
     * route.
     */
    HttpResponseListener carToPersonListener = new HttpResponseListener() {

        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int arg0, BaseObject arg1) {
            if (arg1 == null) {
                return;
            }
            Log.e("searchdemo", "plan success");
            DrivingResultObject object = (DrivingResultObject) arg1;
            driveRoutes = object.result.routes;
            DrivingResultObject.Route driveRoute = (DrivingResultObject.Route) driveRoutes.get(0);
            distance = getDistance(driveRoute.distance);
            duration = getDuration(driveRoute.duration);
            tencentMap.clear();
            try {
                LatLng destinationPosition = new LatLng(latitude, longitude);
                waitMarker = tencentMap.addMarker(new MarkerOptions().position(destinationPosition));
                waitMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_start));
                LatLng destinationPosition2 = new LatLng(carOrderDetailsBean.getData().getDlat(), carOrderDetailsBean.getData().getDlng());
                carMarker = tencentMap.addMarker(new MarkerOptions().position(destinationPosition2));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_process_tag_car));
                tencentMap.addPolyline(drawDriveLines(driveRoutes
                        .get(0).polyline));
                // Turns the car icon along the first segment of the route, which needs at least
                // two points; getAngle1 gives a compass bearing in degrees.
                if (driveRoutes.get(0).polyline.size() > 1) {
                    float lat1 = ((DrivingResultObject.Route)
                            driveRoutes.get(0)).polyline.get(1).lat;
                    float lat2 = ((DrivingResultObject.Route)
                            driveRoutes.get(0)).polyline.get(0).lat;
                    float lng1 = ((DrivingResultObject.Route)
                            driveRoutes.get(0)).polyline.get(1).lng;
                    float lng2 = ((DrivingResultObject.Route)
                            driveRoutes.get(0)).polyline.get(0).lng;
                    double angle1 = getAngle1(driveRoutes.get(0).polyline.get(0).lat, driveRoutes.get(0).polyline.get(0).lng, driveRoutes.get(0).polyline.get(1).lat,
                            driveRoutes.get(0).polyline.get(1).lng);
                    carMarker.setRotation((float) angle1);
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
     * Route from the device to the destination while the trip runs: redraws the order's from and
     * to markers, the driver marker and the route, and points the car along the first segment.
     * distance and duration are not updated here.
     */
    HttpResponseListener processingListener = new HttpResponseListener() {

        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSuccess(int arg0, BaseObject arg1) {
            if (arg1 == null) {
                return;
            }
            Log.e("searchdemo", "plan success");
            DrivingResultObject object = (DrivingResultObject) arg1;
            driveRoutes = object.result.routes;
            DrivingResultObject.Route driveRoute = (DrivingResultObject.Route) driveRoutes.get(0);
            tencentMap.clear();
            try {
                // A missing order field throws into the catch, leaving the cleared map with only
                // the markers added before it.
                LatLng destinationPosition = new LatLng(carOrderDetailsBean.getData().getFlat(), carOrderDetailsBean.getData().getFlng());
                startMarker = tencentMap.addMarker(new MarkerOptions().
                        position(destinationPosition));
                startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_start));
                LatLng destinationPosition2 = new LatLng(carOrderDetailsBean.getData().getTlat(), carOrderDetailsBean.getData().getTlng());
                endMarker = tencentMap.addMarker(new MarkerOptions().
                        position(destinationPosition2));
                endMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_wait_icon_loc_end));
                LatLng destinationPosition3 = new LatLng(carOrderDetailsBean.getData().getDlat(), carOrderDetailsBean.getData().getDlng());
                carMarker = tencentMap.addMarker(new MarkerOptions().
                        position(destinationPosition3));
                carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_process_tag_car));
                tencentMap.addPolyline(drawDriveLines(driveRoutes
                        .get(0).polyline));
                if (driveRoutes.get(0).polyline.size() > 1) {
                    float lat1 = ((DrivingResultObject.Route)
                            driveRoutes.get(0)).polyline.get(1).lat;
                    float lat2 = ((DrivingResultObject.Route)
                            driveRoutes.get(0)).polyline.get(0).lat;
                    float lng1 = ((DrivingResultObject.Route)
                            driveRoutes.get(0)).polyline.get(1).lng;
                    float lng2 = ((DrivingResultObject.Route)
                            driveRoutes.get(0)).polyline.get(0).lng;
                    double angle1 = getAngle1(driveRoutes.get(0).polyline.get(0).lat, driveRoutes.get(0).polyline.get(0).lng, driveRoutes.get(0).polyline.get(1).lat,
                            driveRoutes.get(0).polyline.get(1).lng);
                    carMarker.setRotation((float) angle1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
        }
    };


    private Location[] locations;

    /**
     * Fills the provider whitelist, loads the city list, sets step 1 and starts the permission
     * chain that leads to initBefore.
     */
    @Override
    protected void intiPre() {
        super.intiPre();
        //可调用的车辆服务商
        carServiceProviderList.add("didi");
        carServiceProviderList.add("yidao");
        carServiceProviderList.add("caocao");
        carServiceProviderList.add("shenzhou");
        carServiceProviderList.add("shouqi");

        cityList = getAllCity();
        Preferences.getAccessToken();
        app = (HiApplication) getApplication();
        step = 1;
        getPermissions();

        hint_tv.setVisibility(View.GONE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the location request from getPermissions: a grant goes through
        // onPermissionSuccess into initBefore, a denial leaves the screen without setup and asks
        // the user to enable the permission in settings.
        switch (requestCode) {
            case 1: {
                // Only the first result is checked, since one permission was asked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(11);
                } else {
                    showAlertDialog("位置信息权限被禁止，将导致定位失败，无法使用打车功能。是否开启该权限？(步骤：应用信息->权限->'勾选'位置信息)");
                }
                break;
            }
            case REQUEST_CALL_PERMISSION: {
                // A grant does not place the call; the phone button has to be tapped again.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("请允许拨号权限后再试");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Either goes straight to initBefore or waits for onRequestPermissionsResult.
     */
    public void getPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            initBefore();
        }
    }

    @Override
    public void onPermissionSuccess(int type) {
        super.onPermissionSuccess(type);
        initBefore();
    }

    /**
     * Resets passenger and departure defaults, then starts the order-list request; initDatePicker
     * and initMap run before that request answers, and its answer chooses step 1 or step 3.
     */
    private void initBefore() {
        Preferences.getAccessToken();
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
     * Builds the time picker from now to after. The hour is read between the first space and the
     * first colon of now; when it reads 24, now moves to DateUtils.afterDay and the label gets the
     * 明天 prefix, otherwise 今天. The label keeps the part of now from its first space on, which
     * setDepartureTime splits again.
     */
    private void initDatePicker() {
        now = DateUtils.getLongTime();
        after = DateUtils.endDate();

        int i = Integer.parseInt(now.substring(now.indexOf(" ") + 1, now.indexOf(":")));
        if (i == 24) {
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
        customDatePicker1.showSpecificTime(true); // 显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Turns the label into yyyy-MM-dd plus time: the text up to and including the first 天 picks
     * today, tomorrow or the day after, and the rest is the time. Example: "明天12:00" becomes
     * tomorrow's date, a space and "12:00:00"; today's times get ":59" instead of ":00". A label
     * without 天 gives an empty prefix, matches no branch and is kept unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    public void setDepartureTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        departureTime = order_car_time_tv.getText().toString();
        String dateString = departureTime.substring(0, departureTime.indexOf("天") + 1);
        String timeString = departureTime.substring(departureTime.indexOf("天") + 1, departureTime.length());
        if (dateString.equals("今天")) {
            departureTime = df.format(new Date(System.currentTimeMillis())) + " " + timeString + ":59";
        } else if (dateString.equals("明天")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            departureTime = df.format(c.getTime()) + " " + timeString + ":00";
        } else if (dateString.equals("后天")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 2);
            departureTime = df.format(c.getTime()) + " " + timeString + ":00";
        }
    }


    /**
     * Entered when no order is running: sets up the map again, returns to step 1 and, for an
     * immediate ride, puts the now/later toggle back on "now".
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showNoUnCompleteOrder() {
        initMap();
        step = 1;
        showStepFirst(true);
        if (TAKE_CAR_NOW) {
            take_car_now_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
            take_car_now_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
            take_car_later_tv.setBackground(null);
            take_car_later_tv.setTextColor(ContextCompat.getColor(this, R.color.gray));
            order_car_time_tv.setVisibility(View.GONE);
            vv.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the map from the layout fragment, hides the zoom controls and gives it a
     * DemoLocationSource; each location change goes to setMyLocation and the load callback to
     * onMapLoaded. Calling it again replaces the location source.
     */
    private void initMap() {
        fm = getSupportFragmentManager();
        mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = mapFragment.getMap();
        tencentMap.getUiSettings().setZoomControlsEnabled(false);
        locationSource = new DemoLocationSource(TakeTaxiActivity.this);
        tencentMap.setLocationSource(locationSource);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setOnMapLoadedCallback(this);
        tencentMap.setTencentMapGestureListener(this);
        locationSource.setOnTencentLocationChangeListener(new DemoLocationSource.OnTencentLocationChangeListener() {
            @Override
            public void onTencentLocationChange(TencentLocation tencentLocation) {
                TakeTaxiActivity.this.setMyLocation(tencentLocation);
            }
        });
    }

    /**
     * Stores the fix in latitude and longitude, which camera resets, the order-details request and
     * the safety request send.
     */
    public void setMyLocation(TencentLocation tencentLocation) {
        android.location.Location location = new android.location.Location(tencentLocation.getProvider());
        latitude = tencentLocation.getLatitude();
        longitude = tencentLocation.getLongitude();
        location.setLatitude(tencentLocation.getLatitude());
        location.setLongitude(tencentLocation.getLongitude());
        location.setAccuracy(tencentLocation.getAccuracy());
        if (flag) {
            tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()), 16f));
            flag = !flag;
        }

        try {
            latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            // The marker is created once and then only moved; the paths that clear the map assign
            // a new myMarker so this keeps moving a live one.
            if (myMarker == null) {
                myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng).title(city).snippet("DefaultMarker"));
                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_loc_tag));
                myMarker.setClickable(false);
            } else {
                myMarker.setPosition(latLng);
            }
            // The heading comes from the location's extra bundle under "direction" and rotates the
            // marker.
            double direction = tencentLocation.getExtra().getDouble("direction");
            tencentMap.getUiSettings().setCompassEnabled(true);
            myMarker.setRotation((float) direction);

            // While the trip is processing, every fix requests a new route from here to the
            // destination, redrawn by processingListener.
            if (carOrderDetailsBean == null) {

            } else {
                if (carOrderDetailsBean.getData().getState().contains("processing")) {
                    locations = getCoords((float) latitude, (float) longitude, (float) carOrderDetailsBean.getData().getTlat(), (float) carOrderDetailsBean.getData().getTlng());
                    getDriveToPersonPlan(locations, processingListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows or hides the pickup panels; hideShowFirst does the same with the flag reversed.
     */
    public void showStepFirst(boolean isShow) {
        if (isShow) {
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
     * 显示 等待中
     */
    public void showUnCompletedOrder() {
        // Hides the locate icon and the pickup panels before following the running order.
        location_img.setVisibility(View.GONE);
        hideShowFirst(true);
        step = 3;
        serchOrderState();
    }

    public void serchOrderState() {
        // orderDetailsList is the ordered queue of states the wait view still has to react to.
        // Each state branch in getOrderDetails trims the entries before its own state and acts
        // only while that state is at the head, so the view only moves forward. The list is
        // refilled from empty on every call here, and it is also cleared on completion or a
        // successful cancel.
        orderDetailsList.clear();
        orderDetailsList.add("pending");
        orderDetailsList.add("waiting");
        orderDetailsList.add("arrived");
        orderDetailsList.add("processing");
        orderDetailsList.add("pending_pay");
        orderDetailsList.add("completed");

        // The wait popup has to exist before getOrderDetails, whose answer writes into its views;
        // handel(3) recentres the camera 100 ms later.
        step = 3;
        handel(3);
        showWaitPopuWindow(arrive_address_tv);
        BackgroundAlpha.setBackgroundAlpha(TakeTaxiActivity.this, 1f);


        // If the popup just built is not showing, the pickup panels are hidden again and another
        // popup is built.
        if (waitpouwindow.returnPopupWindow().isShowing()) {

        } else {
            hideShowFirst(true);
            showWaitPopuWindow(arrive_address_tv);
            BackgroundAlpha.setBackgroundAlpha(TakeTaxiActivity.this, 1f);
        }
        // The first refresh runs at once; the hub and the timer keep refreshing after that.
        getOrderDetails();


        connectSocket();
        waitCarTime();
    }

    /**
     * Stops any earlier connection, opens a new one carrying the access token as an Authorization
     * query string over server-sent events, and subscribes to showMessage with two string
     * arguments. Each push goes to an AsyncTask whose onPostExecute runs on the UI thread, parses
     * it as CarSocketBean and refetches details on code 000000; other codes show desc.
     */
    public void connectSocket() {
        HUB_URL = app.getAppConfig().RestfulServer + "signalr";

        if (mHubConnection != null) {
            mHubConnection.stop();
        }
        // The logger drops all messages.
        mHubConnection = new HubConnection(HUB_URL, "Authorization=" + Preferences.getAccessToken(), false, new Logger() {
            @Override
            public void log(String s, LogLevel logLevel) {
            }
        });
        mHub = mHubConnection.createHubProxy(HUB_NAME);
        mSignalRFuture = mHubConnection.start(new ServerSentEventsTransport(mHubConnection.getLogger()));

        //订阅
        mHub.on(HUB_METHOD_NAME, new SubscriptionHandler2<String, String>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void run(final String method, final String message) {//1.接参数
                // doInBackground only returns the message; the task serves to move the parse and
                // UI update onto the UI thread.
                new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        return message;
                    }

                    @Override
                    protected void onPostExecute(String result) {//2.更新ui界面
                        try {
                            Gson gson = new Gson();
                            carSocketBean = null;
                            carSocketBean = gson.fromJson(result, CarSocketBean.class);
                            if (carSocketBean.getRcode().equals("000000")) {
                                upDateOrderDetails(carSocketBean);
                            } else {
                                showToast(carSocketBean.getDesc());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.onPostExecute(result);
                    }
                }.execute(method, message);
            }
        }, String.class, String.class);

        //连接
        final SignalRFuture<Void> signalRFuture = mSignalRFuture;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks this background thread until the connection has started or
                    // failed. Both exceptions are only logged, so the wait view keeps working
                    // through polling when the hub cannot connect.
                    signalRFuture.get();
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


    /**
     * The push content is not used beyond its code; the whole order is fetched again.
     */
    public void upDateOrderDetails(CarSocketBean carSocketBean) {
        getOrderDetails();
    }

    /**
     * Replaces any earlier Timer, restarts the counter at 0 and ticks each second on the UI
     * thread: time 75 shows "01:15", time 9 shows "00:09". Every fifth tick (5, 10, ...) also
     * polls getOrderDetails.
     */
    private void waitCarTime() {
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
                        // time / 60 is integer division, so m is whole minutes; s is the leftover
                        // seconds.
                        m = (int) Math.floor(time / 60);
                        s = time % 60;
                        if (m < 10) {
                            min = "0" + m;
                        } else {
                            min = m + "";
                        }
                        if (s < 10) {
                            ss = "0" + s;
                        } else {
                            ss = s + "";
                        }
                        if (time < 60) {
                            time_tv.setText("00:" + ss);
                        } else {
                            time_tv.setText(min + ":" + ss);
                        }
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

    public void hideShowFirst(boolean isShow) {
        if (isShow) {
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
     * Shows the ride-time, step and calling rows only while the order is pending.
     */
    public void pendingIsShow(boolean isShow) {
        if (isShow) {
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
     * Driver card once a driver is assigned; the alarm icon only for one provider key, and hidden
     * with the card.
     */
    public void waitingIsShow(boolean isShow, String source) {
        if (isShow) {
            driver_rlt.setVisibility(View.VISIBLE);
            if (source.equals("didi")) {
                alarm_img.setVisibility(View.VISIBLE);
            } else {
                alarm_img.setVisibility(View.GONE);
            }
        } else {
            driver_rlt.setVisibility(View.GONE);
            alarm_img.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel button stays available while the order is pending or waiting.
     */
    public void arrivedLaterIsShow(boolean isShow) {
        if (isShow) {
            cancel_order_tv.setVisibility(View.VISIBLE);
        } else {
            cancel_order_tv.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the step-2 popup: reuses the MyPopwindow, sets its content, rebuilds the car levels,
     * binds views and listeners, then showCar(0) loads estimates for the preselected first level.
     * The views are found again on every call, so fields such as total_money point into the
     * current content.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showPopwindow(View RootView) {
        relocation_img.setVisibility(View.GONE);
        if (popwindow == null) {
            popwindow = new MyPopwindow(this, false);
        }
        popwindow.setContentView(RootView, R.layout.take_car_popuwindow_layout);
        hideShowFirst(true);

        addCarType();
        // CenterLayoutManager lets a tapped item scroll to the middle of the list.
        CenterLayoutManager manager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        View view = popwindow.returnContentView();

        rlv = view.findViewById(R.id.rlv);
        take_car_btn = view.findViewById(R.id.take_car_btn);
        car_type_rlv = view.findViewById(R.id.car_type_rlv);
        total_money = view.findViewById(R.id.total_money);
        has_car_tv = view.findViewById(R.id.has_car_tv);
        first_point_vv = view.findViewById(R.id.first_point_vv);
        second_point_vv = view.findViewById(R.id.second_point_vv);

        choose_person_tv = view.findViewById(R.id.choose_person);
        choose_person_tv.setText(takeCarUserName);
        choose_person_tv.setOnClickListener(this);
        take_car_btn.setOnClickListener(this);

        adapter = new ChooseCarTypeAdapter(R.layout.car_type_item_layout, list);
        rlv.setAdapter(adapter);
        rlv.setLayoutManager(manager);
        adapter.notifyDataSetChanged();
        addBeizhu = view.findViewById(R.id.add_beizhu);
        addBeizhu.setOnClickListener(this);

        first_point_vv.setBackground(ContextCompat.getDrawable(this, R.drawable.choose_point_bg));
        second_point_vv.setBackground(ContextCompat.getDrawable(this, R.drawable.not_choose_point_bg));

        // A tap clears every choose flag, selects the tapped item, reloads estimates for its level
        // and scrolls it to the centre.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoose(false);
                }
                list.get(position).setChoose(true);
                showCar(position);
                manager.smoothScrollToPosition(rlv, new RecyclerView.State(), position);
                adapter.notifyDataSetChanged();
            }
        });

        // Two dots show which part of the list is in view, judged by the sign of the last dx when
        // scrolling stops: dx > 0 lights the second dot, otherwise the first.
        rlv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (manager.findLastCompletelyVisibleItemPosition() == (manager.getItemCount() - 1) && isSlidingToLeft) {
                    }

                    if (isSlidingToLeft) {
                        first_point_vv.setBackground(ContextCompat.getDrawable(TakeTaxiActivity.this, R.drawable.not_choose_point_bg));
                        second_point_vv.setBackground(ContextCompat.getDrawable(TakeTaxiActivity.this, R.drawable.choose_point_bg));
                    } else {
                        first_point_vv.setBackground(ContextCompat.getDrawable(TakeTaxiActivity.this, R.drawable.choose_point_bg));
                        second_point_vv.setBackground(ContextCompat.getDrawable(TakeTaxiActivity.this, R.drawable.not_choose_point_bg));
                    }
                }
            }

            // dx > 0 表示向左滑动
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLeft = dx > 0;

            }
        });
        showCar(0);
    }

    /**
     * Refills the five labels and level items with index 0 chosen, so a new popup starts on the
     * level that showCar(0) loads.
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

    /**
     * Maps positions 0 to 4 to carType 600, 900, 100, 400 and 200; any other position keeps the
     * previous carType. Then the price list and the estimate are requested with the current
     * departureTime.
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

    /**
     * Builds a new wait popup and points the status, driver and cancel fields at its views, which
     * getOrderDetails then fills.
     */
    public void showWaitPopuWindow(View RootView) {
        waitpouwindow = new MyPopwindow(this, false);
        waitpouwindow.setContentView(RootView, R.layout.wait_car_popw_layout);

        View view = waitpouwindow.returnContentView();

        time_tv = view.findViewById(R.id.time_tv);
        status_tv = view.findViewById(R.id.status_tv);
        cancel_order_tv = view.findViewById(R.id.cancel_order_tv);
        take_car_time_tv = view.findViewById(R.id.take_car_time_tv);
        personal_info_tv = view.findViewById(R.id.personal_info_tv);
        paizhao_tv = view.findViewById(R.id.paizhao_tv);
        diver_car_type_tv = view.findViewById(R.id.diver_car_type_tv);
        star_tv = view.findViewById(R.id.star_tv);
        driver_jiedan_tv = view.findViewById(R.id.driver_jiedan_tv);
        driver_name_tv = view.findViewById(R.id.driver_name_tv);
        driver_img = view.findViewById(R.id.driver_img);
        call_driver_phone = view.findViewById(R.id.call_driver_phone);
        driver_rlt = view.findViewById(R.id.driver_rlt);
        alarm_img = view.findViewById(R.id.alarm_img);

        chengcheshijian_llt = view.findViewById(R.id.chengcheshijian_llt);
        step_llt = view.findViewById(R.id.step_llt);
        call_car_llt = view.findViewById(R.id.call_car_llt);

        cancel_order_tv.setOnClickListener(this);
        alarm_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // oneCall is only reached when the order carries an emergency URL; the URL itself
                // is not sent.
                if (emergency_help_url != null && !emergency_help_url.equals("")) {
                    oneCall();
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Handles clicks in the two popups: passenger chooser, order button, remark editor and cancel.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_person:
                startActivityForResult(new Intent(this, ChoosePersonActivity.class), CHOOSE_PERSON_CODE);
                break;
            case R.id.take_car_btn:
                makeCarOrder();
                break;
            case R.id.add_beizhu:
                Intent intent = new Intent(this, AddCommentsActivity.class);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, ADD_COMMENTS_CODE);
                break;
            case R.id.cancel_order_tv:
                showCancelDialog();
                break;
        }

    }


    /**
     * Skips the pickup lookup while an order is running, since the wait flow then owns the map.
     */
    @Override
    public void onMapLoaded() {
        if (isHaveOrder) {
            return;
        }
        getCenter();
    }

    /**
     * Only drags in step 1 mark the pickup for a new lookup.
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
     * When the map settles, a lookup is debounced if the pickup was dragged or the city id is
     * unresolved.
     */
    @Override
    protected void mapStable() {
        super.mapStable();
        if (isGetCenter || isCityId) {
            startGetCenter();
        }
    }

    /**
     * Drops a queued lookup and queues a new one 300 ms out, so a burst of calls gives one
     * getCenter 300 ms after the last.
     */
    public void startGetCenter() {
        if (mHandler.hasMessages(RC_SEARCH)) {
            mHandler.removeMessages(RC_SEARCH);
        }
        mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
    }

    /**
     * Makes a new presenter each call and attaches this activity; it sends the map centre to the
     * current-address endpoint, and the answer arrives in onSerchSuccess.
     */
    public void getCenter() {
        centerPointPresenter = new SerchCenterPointPresenter();
        centerPointPresenter.attachView(this);
        centerPointPresenter.serchCenterPoint(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/current_address", getMapCenterPoint(tencentMap).latitude, getMapCenterPoint(tencentMap).longitude);
    }

    /**
     * Stores the answered city in preferences and takes the pickup coordinates from the answer, so
     * each lookup moves the order's start point. Then cityId is looked up locally, or asked from
     * the server while it is still -1 or 0.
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
        // The first listed city whose name contains the answered city wins and ends the method.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getName().contains(city)) {
                cityId = cityList.get(i).getCityid();
                isCityId = false;
                return;
            }
        }

        if (cityId == 0 && city.contains("北京")) {
            return;
        }

        if (cityId == -1 || cityId == 0) {
            getCityId(centerPointBean);
        }
    }

    /**
     * Asks the server for the city id at the given point; any id other than -1 marks it resolved.
     * Other codes and parse errors leave cityId as it was.
     */
    public void getCityId(CenterPointBean centerPointBean) {
        GetRequest getRequest = (GetRequest) OkGo.get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/getCityId").tag(this)
                .params("lat", centerPointBean.getLatitude())
                .params("lng", centerPointBean.getLongtitude());
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    if (rcode.equals("000000")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        cityId = data.getInt("cityid");
                        if (cityId == -1) {

                        } else {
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
     * 获取订单列表
     */
    public void getOrderList() {
        // Fetches the first page of orders. A first order in state pending, waiting, arrived or
        // processing starts the wait flow for its orderNo; any other state or an empty list shows
        // step 1. Other codes only show desc.
        showProgressDlg();
        GetRequest getRequest = (GetRequest) OkGo.get(app.getAppConfig().RestfulServer + "Appshop/allTaxi/orders")
                .params("pageIndex", page)
                .params("pageSize", pageLimit);
        getRequest.execute(new StringCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (page == 1) {
                        list.clear();
                    }
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    if (rcode.equals("000000")) {
                        Gson gson = new Gson();
                        TakeCarOrderBean takeCarOrderBean = gson.fromJson(response.body(), TakeCarOrderBean.class);

                        for (int i = 0; i < takeCarOrderBean.getData().size(); i++) {
                            orderList.add(takeCarOrderBean.getData().get(i));
                        }

                        if (orderList.size() == 0) {
                            isHaveOrder = false;
                            showNoUnCompleteOrder();
                            return;
                        }

                        orderNo = orderList.get(0).getOrderNo();
                        // pending is matched exactly, the other three states by substring.
                        if (orderList.get(0).getState().equals("pending") || orderList.get(0).getState().contains("waiting") || orderList.get(0).getState().contains("arrived")
                                || orderList.get(0).getState().contains("processing")) {
                            showUnCompletedOrder();
                            isHaveOrder = true;
                        } else {
                            isHaveOrder = false;
                            showNoUnCompleteOrder();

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
                showToast("网络连接或响应超时");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeProgressDlg();
            }
        });

    }

    /**
     * 获取订单详情
     */
    public void getOrderDetails() {
        //订单详情
        GetRequest getRequest = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(app.getAppConfig().RestfulServer + "Appshop/allTaxi/order").tag(this)
                .params("orderNo", orderNo))
                .params("latitude", latitude))
                .params("longitude", longitude));
        // Fetches the order by orderNo with the device location and moves the wait view along the
        // state queue; for every state except pending, the driver card and the call button are
        // refreshed after the state branch.
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Closes the progress dialog opened by makeCarOrder as soon as any answer
                    // arrives.
                    handel(2);
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    if (rcode.equals("000000")) {
                        Gson gson = new Gson();
                        carOrderDetailsBean = gson.fromJson(response.body(), CarOrderDetailsBean.class);
                        if (carOrderDetailsBean == null) {
                            return;
                        }

                        emergency_help_url = carOrderDetailsBean.getData().getEmergency_help_url();
                        // 按订单状态更新等待弹窗
                        if (carOrderDetailsBean.getData().getState().equals("pending")) {
                            //正在通知车辆,判断用户是否选择的是立即用车
                            personal_info_tv.setText(carOrderDetailsBean.getData().getPassenger_name() + " " + carOrderDetailsBean.getData().getPassenger_phone());
                            // A null departure means an immediate ride; otherwise the label shows
                            // 今天 with the time, or the date with the time, taking the space and
                            // the five HH:mm characters after the first space.
                            if (carOrderDetailsBean.getData().getDeparture_time() == null) {
                                take_car_time_tv.setText("立即用车");
                            } else {
                                String departureTime = carOrderDetailsBean.getData().getDeparture_time();
                                String date = departureTime.substring(0, departureTime.indexOf(" "));
                                if (DateUtils.isToday(date)) {
                                    take_car_time_tv.setText("今天" + departureTime.substring(departureTime.indexOf(" "), departureTime.indexOf(" ") + 6));
                                } else {
                                    take_car_time_tv.setText(departureTime.substring(0, departureTime.indexOf(" ") + 6));
                                }
                            }
                            hint_tv.setVisibility(View.GONE);
                            // The pending view is shown only while pending is still at the head,
                            // which holds only until a later state has been seen.
                            if (!(orderDetailsList.size() == 0)) {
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
                                if (!(orderDetailsList.size() == 0)) {
                                    // With the full queue, waiting sits at index 1, so one head
                                    // removal leaves waiting first and the driver-coming layout is
                                    // shown. Once waiting has left the queue, a stays 0, nothing
                                    // is removed and the head check fails, so a late waiting
                                    // answer never rolls the view back.
                                    int a = 0;
                                    for (int i = 0; i < orderDetailsList.size(); i++) {
                                        if (orderDetailsList.get(i).equals("waiting")) {
                                            a = i;
                                        }
                                    }

                                    for (int i = 0; i < a; i++) {
                                        orderDetailsList.remove(0);
                                    }
                                }

                                if (!(orderDetailsList.size() == 0)) {

                                    if (orderDetailsList.get(0).equals("waiting")) {
                                        pendingIsShow(false);
                                        waitingIsShow(true, carOrderDetailsBean.getData().getSource());
                                        arrivedLaterIsShow(true);

                                        time_tv.setVisibility(View.GONE);
                                        hint_tv.setVisibility(View.VISIBLE);
                                        hint_tv.setText("司机正在赶来，已为您预估接驾路线");

                                        take_car_time_tv.setText(carOrderDetailsBean.getData().getStrive_time());

                                        personal_info_tv.setText(carOrderDetailsBean.getData().getPassenger_name() + " " + carOrderDetailsBean.getData().getPassenger_phone());
                                        // Route from the driver to the pickup, drawn by
                                        // carToPersonListener, which also sets distance and
                                        // duration.
                                        locations = null;
                                        locations = getCoords((float) carOrderDetailsBean.getData().getDlat(), (float) carOrderDetailsBean.getData().getDlng(), (float) carOrderDetailsBean.getData().getFlat(), (float) carOrderDetailsBean.getData().getFlng());
                                        getDriveToPersonPlan(locations, carToPersonListener);
                                    }
                                }
                            } else if (carOrderDetailsBean.getData().getState().contains("arrived")) {
                                if (!(orderDetailsList.size() == 0)) {
                                    // Example: queue [waiting, arrived, processing, ...] and state
                                    // arrived gives a = 1, one removal, and arrived at the head.
                                    int a = 0;
                                    for (int i = 0; i < orderDetailsList.size(); i++) {
                                        if (orderDetailsList.get(i).equals("arrived")) {
                                            a = i;
                                        }
                                    }
                                    for (int i = 0; i < a; i++) {
                                        orderDetailsList.remove(0);
                                    }
                                }

                                if (!(orderDetailsList.size() == 0)) {

                                    if (orderDetailsList.get(0).equals("arrived")) {
                                        pendingIsShow(false);
                                        waitingIsShow(true, carOrderDetailsBean.getData().getSource());
                                        arrivedLaterIsShow(false);
                                        cancel_order_tv.setVisibility(View.VISIBLE);
                                        hint_tv.setVisibility(View.VISIBLE);
                                        hint_tv.setText("司机已到达上车地点,请尽快上车");
                                        // The map keeps only the driver marker and opens its info
                                        // window.
                                        tencentMap.clear();
                                        LatLng destinationPosition3 = new LatLng(carOrderDetailsBean.getData().getDlat(), carOrderDetailsBean.getData().getDlng());
                                        carMarker = tencentMap.addMarker(new MarkerOptions().
                                                position(destinationPosition3));
                                        carMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon_process_tag_car));
                                        carMarker.showInfoWindow();
                                    }
                                }
                            } else if (carOrderDetailsBean.getData().getState().contains("processing")) {
                                if (!(orderDetailsList.size() == 0)) {
                                    int a = 0;
                                    for (int i = 0; i < orderDetailsList.size(); i++) {
                                        if (orderDetailsList.get(i).equals("processing")) {
                                            a = i;
                                        }
                                    }
                                    for (int i = 0; i < a; i++) {
                                        orderDetailsList.remove(0);
                                    }
                                }
                                if (!(orderDetailsList.size() == 0)) {

                                    if (orderDetailsList.get(0).equals("processing")) {
                                        pendingIsShow(false);
                                        waitingIsShow(true, carOrderDetailsBean.getData().getSource());
                                        arrivedLaterIsShow(false);
                                        cancel_order_tv.setVisibility(View.GONE);
                                        //司机已接单,在路上
                                        hint_tv.setVisibility(View.GONE);
                                        locations = null;
                                        locations = getCoords((float) latitude, (float) longitude, (float) carOrderDetailsBean.getData().getTlat(), (float) carOrderDetailsBean.getData().getTlng());
                                        // Route from the device to the destination; setMyLocation
                                        // repeats this on every fix while the state is processing.
                                        getDriveToPersonPlan(locations, processingListener);
                                    }
                                }
                            } else if (carOrderDetailsBean.getData().getState().equals("pending_pay")) {
                                if (!(orderDetailsList.size() == 0)) {
                                    int a = 0;
                                    for (int i = 0; i < orderDetailsList.size(); i++) {
                                        if (orderDetailsList.get(i).equals("pending_pay")) {
                                            a = i;
                                        }
                                    }
                                    for (int i = 0; i < a; i++) {
                                        orderDetailsList.remove(0);
                                    }
                                }
                                if (!(orderDetailsList.size() == 0)) {
                                    // The head is removed so the end-of-trip reset runs once;
                                    // later pending_pay answers skip it but still recentre the
                                    // camera and cancel the timer task.
                                    if (orderDetailsList.get(0).equals("pending_pay")) {
                                        orderDetailsList.remove(0);
                                        waitpouwindow.returnPopupWindow().dismiss();
                                        hideShowFirst(false);
                                        order_car_time_tv.setVisibility(View.GONE);
                                        cancel_order_tv.setVisibility(View.GONE);
                                        hint_tv.setVisibility(View.GONE);
                                        showToast("您已到达目的地,等待司机扣款");
                                        tencentMap.clear();

                                        // latLng is the last fix; the own-location marker is added
                                        // again after the map was cleared.
                                        myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng));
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
                                // isCityId true makes the next settled map refetch the pickup and
                                // the city.
                                isCityId = true;
                                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                if (task != null) {
                                    task.cancel();
                                }
                            } else if (carOrderDetailsBean.getData().getState().contains("completed")) {
                                // With a non-empty queue the head is removed and the wait view
                                // reset once; the queue is then emptied, so repeated completed
                                // answers only recentre and cancel the task. When step is 2 the
                                // destination fields are kept.
                                if (!(orderDetailsList.size() == 0)) {
                                    orderDetailsList.remove(0);
                                    waitpouwindow.returnPopupWindow().dismiss();
                                    hideShowFirst(false);
                                    order_car_time_tv.setVisibility(View.GONE);
                                    hint_tv.setVisibility(View.GONE);
                                    showToast("订单完成");
                                    myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng));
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
                                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                if (task != null) {
                                    task.cancel();
                                }
                            } else {
                                // Any state not matched above resets the wait view on every answer
                                // and stops the timer task.
                                if (!(orderDetailsList.size() == 0)) {
                                    orderDetailsList.remove(0);
                                }
                                waitpouwindow.returnPopupWindow().dismiss();
                                hideShowFirst(false);
                                order_car_time_tv.setVisibility(View.GONE);
                                hint_tv.setVisibility(View.GONE);
                                myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng));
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
                                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                if (task != null) {
                                    task.cancel();
                                }
                            }

                            // Driver card fields and the avatar, cropped to a circle, from the
                            // latest details.
                            paizhao_tv.setText(carOrderDetailsBean.getData().getDriver_card());
                            driver_name_tv.setText(carOrderDetailsBean.getData().getDriver_name());
                            diver_car_type_tv.setText(carOrderDetailsBean.getData().getDriver_car_type() + " " + carOrderDetailsBean.getData().getDriver_car_color());
                            driver_jiedan_tv.setText(carOrderDetailsBean.getData().getDriver_order_count() + "单");

                            star_tv.setText(carOrderDetailsBean.getData().getDriver_level());
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(carOrderDetailsBean.getData().getDriver_avatar())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(driver_img);
                            // The listener reads carOrderDetailsBean when tapped, so it dials the
                            // newest driver phone.
                            call_driver_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    call("tel:" + carOrderDetailsBean.getData().getDriver_phone());
                                }
                            });
                        }
                    } else {
                        showToast(desc);
                        // Code 230007 also resets the wait view like an ended order; every
                        // non-success code cancels the timer task.
                        if (rcode.equals("230007")) {
                            waitpouwindow.returnPopupWindow().dismiss();
                            hideShowFirst(false);
                            order_car_time_tv.setVisibility(View.GONE);
                            hint_tv.setVisibility(View.GONE);
                            myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng));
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
                            tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));
                        }
                        if (task != null) {
                            task.cancel();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // Outside step 3 a failed request closes the wait popup; in step 3 the timer keeps
                // polling.
                if (step != 3) {
                    waitpouwindow.returnPopupWindow().dismiss();
                    hideShowFirst(false);
                    order_car_time_tv.setVisibility(View.GONE);
                }
                showToast("网络连接或响应超时");

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Asks OkGo to cancel every outstanding request when this one finishes, not only
                // this request.
                OkGo.getInstance().cancelAll();
            }
        });

    }

    /**
     * Returns true only when the permission is already granted; otherwise it requests it with flag
     * as the request code and returns false.
     */
    public boolean checkReadPermission(String permission, int flag) {
        boolean result = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            result = false;
            ActivityCompat.requestPermissions(this, new String[]{permission,},
                    flag);
        }
        return result;
    }

    /**
     * Dials through ACTION_CALL only with the call permission already granted.
     */
    public void call(String phoneNumber) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)));
        }
    }

    /**
     * Requests estimates for pickup, destination, city, level and departure time. The data object
     * is keyed by provider; keys in carServiceProviderList are kept in the answer's order, the
     * first is preselected and fills availability, price and source, and tapping another provider
     * updates them. On error in step 2 the screen returns to step 1.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void getYugujia(int carType, String departureTime) {
        showProgressDlg();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date date = new Date(System.currentTimeMillis());

        GetRequest getRequest = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/estimatePrice")

                        .tag(this))
                        .params("cityId", cityId))
                        .params("flat", startLat))
                        .params("flng", startLon))
                        .params("tlat", endLat))
                        .params("tlng", endLon))
                .params("requireLevel", carType))
                .params("departureTime", departureTime);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The progress dialog opened at the start is closed before parsing.
                    closeProgressDlg();

                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    if (rcode.equals("000000")) {
                        carTypeList.clear();
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.getJSONObject("data");
                        Iterator it = data.keys();
                        while (it.hasNext()) {
                            CarTypeNameBean carTypeNameBean = null;
                            String key = (String) it.next();
                            carTypeNameBean = gson.fromJson(data.getString(key), CarTypeNameBean.class);
                            carTypeNameBean.setCarTypeName(key);

                            // Each allowed key is added once, since the whitelist holds no
                            // duplicates.
                            for (int i = 0; i < carServiceProviderList.size(); i++) {
                                if (carServiceProviderList.get(i).equals(key)) {
                                    carTypeList.add(carTypeNameBean);
                                } else {
                                    continue;
                                }
                            }


                        }

                        if (carTypeList.size() != 0) {
                            for (int i = 0; i < carTypeList.size(); i++) {
                                if (i == 0) {
                                    carTypeList.get(i).setChoose(true);
                                } else {
                                    carTypeList.get(i).setChoose(false);
                                }
                            }
                            // The "暂无车辆" text set here is what makeCarOrder checks before
                            // ordering.
                            if (carTypeList.get(0).getMin_duration().isHas_car()) {
                                has_car_tv.setText("共计" + carTypeList.get(0).getMin_duration().getMin_distance() + "米,预计" + carTypeList.get(0).getMin_duration().getMin_duration() + "分钟到达");
                            } else {
                                has_car_tv.setText("暂无车辆");
                            }

                            total_money.setText(carTypeList.get(0).getEstimate_price().getPrice() + "");
                            source = carTypeList.get(0).getCarTypeName();
                        }
                        CenterLayoutManager mLayoutManager = new CenterLayoutManager(TakeTaxiActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TakeTaxiActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        carTypeAdapter = new CarTypeAdapter(R.layout.car_type_item, carTypeList);

                        car_type_rlv.setAdapter(carTypeAdapter);
                        car_type_rlv.setLayoutManager(mLayoutManager);
                        carTypeAdapter.notifyDataSetChanged();

                        choose_person_tv.setText(takeCarUserName);

                        carTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < carTypeList.size(); i++) {
                                    carTypeList.get(i).setChoose(false);
                                }
                                carTypeList.get(position).setChoose(true);
                                adapter.notifyDataSetChanged();
                                if (carTypeList.get(position).getMin_duration().isHas_car()) {
                                    has_car_tv.setText("共计" + carTypeList.get(position).getMin_duration().getMin_distance() + "米,预计" + carTypeList.get(position).getMin_duration().getMin_duration() + "分钟到达");
                                } else {
                                    has_car_tv.setText("暂无车辆");
                                }

                                total_money.setText(carTypeList.get(position).getEstimate_price().getPrice() + "");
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

                // Same reset as the back button in step 2, so a failed estimate returns to the
                // pickup screen.
                if (step == 2) {
                    if (popwindow.returnPopupWindow().isShowing()) {
                        step = 1;
                    }
                    location_img.setVisibility(View.VISIBLE);
                    popwindow.returnPopupWindow().dismiss();
                    hideShowFirst(false);
                    tencentMap.clear();
                    myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng).title(city).snippet("DefaultMarker"));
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


    /**
     * Checks and posts the order. handel(1) queues a progress dialog 100 ms out, and each failed
     * check calls handel(2), which drops that message and closes the dialog. Checks run in order:
     * availability, city id, pickup and destination coordinates, names, price, passenger name and
     * phone. Success stores orderNo and enters step 3; the dialog closes when the first details
     * arrive.
     */
    public void makeCarOrder() {
        String dataTime = DateUtils.appTime();
        if (has_car_tv.getText().toString().equals("暂无车辆")) {
            showToast("暂无车辆");
            return;
        }
        handel(1);
        if (TAKE_CAR_NOW) {
            departureTime = "";
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", "");

        if (cityId == -1) {
            showToast("请选择城市");
            handel(2);
            return;
        } else {
            map.put("cityId", cityId + "");
        }

        map.put("deviceUuid", DeviceUtils.getUniqueId(this));

        map.put("deviceIp", NetWorkUtils.getLocalIpAddress(this));

        // The pickup needs both coordinates non-zero; the destination passes when either is.
        if (startLat != 0.0 && startLon != 0.0) {
            map.put("flat", startLat + "");
            map.put("flng", startLon + "");
        } else {
            showToast("起点经纬度错误");
            handel(2);
            return;
        }
        if (endLat != 0.0 || endLon != 0.0) {
            map.put("tlat", endLat + "");
            map.put("tlng", endLon + "");
        } else {
            showToast("目的地经纬度错误");
            handel(2);
            return;
        }

        if (start_address_tv.length() == 0) {
            showToast("请选择起始地址");
            handel(2);
            return;
        } else {
            map.put("startName", start_address_tv.getText().toString());
        }

        if (arrive_address_tv.length() == 0) {
            showToast("请选择目的地地址");
            handel(2);
            return;
        } else {
            map.put("endName", arrive_address_tv.getText().toString());
        }
        map.put("endAddress", "");
        map.put("appTime", dataTime);
        map.put("insteadCall", insteadCall);

        map.put("requireLevel", carType + "");

        if (total_money.getText().equals("暂无车辆")) {
            showToast("暂无车辆，无法叫车");
            handel(2);
            return;
        } else {
            map.put("estimatePrice", total_money.getText().toString());
        }

        map.put("source", source);

        if (userName.length() == 0) {
            showToast("请选择乘车人");
            handel(2);
            return;
        } else {
            map.put("passengerName", userName);
        }

        if (userPhone.length() == 0) {
            showToast("请填写乘车人手机号");
            handel(2);
            return;
        } else {
            map.put("passengerPhone", userPhone);
        }

        // Empty for an immediate ride, otherwise the value set by setDepartureTime.
        map.put("departureTime", departureTime);
        map.put("remark", remark);
        JSONObject jsonObject = new JSONObject(map);


        PostRequest postRequest = (PostRequest) OkGo.post(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/order").tag(this)
                .upJson(jsonObject);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String rcode = jsonObject.getString("rcode");
                    String desc = jsonObject.getString("desc");
                    if (rcode.equals("000000")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        orderNo = object.getString("orderNo");
                        // serchOrderState builds the wait popup and starts polling before the
                        // estimate popup is dismissed.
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


    /**
     * Drops any queued 1, 2 or 3 and queues only the requested one 100 ms out, so the last call
     * wins; other values just empty the queue. 1 opens the progress dialog, 2 closes it, 3
     * recentres on the device.
     */
    public void handel(int step) {
        if (mHandlers.hasMessages(1)) {
            mHandlers.removeMessages(1);
        }
        if (mHandlers.hasMessages(2)) {
            mHandlers.removeMessages(2);
        }
        if (mHandlers.hasMessages(3)) {
            mHandlers.removeMessages(3);
        }

        if (step == 1) {
            mHandlers.sendEmptyMessageDelayed(1, 100);
        }
        if (step == 2) {
            mHandlers.sendEmptyMessageDelayed(2, 100);
        }
        if (step == 3) {
            mHandlers.sendEmptyMessageDelayed(3, 100);
        }
    }

    /**
     * Message ids for mHandlers, matching the step values passed to handel.
     */
    private final int RC_SEARCH1 = 1;
    private final int RC_SEARCH2 = 2;
    private final int RC_SEARCH3 = 3;
    private final int INTERVALS = 100;

    /**
     * Runs the action that handel queued, on the main thread.
     */
    private Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH1) {
                showProgressDlg();
            } else if (msg.what == RC_SEARCH2) {
                closeProgressDlg();
            } else if (msg.what == RC_SEARCH3) {
                tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));
            }
        }
    };


    /**
     * Returns before showing anything while no details are loaded. A pending order gets a
     * keep-waiting message; otherwise the last driver-to-pickup distance and time are shown when
     * both exist. Confirming cancels the timer task and posts the cancel.
     */
    public void showCancelDialog() {
        customDialog = new CustomDialog(this);
        if (carOrderDetailsBean == null) {
            return;
        }

        if (carOrderDetailsBean.getData().getState().equals("pending")) {
            //正在通知车辆
            customDialog.setMessage("再等一会,马上就为您找到司机了");
            customDialog.setHintImg(R.drawable.car_wait_icon_cancle_tip_1);
        } else {
            if (distance != null && duration != null) {
                customDialog.setMessage("司机距离您" + distance + ", 预计" + duration + "后可到达,建议您再等等");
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
     * Posts orderNo with device id, IP and an empty reason. Success empties the state queue,
     * returns to step 1 and resets the map, the pickup lookup, the destination, the now/later
     * toggle, the passenger and the remark.
     */
    public void cancelCarOrder() {
        showProgressDlg();
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("deviceUuid", DeviceUtils.getUniqueId(this));
        map.put("deviceIp", NetWorkUtils.getLocalIpAddress(this));
        map.put("reason", "");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest postRequest = (PostRequest) OkGo.post(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/order/cancel").tag(this)
                .upJson(jsonObject);
        postRequest.execute(new StringCallback() {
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
                        myMarker = tencentMap.addMarker(new MarkerOptions().position(latLng).title(city).snippet("DefaultMarker"));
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
                        // Only the task is cancelled; the Timer object stays until waitCarTime or
                        // onDestroy cancels it.
                        task.cancel();
                        take_car_now_tv.setBackground(getResources().getDrawable(R.drawable.didi_car_tv_bg));
                        take_car_now_tv.setTextColor(ContextCompat.getColor(TakeTaxiActivity.this, R.color.black));
                        take_car_later_tv.setBackground(null);
                        take_car_later_tv.setTextColor(ContextCompat.getColor(TakeTaxiActivity.this, R.color.gray));
                        hint_tv.setVisibility(View.GONE);
                        order_car_time_tv.setVisibility(View.GONE);
                        vv.setVisibility(View.GONE);
                        TAKE_CAR_NOW = true;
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


    /**
     * Under 1000 gives whole metres ("850米"); otherwise kilometres cut to two decimals: 1234.5
     * becomes (int) 123.45 = 123, then 1.23, giving "1.23千米".
     */
    @Override
    protected String getDistance(float distance) {
        if (distance < 1000) {
            return Integer.toString((int) distance) + "米";
        } else {
            return Float.toString(((int) (distance / 10)) / 100.0f) + "千米";
        }
    }

    /**
     * Under 60 gives minutes ("45分钟"); otherwise hours and the rest: 135 becomes "2小时15分钟".
     */
    protected String getDuration(float duration) {
        if (duration < 60) {
            return Integer.toString((int) duration) + "分钟";
        } else {
            return Integer.toString((int) (duration / 60)) + "小时"
                    + Integer.toString((int) (duration % 60)) + "分钟";
        }
    }

    /**
     * Converts the route points through getLatLngs into a green line; the options are also kept in
     * color.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public PolylineOptions drawDriveLines(List<Location> latLngsViaCoordinateTrance) {
        color = new PolylineOptions()
                .addAll(getLatLngs(latLngsViaCoordinateTrance))
                .setLineType(0)
                .colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB)
                .color(ContextCompat.getColor(this, R.color.green));
        return color;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_didi_taxi;
    }

    /**
     * Stops the hub connection and the timer, and clears the map.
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
     * Initial great-circle bearing in degrees clockwise from north, moved into the range 0 to 360.
     * Example: from (0,0) to (0,1) gives 90; from (1,0) to (0,0) gives 180.
     */
    private double getAngle1(double fromLat, double fromLong, double toLat, double toLong) {
        double dLong = Math.toRadians(toLong - fromLong);
        fromLat = Math.toRadians(fromLat);
        toLat = Math.toRadians(toLat);
        double angle = Math.toDegrees(Math.atan2(Math.sin(dLong) * Math.cos(toLat),
                Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLong)));
        return angle < 0.0 ? angle + 360.0 : angle;
    }

    /**
     * Requests the city price list for cityId at the device location; showCar calls it before each
     * estimate.
     */
    public void getCarType() {
        GetRequest getRequest = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/cityPrice")
                .params("cityId", cityId))
                .params("lat", latitude))
                .params("lng", longitude);
        getRequest.execute(new StringCallback() {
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
}
