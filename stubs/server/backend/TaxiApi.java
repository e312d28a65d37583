package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Taxi: places, cities, prices, estimates and orders, for the 易联 (allTaxi) and the 美景 (mjallTaxi)
 * screens. Places, cities and drivers come from data/taxi_data.json. A route's length is 1.3 times
 * the straight distance, driven at 30 km/h; a price is the city's start price plus its price per
 * km and per minute, times the tier's and the provider's factors. An order moves one state on
 * (pending, waiting with a driver, arrived, processing, completed) each time the passenger's app
 * polls it with its position.
 */
public final class TaxiApi {

    static final class City {
        String name;
        int cityid;
        double lat;
        double lng;
        double startPrice;
        double perKm;
        double perMinute;
    }

    static final class Place {
        String name;
        String address;
        String city;
        double lat;
        double lng;
    }

    static final class Driver {
        String name;
        String city;
        String card;
        String carType;
        String carColor;
        String level;
        int orders;
        String phone;
    }

    static final class Data {
        List<City> cities;
        List<Place> places;
        List<Driver> drivers;
    }

    /** A member's home, company and collected places. */
    static final class Addresses {
        JsonObject home;
        JsonObject company;
        final List<JsonObject> collect = new ArrayList<>();
    }

    /** One order; the fields tests read are public. */
    public static final class Order {
        public String orderNo;
        public String state = "pending";
        public boolean mj;
        public String source;
        public String passengerName;
        public String passengerPhone;
        /** "yyyy-MM-dd HH:mm:ss", null for a car wanted now. */
        public String departureTime;
        public String remark;
        public String estimatePrice;
        User user;
        int tier;
        String city;
        String startName;
        String endName;
        String appTime;
        double flat;
        double flng;
        double tlat;
        double tlng;
        double dlat;
        double dlng;
        Driver driver;
        int polls;
    }

    static final String[] PROVIDERS = {"didi", "yidao", "caocao", "shenzhou", "shouqi"};
    static final String[] PROVIDER_NAMES = {"滴滴", "易到", "曹操", "神州", "首汽"};
    static final double[] PROVIDER_FACTORS = {1.0, 0.95, 1.05, 1.15, 1.1};
    /** requireLevel (carType) of each tier, its name and price factor. */
    static final int[] TIERS = {600, 900, 100, 400, 200};
    static final String[] TIER_NAMES = {"经济型", "优享型", "舒适型", "商务型", "豪华型"};
    static final double[] TIER_FACTORS = {1.0, 1.25, 1.6, 2.0, 3.0};
    static final String[] STATES = {"pending", "waiting", "arrived", "processing", "completed"};
    static final String[] STATE_NAMES = {"等待接单", "司机已接单", "司机已到达", "行程中", "已完成"};

    private static final Data DATA = Store.read("taxi_data.json", Data.class);
    private static final List<Order> ORDERS = new ArrayList<>();
    private static final Map<User, Addresses> ADDRESSES = new IdentityHashMap<>();
    private static int sequence;

    private TaxiApi() {
    }

