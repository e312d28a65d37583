package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Top-ups: phone credit, mobile data, fuel cards, video memberships, and 优分 sent to another
 * member. Packages, face values, number prefixes and discounts come from data/topup_*.json; a
 * top-up checks the trade password and takes the discounted amount from the member's Balance.
 * The records page of each order type lists the member's top-ups of that type (records).
 * Also the endpoints other areas' payments share: the discount of an order
 * (/Appshop/common/getdiscount), the logged-in member's info.
 */
final class TopUpApi {

    private static final JsonObject PHONE = Store.read("topup_phone.json", JsonObject.class);
    private static final JsonObject FUEL = Store.read("topup_fuel.json", JsonObject.class);
    private static final JsonObject VIDEO = Store.read("topup_video.json", JsonObject.class);
    private static final JsonArray DISCOUNTS = Store.read("topup_discounts.json", JsonArray.class);

    /** One paid top-up: what was topped up, the amount and when. */
    private static final class Order {
        final String uid;
        final String orderType;
        final double amount;
        final String what;
        final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());

        Order(String uid, String orderType, double amount, String what) {
            this.uid = uid;
            this.orderType = orderType;
            this.amount = amount;
            this.what = what;
        }
    }

    private static TopUpApi api;

    private final Store store;
    private final List<Order> orders = new ArrayList<>();
    /** Saved fuel cards per member UID. */
    private final Map<String, List<String>> cards = new HashMap<>();

    private TopUpApi(Store store) {
        this.store = store;
        JsonObject saved = FUEL.getAsJsonObject("cards");
        for (String uid : saved.keySet()) {
            List<String> list = new ArrayList<>();
            for (JsonElement card : saved.getAsJsonArray(uid)) {
                list.add(card.getAsString());
            }
            cards.put(uid, list);
        }
    }

    static void register(Backend b) {
        api = new TopUpApi(b.store);
        final Store store = b.store;

        // ---- shared with other areas ----

        b.route("*", "/appshop/common/getdiscount", false, r -> {
            Double amount = amount(r.param("amount"));
            if (amount == null) {
                return Backend.rcode("999999", "金额有误", "");
            }
            return Backend.rcode("000000", "查询成功", discount(r.param("orderType"), amount));
        });

        b.action("GetLoginUserInfo", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return fail("登录已失效，请重新登录");
            }
            JsonObject data = new JsonObject();
            synchronized (store) {
                data.addProperty("score", money(user.Balance));
                data.addProperty("bindPhoneNo", user.Cellphone);
            }
            String region = region(user.Cellphone);
            data.addProperty("phoneHome", carrier(user.Cellphone));
            data.addProperty("region", region);
            return ok("", data);
        });

        // ---- phone credit and mobile data ----

        b.action("GetPhoneHome", r -> {
            String phone = r.param("phoneNo");
            String carrier = carrier(phone);
            String region = region(phone);
            if (carrier == null || region == null) {
                return fail("未查询到该号码的归属地");
            }
            JsonObject data = new JsonObject();
            data.addProperty("phoneHome", carrier);
            data.addProperty("region", region);
            return ok("", data);
        });

        b.action("PhoneChargePackage", r -> ok("", PHONE.getAsJsonArray("packages")));

        b.action("PhoneRecharge", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return fail("登录已失效，请重新登录");
            }
            String phone = r.param("phone");
            if (carrier(phone) == null) {
                return fail("手机号码格式不正确");
            }
            String money = r.param("recharge");
            if (!contains(PHONE.getAsJsonArray("packages"), money)) {
                return fail("请选择充值金额");
            }
            String error = api.pay(user, r.param("tradePassword"), "1003", Double.parseDouble(money), "话费充值 " + phone);
            return error != null ? fail(error) : ok("充值成功，" + phone + " 话费" + money + "元将在10分钟内到账", "");
        });

        b.action("FlowPackageList", r -> {
            String carrier = carrier(r.param("phoneNo"));
            if (carrier == null) {
                return fail("暂无该号码的流量套餐");
            }
            return ok("", PHONE.getAsJsonObject("flow").getAsJsonArray(carrier));
        });

        b.action("PhoneFlowRecharge", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return fail("登录已失效，请重新登录");
            }
            String phone = r.param("phoneNo");
            String carrier = carrier(phone);
            if (carrier == null) {
                return fail("手机号码格式不正确");
            }
            JsonObject pack = null;
            for (JsonElement e : PHONE.getAsJsonObject("flow").getAsJsonArray(carrier)) {
                if (e.getAsJsonObject().get("packageid").getAsString().equals(r.param("packageid"))) {
                    pack = e.getAsJsonObject();
                }
            }
            if (pack == null) {
                return fail("该号码不支持所选流量套餐");
            }
            String error = api.pay(user, r.param("tradePassword"), "1013", pack.get("price").getAsDouble(),
                    "流量充值 " + phone + " " + pack.get("per").getAsString());
            return error != null ? fail(error)
                    : ok("充值成功，" + phone + " 流量" + pack.get("per").getAsString() + "将在10分钟内到账", "");
        });

        // ---- fuel cards ----

        b.action("GetOrderTotalAmount", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return fail("登录已失效，请重新登录");
            }
            JsonObject data = new JsonObject();
            synchronized (store) {
                data.addProperty("score", money(user.Balance));
                data.addProperty("totalAmount", money(api.total(user.UID, r.param("orderType"))));
            }
            return ok("", data);
        });

        // The app reads this reply's Status, Msg and Data at the top level.
        b.action("FuelChargePackage", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("Status", true);
            reply.addProperty("Msg", "");
            reply.add("Data", FUEL.getAsJsonArray("faceValues"));
            return reply;
        });

        b.action("GetUserCardList", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return fail("登录已失效，请重新登录");
            }
            JsonArray list = new JsonArray();
            synchronized (store) {
                if ("3".equals(r.param("cardType")) && api.cards.containsKey(user.UID)) {
                    for (String card : api.cards.get(user.UID)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("CardNumber", card);
                        list.add(item);
                    }
                }
            }
            return ok("", list);
        });

        b.action("FuelCardRecharge", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return fail("登录已失效，请重新登录");
            }
            String card = r.param("card");
            if (!card.matches("\\d{19}")) {
                return fail("请输入正确的加油卡号");
            }
            String money = r.param("money");
            boolean inStock = false;
            for (JsonElement e : FUEL.getAsJsonArray("faceValues")) {
                JsonObject value = e.getAsJsonObject();
                inStock |= value.get("faceValue").getAsString().equals(money) && value.get("hasStock").getAsBoolean();
            }
            if (!inStock) {
                return fail("该面额暂无库存");
            }
            String error = api.pay(user, r.param("tradePassword"), r.param("type"), Double.parseDouble(money), "加油卡充值 " + card);
            if (error != null) {
                return fail(error);
            }
            synchronized (store) {
                List<String> saved = api.cards.computeIfAbsent(user.UID, k -> new ArrayList<>());
                if (!saved.contains(card)) {
                    saved.add(card);
                }
            }
            return ok("充值成功，加油卡" + card + "充值" + money + "元将在24小时内到账", "");
        });

        // ---- video memberships ----

        b.route("GET", "/appshop/videocharge/queryvideodetail", false, r -> {
            JsonArray items = VIDEO.getAsJsonArray("items").deepCopy();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("icon", r.base() + item.get("icon").getAsString());
            }
            return Backend.rcode("000000", "查询成功", items);
        });

        b.route("GET", "/appshop/videocharge/banner", false, r -> {
            JsonArray banners = VIDEO.getAsJsonArray("banners").deepCopy();
            for (JsonElement e : banners) {
                JsonObject banner = e.getAsJsonObject();
                banner.addProperty("imageUrl", r.base() + banner.get("imageUrl").getAsString());
                banner.addProperty("url", r.base() + banner.get("url").getAsString());
            }
            return Backend.rcode("000000", "查询成功", banners);
        });

        b.route("POST", "/appshop/videocharge/payorder", false, r -> {
            User user = store.session(r.token());
            if (user == null) {
                return Backend.rcode("900033", "登录已失效，请重新登录", "");
            }
            JsonObject charge = videoCharge(r.param("chargeId"));
            Double amount = amount(r.param("amount"));
            if (charge == null || amount == null || amount != charge.get("sellPrice").getAsDouble()) {
                return Backend.rcode("999999", "充值项目有误", "");
            }
            if (r.param("chargeAccount").isEmpty()) {
                return Backend.rcode("999999", "请输入充值账号", "");
            }
            String error = api.pay(user, r.param("tradePassword"), "1035", amount,
                    "视频会员" + charge.get("chargeName").getAsString() + " " + r.param("chargeAccount"));
            return error != null ? Backend.rcode("999999", error, "") : Backend.rcode("000000", "充值成功", "");
        });

        // ---- 优分 sent to another member ----

        b.action("YouFenSend", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return fail("登录已失效，请重新登录");
            }
            User to = store.user(r.param("phoneNo"));
            if (to == null) {
                return fail("该手机号未注册");
            }
            if (to == user) {
                return fail("不能赠送给自己");
            }
            Double score = amount(r.param("score"));
            if (score == null || score <= 0) {
                return fail("请输入赠送数量");
            }
            String error = api.pay(user, r.param("tradePassword"), "1011", score, "赠送优分 " + to.Cellphone);
            if (error != null) {
                return fail(error);
            }
            synchronized (store) {
                to.Balance = round(to.Balance + score);
            }
            return ok("已赠送" + money(score) + "优分给" + to.Cellphone, "");
        });
    }

    /**
     * Pays a top-up of the member: the discounted amount leaves the Balance when the trade
     * password matches. Returns null, or why it was refused.
     */
    private String pay(User user, String tradePassword, String orderType, double amount, String what) {
        synchronized (store) {
            String error = store.pay(user, tradePassword,
                    discount(orderType, amount).get("actualAmount").getAsDouble());
            if (error == null) {
                orders.add(new Order(user.UID, orderType, amount, what));
            }
            return error;
        }
    }

    /** The lines of the member's top-ups of an order type, newest first. */
    static List<String> records(User user, String orderType) {
        List<String> lines = new ArrayList<>();
        synchronized (api.store) {
            for (int i = api.orders.size() - 1; i >= 0; i--) {
                Order order = api.orders.get(i);
                if (order.uid.equals(user.UID) && order.orderType.equals(orderType)) {
                    lines.add(WebApi.esc(order.what) + " ¥" + money(order.amount) + " " + order.time);
                }
            }
        }
        return lines;
    }

    /** The member's total of top-ups of an order type. */
    private double total(String uid, String orderType) {
        double total = 0;
        for (Order order : orders) {
            if (order.uid.equals(uid) && order.orderType.equals(orderType)) {
                total += order.amount;
            }
        }
        return total;
    }

    /** The discount of an order, in the app's DisAccountBean shape. */
    static JsonObject discount(String orderType, double amount) {
        JsonObject data = new JsonObject();
        String name = "";
        String endDate = "";
        double off = 0;
        for (JsonElement e : DISCOUNTS) {
            JsonObject rule = e.getAsJsonObject();
            if (rule.get("orderType").getAsString().equals(orderType) && amount >= rule.get("minAmount").getAsDouble()) {
                name = rule.get("name").getAsString();
                endDate = rule.get("endDate").getAsString();
                off = round(amount - amount * rule.get("rate").getAsDouble());
            }
        }
        data.addProperty("discountsName", name);
        data.addProperty("discountsEndDate", endDate);
        data.addProperty("orderAmount", amount);
        data.addProperty("receivableAmount", amount);
        data.addProperty("couponDiscount", 0);
        data.addProperty("discountsAmount", off);
        data.addProperty("actualAmount", round(amount - off));
        return data;
    }

    /** The carrier of an 11-digit number from its first three digits, or null. */
    private static String carrier(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return null;
        }
        JsonObject carriers = PHONE.getAsJsonObject("carriers");
        for (String carrier : carriers.keySet()) {
            if (contains(carriers.getAsJsonArray(carrier), phone.substring(0, 3))) {
                return carrier;
            }
        }
        return null;
    }

    /** The home region of a number from its first seven digits, or null. */
    private static String region(String phone) {
        JsonElement region = carrier(phone) == null ? null : PHONE.getAsJsonObject("regions").get(phone.substring(0, 7));
        return region == null ? null : region.getAsString();
    }

    private static JsonObject videoCharge(String chargeId) {
        for (JsonElement item : VIDEO.getAsJsonArray("items")) {
            for (JsonElement type : item.getAsJsonObject().getAsJsonArray("type")) {
                for (Map.Entry<String, JsonElement> tab : type.getAsJsonObject().entrySet()) {
                    for (JsonElement charge : tab.getValue().getAsJsonArray()) {
                        if (charge.getAsJsonObject().get("chargeId").getAsString().equals(chargeId)) {
                            return charge.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A non-negative amount, or null. */
    private static Double amount(String text) {
        try {
            double amount = Double.parseDouble(text);
            return amount >= 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static JsonObject ok(String msg, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("Status", true);
        result.addProperty("Msg", msg);
        result.add("Data", Backend.GSON.toJsonTree(data));
        return Backend.result(result);
    }

    private static JsonObject fail(String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("Status", false);
        result.addProperty("Msg", msg);
        return Backend.result(result);
    }
}
