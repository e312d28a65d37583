/*
 * Base for screens built on the Tencent map SDK, giving subclasses helpers to call and hooks to
 * override. The layout id comes from the subclass's getLayout, which MyBaseActivity's onCreate
 * reads through getLayoutId. Driving routes are requested asynchronously from a two-point Location
 * array, such as getCoords builds, and their result goes to the caller's listener. A list of
 * Locations can then be drawn as a green polyline with drawDriveLine and getLatLngs. Map gestures
 * reach two empty hooks, mapScroll on scroll and mapStable when the map settles, and getAllCity
 * parses a bundled JSON string into CityBean entries.
 */
package com.obvonor.mobile.ui.base;

import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;

import com.obvonor.mobile.R;
import com.obvonor.mobile.map.AllCityJson;
import com.obvonor.mobile.map.CityBean;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMapActivity extends MyBaseActivity implements TencentMapGestureListener {

    @Override
    protected int getLayoutId() {
        // Routes the base class's layout lookup to the subclass's getLayout, so subclasses
        // implement only that method.
        return getLayout();
    }

    /**
     * 获取屏幕中心点经纬度
     *
     * @param tencentMap
     * @return
     */
    public LatLng getMapCenterPoint(TencentMap tencentMap) {
        int left, top, right, bottom;
        left = tencentMap.getMapView().getLeft();
        top = tencentMap.getMapView().getTop();
        right = tencentMap.getMapView().getRight();
        bottom = tencentMap.getMapView().getBottom();
        // The centre is the view's x and y position plus half its width and height. For example, a
        // view at x=0 that is 1080 wide gives 540, and the projection turns that screen point into
        // a LatLng.
        int width = (int) (tencentMap.getMapView().getX() + (right - left) / 2);
        int height = (int) (tencentMap.getMapView().getY() + (bottom - top) / 2);
        return tencentMap.getProjection().fromScreenLocation(
                new Point(width, height));
    }

    protected abstract int getLayout();

    protected Location[] getCoords(float nLat1, float nLon1, float nLat2,
                                   float nLon2) {
        // The first entry is the start point and the second the destination, which is the order
        // getDrivePlan and getDriveToPersonPlan read.
        Location[] mNavCoords = {new Location(nLat1, nLon1),
                new Location(nLat2, nLon2),};
        return mNavCoords;
    }

    /**
     * Callers must run on API 23 or later, as the annotation requires. The points keep their list
     * order, and the colour is taken from R.color.green.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public PolylineOptions drawDriveLine(List<Location> locations) {
        return new PolylineOptions().addAll(getLatLngs(locations))
                .setLineType(0)
                .colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB)
                .color(ContextCompat.getColor(this, R.color.green));

    }

    /**
     * 将经纬度点集合变换成腾讯LatLng
     *
     * @param locations 经纬度地址
     */
    public List<LatLng> getLatLngs(List<Location> locations) {
        // Builds a new list in the same order as the input. An empty input gives an empty list.
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (Location location : locations) {
            latLngs.add(new LatLng(location.lat, location.lng));
        }
        return latLngs;
    }

    protected String getDistance(float distance) {
        // Below 1000 the value is truncated to whole metres, so 999.9 gives "999米". Otherwise it
        // becomes kilometres truncated to two decimals: 1234.5 gives (int)123.45 = 123, then 1.23,
        // then "1.23千米", and exactly 1000 gives "1.0千米".
        if (distance < 1000) {
            return Integer.toString((int) distance) + "米";
        } else {
            return Float.toString((int) (distance / 10) / 100f) + "千米";
        }
    }

    /**
     * The array needs at least two entries: index 0 is the origin and index 1 the destination. The
     * route favours the least distance, and the listener receives the response asynchronously.
     */
    protected void getDrivePlan(Location[] location, HttpResponseListener listener) {
        TencentSearch tencentSearch = new TencentSearch(this);//第一步，创建检索对象
        //第二步，创建请求参数对象
        DrivingParam param = new DrivingParam();
        param.from(location[0]);
        param.to(location[1]);
        param.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);
        //第四步，发起请求
        tencentSearch.getDirection(param, listener);
    }

    /**
     * Sends the same least-distance driving request as getDrivePlan, with the same two-entry array
     * requirement.
     */
    protected void getDriveToPersonPlan(Location[] location, HttpResponseListener listener) {
        TencentSearch tencentSearch = new TencentSearch(this);
        DrivingParam param = new DrivingParam();
        param.from(location[0]);
        param.to(location[1]);
        param.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);
        tencentSearch.getDirection(param, listener);
    }

    /**
     * 地图手动滑动监听，只管滑动开始，滑动结束还是在onMapStable里监听
     *
     * @param v
     * @param v1
     * @return
     */
    @Override
    public boolean onScroll(float v, float v1) {
        // Every scroll event calls the mapScroll hook.
        mapScroll();
        return false;
    }

    @Override
    public boolean onUp(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDown(float v, float v1) {
        return false;
    }

    @Override
    public boolean onSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onFling(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onLongPress(float v, float v1) {
        return false;
    }

    /**
     * 地图滑动时回调
     */
    protected void mapScroll() {
    }

    /**
     * 停止滑动
     */
    @Override
    public void onMapStable() {
        // Forwards to the mapStable hook so subclasses override an empty method instead of the
        // listener callback.
        mapStable();
    }

    /**
     * 地图停止滑动时回调
     */
    protected void mapStable() {
    }

    /**
     * 获取所有城市信息
     *
     * @return
     */
    public List<CityBean> getAllCity() {
        // Any JSONException is caught and printed, and the method then returns whatever cities
        // were added before the error. That can be an empty list.
        List<CityBean> cityBeans = new ArrayList<>();
        try {
            String type = AllCityJson.allCity;
            JSONObject jsonObject = new JSONObject(type).getJSONObject("data");
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                // Each value under "data" is read as a string and parsed again as its own object,
                // which must contain an int "cityid" and a string "name".
                String cityJson = jsonObject.getString(keys.next());
                CityBean bean = new CityBean();
                JSONObject dateObject = new JSONObject(cityJson);
                bean.setCityid(dateObject.getInt("cityid"));
                bean.setName(dateObject.getString("name"));
                cityBeans.add(bean);
            }

        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return cityBeans;
    }
}