    static void register(Backend b) {
        b.route("GET", "/appshop/alltaxi/current_address", false, TaxiApi::currentAddress);
        b.route("GET", "/appshop/alltaxi/getcityid", false, r -> {
            City city = cityAt(num(r, "lat"), num(r, "lng"));
            JsonObject data = new JsonObject();
            data.addProperty("cityid", city == null ? -1 : city.cityid);
            return Backend.rcode("000000", "请求成功", data);
        });
        b.route("GET", "/appshop/alltaxi/suggestion_address", false, r -> suggestions(b, r));
        b.route("GET", "/appshop/alltaxi/address", false, r -> addresses(b, r, null));
        b.route("POST", "/appshop/alltaxi/address", false, r -> addresses(b, r, Backend.GSON.fromJson(r.body, JsonObject.class)));
        b.route("GET", "/appshop/alltaxi/cityprice", false, TaxiApi::cityPrice);
        b.route("GET", "/appshop/mjalltaxi/cityprice", false, TaxiApi::cityPrice);
        b.route("GET", "/appshop/alltaxi/estimateprice", false, r -> estimate(r, false));
        b.route("GET", "/appshop/mjalltaxi/estimateprice", false, r -> estimate(r, true));
        b.route("POST", "/appshop/alltaxi/order", false, r -> place(b, r, false));
        b.route("POST", "/appshop/mjalltaxi/order", false, r -> place(b, r, true));
        b.route("GET", "/appshop/alltaxi/order", false, r -> details(b, r, false));
        b.route("GET", "/appshop/mjalltaxi/order", false, r -> details(b, r, true));
        b.route("GET", "/appshop/mjalltaxi/order/driveraddress", false, r -> {
            Order order = order(b, r, r.param("orderNo"));
            if (order == null) {
                return Backend.rcode("230007", "订单不存在", "");
            }
            JsonObject data = new JsonObject();
            data.addProperty("latitude", String.valueOf(order.dlat));
            data.addProperty("longitude", String.valueOf(order.dlng));
            return Backend.rcode("000000", "请求成功", data);
        });
        b.route("POST", "/appshop/alltaxi/order/cancel", false,
                r -> cancel(b, r, Backend.GSON.fromJson(r.body, JsonObject.class).get("orderNo").getAsString()));
        b.route("PUT", "/appshop/mjalltaxi/order/cancel", false, r -> cancel(b, r, r.param("orderNo")));
        b.route("GET", "/appshop/alltaxi/orders", false, r -> list(b, r));
        b.route("GET", "/appshop/alltaxi/safetyconvoy", false, r -> {
            Order order = order(b, r, r.param("orderNo"));
            if (order == null) {
                return Backend.rcode("230007", "订单不存在", "");
            }
            JsonArray data = new JsonArray();
            JsonObject centre = new JsonObject();
            centre.addProperty("type", "safety_center");
            centre.addProperty("url", r.base() + "storage/taxi/safety.html?orderNo=" + order.orderNo);
            data.add(centre);
            return Backend.rcode("000000", "请求成功", data);
        });
    }

    /** The orders of a member, newest first. */
    public static synchronized List<Order> orders(User user) {
        List<Order> orders = new ArrayList<>();
        for (int i = ORDERS.size() - 1; i >= 0; i--) {
            if (ORDERS.get(i).user == user) {
                orders.add(ORDERS.get(i));
            }
        }
        return orders;
    }

    // ---- places ----

    private static double num(Req r, String name) {
        try {
            return Double.parseDouble(r.param(name));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    /** The city whose centre is nearest, within 60 km, or null. */
    static City cityAt(double lat, double lng) {
        City found = null;
        for (City city : DATA.cities) {
            double d = metres(lat, lng, city.lat, city.lng);
            if (d < 60000 && (found == null || d < metres(lat, lng, found.lat, found.lng))) {
                found = city;
            }
        }
        return found;
    }

    static City city(int cityid) {
        for (City city : DATA.cities) {
            if (city.cityid == cityid) {
                return city;
            }
        }
        return null;
    }

    private static JsonObject currentAddress(Req r) {
        double lat = num(r, "lat");
        double lng = num(r, "lng");
        City city = cityAt(lat, lng);
        if (city == null) {
            return Backend.rcode("230003", "暂无该位置的地址信息", "");
        }
        Place near = null;
        for (Place place : DATA.places) {
            if (place.city.equals(city.name) && (near == null
                    || metres(lat, lng, place.lat, place.lng) < metres(lat, lng, near.lat, near.lng))) {
                near = place;
            }
        }
        boolean at = metres(lat, lng, near.lat, near.lng) <= 200;
        JsonObject component = new JsonObject();
        component.addProperty("nation", "中国");
        component.addProperty("province", city.name);
        component.addProperty("city", city.name);
        JsonObject formatted = new JsonObject();
        formatted.addProperty("recommend", at ? near.name : near.name + "附近");
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject data = new JsonObject();
        data.addProperty("address", near.address);
        data.add("formatted_addresses", formatted);
        data.add("address_component", component);
        data.add("location", location);
        return Backend.rcode("000000", "请求成功", data);
    }

    private static JsonObject address(Place place, Addresses mine) {
        JsonObject item = new JsonObject();
        item.addProperty("addressName", place.name);
        item.addProperty("addressDetails", place.address);
        item.addProperty("city", place.city);
        item.addProperty("latitude", place.lat);
        item.addProperty("longitude", place.lng);
        item.addProperty("type", mine != null && indexOf(mine.collect, place.name) >= 0);
        return item;
    }

    private static int indexOf(List<JsonObject> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("addressName").getAsString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Up to 10 places of the region (else of the city at lat/lng): those whose name or address
     * holds the keyword first, then the others, each group nearest to lat/lng first.
     */
    private static synchronized JsonObject suggestions(Backend b, Req r) {
        double lat = num(r, "lat");
        double lng = num(r, "lng");
        String region = r.param("region");
        if (region.isEmpty() && cityAt(lat, lng) != null) {
            region = cityAt(lat, lng).name;
        }
        String keyword = r.param("keyword").trim();
        List<Place> places = new ArrayList<>();
        for (Place place : DATA.places) {
            if (region.contains(place.city.replace("市", ""))) {
                places.add(place);
            }
        }
        places.sort((p, q) -> {
            boolean mp = !keyword.isEmpty() && (p.name.contains(keyword) || p.address.contains(keyword) || keyword.contains(p.name));
            boolean mq = !keyword.isEmpty() && (q.name.contains(keyword) || q.address.contains(keyword) || keyword.contains(q.name));
            if (mp != mq) {
                return mp ? -1 : 1;
            }
            return Double.compare(metres(lat, lng, p.lat, p.lng), metres(lat, lng, q.lat, q.lng));
        });
        Addresses mine = ADDRESSES.get(b.store.session(r.token()));
        JsonArray data = new JsonArray();
        for (int i = 0; i < places.size() && i < 10; i++) {
            data.add(address(places.get(i), mine));
        }
        return Backend.rcode("000000", "请求成功", data);
    }

    /** The member's places; with a body it first sets home or company, or collects or drops one. */
    private static synchronized JsonObject addresses(Backend b, Req r, JsonObject body) {
        User user = b.store.session(r.token());
        if (user == null) {
            return Backend.rcode("100001", "请先登录", "");
        }
        Addresses mine = ADDRESSES.computeIfAbsent(user, u -> new Addresses());
        String desc = "请求成功";
        if (body != null) {
            String kind = body.has("kind") ? body.get("kind").getAsString() : "";
            if (!body.has("addressName") || body.get("addressName").getAsString().isEmpty()) {
                return Backend.rcode("230010", "请选择地址", "");
            }
            JsonObject place = new JsonObject();
            for (String key : new String[]{"addressName", "addressDetails", "city", "latitude", "longitude"}) {
                place.add(key, body.get(key));
            }
            if (kind.equals("home")) {
                mine.home = place;
                desc = "已设置家的地址";
            } else if (kind.equals("company")) {
                mine.company = place;
                desc = "已设置公司地址";
            } else if (kind.equals("collect")) {
                int at = indexOf(mine.collect, place.get("addressName").getAsString());
                if (at >= 0) {
                    mine.collect.remove(at);
                    desc = "已取消收藏";
                } else {
                    place.addProperty("type", true);
                    mine.collect.add(place);
                    desc = "已收藏";
                }
            } else {
                return Backend.rcode("230011", "地址类型错误", "");
            }
        }
        JsonObject data = new JsonObject();
        data.add("home", mine.home);
        data.add("company", mine.company);
        data.add("collect", Backend.GSON.toJsonTree(mine.collect));
        return Backend.rcode("000000", desc, data);
    }

    // ---- prices ----

    private static int tierIndex(String level) {
        for (int i = 0; i < TIERS.length; i++) {
            if (String.valueOf(TIERS[i]).equals(level)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether a provider has cars of a tier: 神州 runs no 经济型 cars. */
    static boolean hasCar(int provider, int tier) {
        return !(PROVIDERS[provider].equals("shenzhou") && TIERS[tier] == 600);
    }

    static double price(City city, int tier, int provider, double km) {
        double minutes = km * 2;
        double price = (city.startPrice + city.perKm * km + city.perMinute * minutes) * TIER_FACTORS[tier] * PROVIDER_FACTORS[provider];
        return Math.round(price * 10) / 10.0;
    }

    private static double routeKm(double flat, double flng, double tlat, double tlng) {
        return metres(flat, flng, tlat, tlng) * 1.3 / 1000;
    }

    private static JsonObject cityPrice(Req r) {
        City city = city((int) num(r, "cityId"));
        if (city == null) {
            return Backend.rcode("230002", "该城市暂未开通打车服务", "");
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < TIERS.length; i++) {
            JsonObject tier = new JsonObject();
            tier.addProperty("requireLevel", TIERS[i]);
            tier.addProperty("name", TIER_NAMES[i]);
            tier.addProperty("startPrice", city.startPrice * TIER_FACTORS[i]);
            tier.addProperty("perKm", city.perKm * TIER_FACTORS[i]);
            tier.addProperty("perMinute", city.perMinute * TIER_FACTORS[i]);
            data.add(tier);
        }
        return Backend.rcode("000000", "请求成功", data);
    }

    /** Each provider's price for the trip and tier, and how far its nearest car is. */
    private static JsonObject estimate(Req r, boolean mj) {
        City city = city((int) num(r, "cityId"));
        int tier = tierIndex(r.param(mj ? "carType" : "requireLevel"));
        double flat = num(r, "flat");
        double flng = num(r, "flng");
        double tlat = num(r, "tlat");
        double tlng = num(r, "tlng");
        if (city == null) {
            return Backend.rcode("230002", "该城市暂未开通打车服务", "");
        }
        if (tier < 0) {
            return Backend.rcode("230012", "车型错误", "");
        }
        if (Double.isNaN(flat + flng + tlat + tlng) || flat == 0 || tlat == 0) {
            return Backend.rcode("230004", "起终点经纬度错误", "");
        }
        double km = routeKm(flat, flng, tlat, tlng);
        JsonObject data = new JsonObject();
        for (int p = 0; p < PROVIDERS.length; p++) {
            int distance = 200 + (int) ((Math.abs(flat * 1e4) + Math.abs(flng * 1e4) + 337 * p) % 1800);
            int minutes = (int) Math.ceil(distance / 250.0);
            boolean car = hasCar(p, tier);
            double price = price(city, tier, p, km);
            JsonObject near = new JsonObject();
            JsonObject estimate = new JsonObject();
            estimate.addProperty("price", price);
            JsonObject item = new JsonObject();
            if (mj) {
                near.addProperty("hasCar", car);
                near.addProperty("minDistance", distance);
                near.addProperty("minDuration", minutes);
                item.add("minDuration", near);
                item.add("estimatePrice", estimate);
                item.addProperty("supplierCode", PROVIDERS[p].toUpperCase(Locale.ROOT));
            } else {
                near.addProperty("has_car", car);
                near.addProperty("min_distance", distance);
                near.addProperty("min_duration", minutes);
                estimate.addProperty("name", PROVIDER_NAMES[p] + TIER_NAMES[tier]);
                estimate.addProperty("real_price", price);
                item.add("min_duration", near);
                item.add("estimate_price", estimate);
            }
            data.add(PROVIDERS[p], item);
        }
        return Backend.rcode("000000", "请求成功", data);
    }

    // ---- orders ----

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString().trim() : "";
    }

    private static double num(JsonObject body, String key) {
        try {
            return Double.parseDouble(text(body, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** A departure time as the app sends it ("yyyy-MM-dd  H:mm:59" and the like), or null. */
    static String departure(String text) throws ParseException {
        if (text.isEmpty()) {
            return null;
        }
        String plain = text.trim().replaceAll("\\s+", " ");
        String pattern = plain.length() - plain.replace(":", "").length() == 2 ? "yyyy-MM-dd H:mm:ss" : "yyyy-MM-dd H:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(format.parse(plain));
    }

    /** Places an order from the JSON body of either screen. */
    private static synchronized JsonObject place(Backend b, Req r, boolean mj) {
        User user = b.store.session(r.token());
        if (user == null) {
            return Backend.rcode("100001", "请先登录", "");
        }
        JsonObject body = Backend.GSON.fromJson(r.body, JsonObject.class);
        for (Order order : orders(user)) {
            if (!order.state.equals("completed") && !order.state.equals("cancelled")) {
                return Backend.rcode("230001", "您有未完成的订单", "");
            }
        }
        City city = city((int) num(body, "cityId"));
        int tier = tierIndex(text(body, mj ? "carType" : "requireLevel"));
        int provider = Arrays.asList(PROVIDERS).indexOf(text(body, mj ? "supplierCode" : "source"));
        Order order = new Order();
        order.flat = num(body, "flat");
        order.flng = num(body, "flng");
        order.tlat = num(body, "tlat");
        order.tlng = num(body, "tlng");
        if (city == null) {
            return Backend.rcode("230002", "该城市暂未开通打车服务", "");
        }
        if (Double.isNaN(order.flat + order.flng + order.tlat + order.tlng)) {
            return Backend.rcode("230004", "起终点经纬度错误", "");
        }
        if (tier < 0 || provider < 0 || !hasCar(provider, tier)) {
            return Backend.rcode("230005", "该车型暂无车辆", "");
        }
        if (text(body, "passengerName").isEmpty() || text(body, "passengerPhone").isEmpty()) {
            return Backend.rcode("230013", "请填写乘车人", "");
        }
        try {
            order.departureTime = departure(text(body, "departureTime"));
        } catch (ParseException e) {
            return Backend.rcode("230006", "用车时间格式错误", "");
        }
        order.user = user;
        order.mj = mj;
        order.tier = tier;
        order.source = PROVIDERS[provider];
        order.city = city.name;
        order.startName = text(body, "startName");
        order.endName = text(body, "endName");
        order.passengerName = text(body, "passengerName");
        order.passengerPhone = text(body, "passengerPhone");
        order.remark = text(body, "remark");
        order.appTime = text(body, "appTime");
        order.estimatePrice = String.valueOf(price(city, tier, provider, routeKm(order.flat, order.flng, order.tlat, order.tlng)));
        order.orderNo = (mj ? "MJ" : "YL") + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (++sequence);
        order.dlat = order.flat;
        order.dlng = order.flng;
        ORDERS.add(order);
        JsonObject data = new JsonObject();
        data.addProperty(mj ? "orderNoCustomer" : "orderNo", order.orderNo);
        return Backend.rcode("000000", "下单成功", data);
    }

    private static synchronized Order order(Backend b, Req r, String orderNo) {
        User user = b.store.session(r.token());
        for (Order order : ORDERS) {
            if (order.orderNo.equals(orderNo) && order.user == user && user != null) {
                return order;
            }
        }
        return null;
    }

    /** The next state of a running order; a driver of its city takes it on at waiting and drives it. */
    private static void advance(Order order) {
        int at = Arrays.asList(STATES).indexOf(order.state);
        if (at < 0 || at == STATES.length - 1) {
            return;
        }
        order.state = STATES[at + 1];
        switch (order.state) {
            case "waiting":
                List<Driver> drivers = new ArrayList<>();
                for (Driver driver : DATA.drivers) {
                    if (driver.city.equals(order.city)) {
                        drivers.add(driver);
                    }
                }
                order.driver = drivers.get(Math.abs(order.orderNo.hashCode()) % drivers.size());
                order.dlat = order.flat + 0.006;
                order.dlng = order.flng + 0.006;
                break;
            case "arrived":
                order.dlat = order.flat;
                order.dlng = order.flng;
                break;
            case "processing":
                order.dlat = (order.flat + order.tlat) / 2;
                order.dlng = (order.flng + order.tlng) / 2;
                break;
            default:
                order.dlat = order.tlat;
                order.dlng = order.tlng;
        }
    }

    private static String stateName(Order order) {
        int at = Arrays.asList(STATES).indexOf(order.state);
        return at < 0 ? "已取消" : STATE_NAMES[at];
    }

    /** One order; each poll after the first that carries the passenger's position moves it on first. */
    private static synchronized JsonObject details(Backend b, Req r, boolean mj) {
        Order order = order(b, r, r.param("orderNo"));
        if (order == null) {
            return Backend.rcode("230007", "订单不存在", "");
        }
        if (r.has("latitude") && order.polls++ > 0) {
            advance(order);
        }
        Driver driver = order.driver;
        String avatar = driver == null ? "" : r.base() + "storage/taxi/driver.png";
        JsonObject data = new JsonObject();
        data.addProperty("state", order.state);
        data.addProperty("source", order.source);
        if (mj) {
            data.addProperty("passengerName", order.passengerName);
            data.addProperty("passengerPhone", order.passengerPhone);
            data.addProperty("departureTime", order.departureTime);
            for (String[] point : new String[][]{{"flat", "" + order.flat}, {"flng", "" + order.flng}, {"tlat", "" + order.tlat}, {"tlng", "" + order.tlng}}) {
                data.addProperty(point[0], point[1]);
            }
            JsonObject d = new JsonObject();
            d.addProperty("driverCard", driver == null ? "" : driver.card);
            d.addProperty("driverName", driver == null ? "" : driver.name);
            d.addProperty("driverCarType", driver == null ? "" : driver.carType);
            d.addProperty("driverCarColor", driver == null ? "" : driver.carColor);
            d.addProperty("driverOrderCount", driver == null ? "0" : "" + driver.orders);
            d.addProperty("driverLevel", driver == null ? "" : driver.level);
            d.addProperty("driverAvatar", avatar);
            d.addProperty("driverPhone", driver == null ? "" : driver.phone);
            data.add("driver", d);
        } else {
            data.addProperty("passenger_name", order.passengerName);
            data.addProperty("passenger_phone", order.passengerPhone);
            data.addProperty("departure_time", order.departureTime);
            int eta = (int) Math.ceil(metres(order.dlat, order.dlng, order.flat, order.flng) * 1.3 / 500);
            data.addProperty("strive_time", driver == null ? "" : "预计" + eta + "分钟后到达");
            data.addProperty("emergency_help_url", driver != null && order.source.equals("didi") ? r.base() + "storage/taxi/safety.html" : "");
            data.addProperty("flat", order.flat);
            data.addProperty("flng", order.flng);
            data.addProperty("tlat", order.tlat);
            data.addProperty("tlng", order.tlng);
            data.addProperty("dlat", order.dlat);
            data.addProperty("dlng", order.dlng);
            data.addProperty("driver_card", driver == null ? "" : driver.card);
            data.addProperty("driver_name", driver == null ? "" : driver.name);
            data.addProperty("driver_car_type", driver == null ? "" : driver.carType);
            data.addProperty("driver_car_color", driver == null ? "" : driver.carColor);
            data.addProperty("driver_order_count", driver == null ? 0 : driver.orders);
            data.addProperty("driver_level", driver == null ? "" : driver.level);
            data.addProperty("driver_avatar", avatar);
            data.addProperty("driver_phone", driver == null ? "" : driver.phone);
        }
        return Backend.rcode("000000", "请求成功", data);
    }

    /** A car may be cancelled until the trip starts. */
    private static synchronized JsonObject cancel(Backend b, Req r, String orderNo) {
        Order order = order(b, r, orderNo);
        if (order == null) {
            return Backend.rcode("230007", "订单不存在", "");
        }
        if (order.state.equals("processing")) {
            return Backend.rcode("230008", "行程已开始，无法取消", "");
        }
        if (order.state.equals("completed") || order.state.equals("cancelled")) {
            return Backend.rcode("230009", "订单已结束", "");
        }
        order.state = "cancelled";
        return Backend.rcode("000000", "订单已取消", "");
    }

    /** A page of the member's orders of both screens, newest first. */
    private static synchronized JsonObject list(Backend b, Req r) {
        User user = b.store.session(r.token());
        if (user == null) {
            return Backend.rcode("100001", "请先登录", "");
        }
        int page = Math.max(1, (int) num(r, "pageIndex"));
        int size = Math.max(1, (int) num(r, "pageSize"));
        List<Order> orders = orders(user);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < orders.size() && i < page * size; i++) {
            Order order = orders.get(i);
            Driver driver = order.driver;
            JsonObject row = new JsonObject();
            row.addProperty("orderNo", order.orderNo);
            row.addProperty("state", order.state);
            row.addProperty("stateName", stateName(order));
            row.addProperty("startName", order.startName);
            row.addProperty("endName", order.endName);
            row.addProperty("transferScore", order.state.equals("completed") ? order.estimatePrice : "");
            row.addProperty("estimatePrice", order.estimatePrice);
            row.addProperty("passengerName", order.passengerName);
            row.addProperty("passengerPhone", order.passengerPhone);
            row.addProperty("supplierName", PROVIDER_NAMES[Arrays.asList(PROVIDERS).indexOf(order.source)]);
            row.addProperty("appTime", order.appTime);
            row.addProperty("driverName", driver == null ? "" : driver.name);
            row.addProperty("driverCarType", driver == null ? "" : driver.carType);
            row.addProperty("driverCarColor", driver == null ? "" : driver.carColor);
            row.addProperty("driverCard", driver == null ? "" : driver.card);
            row.addProperty("driverAvatar", driver == null ? "" : r.base() + "storage/taxi/driver.png");
            row.addProperty("driverPhone", driver == null ? "" : driver.phone);
            row.addProperty("remark", order.remark);
            data.add(row);
        }
        return Backend.rcode("000000", "请求成功", data);
    }
}
