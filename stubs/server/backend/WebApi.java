package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web pages, group buying and products. Products, group activities, coupons and the first groups
 * come from data/web_*.json; groups are computed from their members and the clock: full is a
 * success, past the activity's hours a failure whose paid orders are refunded, else running with
 * the seconds left. The order page takes the trade password, the balance and a place in a group.
 */
public final class WebApi {

    static final class Sku {
        String SkuId;
        String SkuText;
        int Stock;
    }

    static final class Text {
        String Question;
        String Answer;
        String NickName;
        String Content;
        String Time;
    }

    static final class Product {
        String ProductId;
        String Name;
        String Price;
        String NormalPicture;
        String Description;
        List<Sku> Skus;
        List<Text> Consultations;
        List<Text> Reviews;
    }

    static final class Activity {
        String ActivityId;
        String ProductId;
        String FightPrice;
        int MaxJoinCount;
        int LimitedHour;
        int Stock;
    }

    static final class Coupon {
        String CouponId;
        String Name;
        String Amount;
        String Condition;
        List<String> ProductIds;
        List<String> Holders;
    }

    public static final class Member {
        public String UID = "";
        public String NickName;
        int MinutesAgo;
        public long joined;
    }

    public static final class Group {
        public String GroupId;
        public String ActivityId;
        int MinutesAgo;
        /** When it was opened and, once full, when it succeeded (ms). */
        public long created;
        public long finished;
        public List<Member> Members;
        boolean refunded;
    }

    public static final class Order {
        public String OrderId;
        public String UID;
        public String GroupId;
        public String ProductId;
        public String SkuText;
        public int Amount;
        public double Total;
        /** 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 已退款. */
        public String Status;
    }

    private static final String[] ORDER_STATES = {"全部", "待付款", "待发货", "待收货", "待评价", "已退款"};
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static Store store;
    private static List<Product> products;
    private static List<Activity> activities;
    private static List<Coupon> coupons;
    private static final List<Group> groups = new ArrayList<>();
    private static final List<Order> orders = new ArrayList<>();
    private static int nextId = 8001;

    private WebApi() {
    }

    static void register(Backend b) {
        store = b.store;
        products = Arrays.asList(Store.read("web_products.json", Product[].class));
        activities = Arrays.asList(Store.read("web_activities.json", Activity[].class));
        coupons = Arrays.asList(Store.read("web_coupons.json", Coupon[].class));
        store.users.addAll(Arrays.asList(Store.read("web_users.json", User[].class)));
        long now = System.currentTimeMillis();
        for (Group g : Store.read("web_groups.json", Group[].class)) {
            g.created = now - g.MinutesAgo * 60000L;
            for (Member m : g.Members) {
                m.joined = now - m.MinutesAgo * 60000L;
                g.finished = Math.max(g.finished, m.joined);
            }
            groups.add(g);
        }

        b.action("SearchProducts", r -> {
            synchronized (store) {
                Coupon coupon = null;
                if (!r.param("couponId").isEmpty()) {
                    coupon = find(coupons, c -> c.CouponId.equals(r.param("couponId")));
                    if (coupon == null) {
                        return list(false, "优惠券不存在", new JsonArray());
                    }
                }
                JsonArray data = new JsonArray();
                for (Product p : products) {
                    if ((coupon == null || coupon.ProductIds.contains(p.ProductId)) && p.Name.contains(r.param("keyword"))) {
                        data.add(productVo(p, r));
                    }
                }
                return list(true, "", data);
            }
        });

        b.action("FightGroupActivities", r -> {
            synchronized (store) {
                JsonArray data = new JsonArray();
                for (Activity a : activities) {
                    JsonObject vo = productVo(product(a), r);
                    vo.addProperty("Price", a.FightPrice);
                    vo.addProperty("ActivityId", a.ActivityId);
                    data.add(vo);
                }
                return list(true, "", data);
            }
        });

        b.action("ProductDetail", r -> {
            synchronized (store) {
                Product p = find(products, x -> x.ProductId.equals(r.param("ProductId")));
                if (p == null) {
                    return Backend.errorResponse(404, "商品不存在");
                }
                JsonObject vo = productVo(p, r);
                vo.addProperty("Description", p.Description);
                Activity a = find(activities, x -> x.ProductId.equals(p.ProductId));
                vo.addProperty("ActivityId", a == null ? "" : a.ActivityId);
                return Backend.result(vo);
            }
        });

        b.action("FightGroupActivityDetail", r -> {
            synchronized (store) {
                Activity a = find(activities, x -> x.ActivityId.equals(r.param("FightGroupActivityId")));
                if (a == null) {
                    return Backend.errorResponse(404, "拼团活动不存在");
                }
                return Backend.result(activityVo(a, member(r), r));
            }
        });

        b.action("FightGroupDetail", r -> {
            synchronized (store) {
                Group g = group(r.param("FightGroupId"));
                if (g == null) {
                    return Backend.errorResponse(404, "拼团不存在");
                }
                return Backend.result(groupVo(g, member(r), r));
            }
        });

        b.action("FightGroupShare", r -> {
            synchronized (store) {
                Group g = group(r.param("FightGroupId"));
                if (g == null) {
                    return Backend.errorResponse(404, "拼团不存在");
                }
                Activity a = activity(g);
                Product p = product(a);
                JsonObject share = new JsonObject();
                share.addProperty("Name", "【" + a.MaxJoinCount + "人团】" + p.Name);
                share.addProperty("Desc", "0".equals(state(g)) ? "拼团价¥" + a.FightPrice + "，还差" + left(g) + "人成团，快来参团吧！"
                        : "拼团价¥" + a.FightPrice + "，" + stateText(g) + "。");
                share.addProperty("ShareUrl", groupPage(r, g));
                share.addProperty("Image", r.base() + p.NormalPicture);
                return Backend.result(share);
            }
        });

        b.action("GetOrders", r -> {
            synchronized (store) {
                User user = member(r);
                if (user == null) {
                    return list(false, "请先登录", new JsonArray());
                }
                JsonArray data = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    Group g = group(o.GroupId);
                    if (!o.UID.equals(user.UID) || !(r.param("status").equals("0") || r.param("status").equals(o.Status))) {
                        continue;
                    }
                    JsonObject vo = productVo(product(activity(g)), r);
                    vo.addProperty("OrderId", o.OrderId);
                    vo.addProperty("SkuText", o.SkuText + " x" + o.Amount);
                    vo.addProperty("Total", money(o.Total));
                    vo.addProperty("StatusText", ORDER_STATES[Integer.parseInt(o.Status)]);
                    vo.addProperty("GroupId", o.GroupId);
                    vo.addProperty("GroupText", "0".equals(state(g)) ? "拼团中，还差" + left(g) + "人" : stateText(g));
                    data.add(vo);
                }
                return list(true, "", data);
            }
        });

        // The pages the screens open in the web view.
        b.route("*", "/appshop/submmitorder.aspx", false, r -> {
            synchronized (store) {
                return submitOrder(r);
            }
        });
        b.route("GET", "/productdetails", false, r -> {
            synchronized (store) {
                Product p = find(products, x -> x.ProductId.equals(r.param("productId")));
                if (p == null) {
                    return page("商品详情", "<p>商品不存在</p>");
                }
                Activity a = find(activities, x -> x.ProductId.equals(p.ProductId));
                String share = "{\"title\":\"" + p.Name + "\",\"content\":\"" + p.Description + "\",\"url\":\""
                        + r.base() + "ProductDetails?productId=" + p.ProductId + "\",\"image\":\"" + r.base() + p.NormalPicture + "\"}";
                return page(p.Name, "<img src='/" + p.NormalPicture + "' width=96><h3>" + esc(p.Name) + "</h3><p>¥" + p.Price
                        + "</p><p>" + esc(p.Description) + "</p>"
                        + button("Native.share('" + enc(share) + "')", "分享")
                        + button("Native.onOpenPage('" + r.base() + "AppShop/ProductReview.aspx?productId=" + p.ProductId + "')", "查看评价")
                        + (a == null ? "" : button("Native.onOpenPage('" + r.base() + "appshop/FightGroupActivityDetails.aspx?fightGroupActivityId=" + a.ActivityId + "')", "参加拼团")));
            }
        });
        b.route("GET", "/appshop/productreview.aspx", false, r -> texts(r, "商品评价", false));
        b.route("GET", "/appshop/productconsultations.aspx", false, r -> texts(r, "商品咨询", true));
        b.route("GET", "/appshop/fightgroupactivitydetails.aspx", false, r -> {
            synchronized (store) {
                Activity a = find(activities, x -> x.ActivityId.equals(r.param("fightGroupActivityId")));
                if (a == null) {
                    return page("拼团", "<p>拼团活动不存在</p>");
                }
                Product p = product(a);
                Group g = group(r.param("fightGroupId"));
                return page("拼团", "<img src='/" + p.NormalPicture + "' width=96><h3>" + esc(p.Name) + "</h3><p>" + a.MaxJoinCount
                        + "人团 拼团价¥" + a.FightPrice + " 原价¥" + p.Price + "</p>"
                        + (g == null || !g.ActivityId.equals(a.ActivityId) ? "" : "<p>" + esc(g.Members.get(0).NickName) + "的团："
                        + ("0".equals(state(g)) ? "还差" + left(g) + "人成团" : stateText(g)) + "</p>"));
            }
        });
        b.route("GET", "/spa/user/coupons", false, r -> {
            synchronized (store) {
                User user = member(r);
                if (user == null) {
                    return page("我的优惠券", "<p>请先登录</p>");
                }
                StringBuilder body = new StringBuilder();
                for (Coupon c : coupons) {
                    if (c.Holders.contains(user.UID)) {
                        body.append("<div><h4>¥").append(c.Amount).append(' ').append(esc(c.Name)).append("</h4><p>").append(esc(c.Condition))
                                .append("</p>").append(button("Native.onFindProductByCoupon('" + c.CouponId + "')", "查看可用商品")).append("</div>");
                    }
                }
                return page("我的优惠券", body.length() == 0 ? "<p>暂无优惠券</p>" : body.toString());
            }
        });
        b.route("GET", "/spa/user/favorites", false, r -> {
            synchronized (store) {
                User user = member(r);
                if (user == null) {
                    return page("我的收藏", "<p>请先登录</p>");
                }
                StringBuilder body = new StringBuilder();
                for (String id : user.favorites) {
                    Product p = find(products, x -> x.ProductId.equals(id));
                    body.append("<div><img src='/").append(p.NormalPicture).append("' width=64><h4>").append(esc(p.Name)).append("</h4><p>¥")
                            .append(p.Price).append("</p>").append(button("Native.onOpenPage('" + r.base() + "ProductDetails?productId=" + p.ProductId + "')", "查看商品"))
                            .append("</div>");
                }
                return page("我的收藏", body.length() == 0 ? "<p>暂无收藏</p>" : body.toString());
            }
        });
        b.route("GET", "/spa/user/address", false, r -> {
            synchronized (store) {
                User user = member(r);
                if (user == null) {
                    return page("收货地址", "<p>请先登录</p>");
                }
                StringBuilder body = new StringBuilder();
                for (User.Address a : user.addresses) {
                    body.append("<div><h4>").append(esc(a.name)).append(' ').append(a.phone).append("</h4><p>").append(esc(a.address)).append("</p></div>");
                }
                return page("收货地址", body.length() == 0 ? "<p>暂无收货地址</p>" : body.toString());
            }
        });
    }

    // ---- state, read by the tests too ----

    public static Group group(String id) {
        synchronized (store) {
            Group g = find(groups, x -> x.GroupId.equals(id));
            if (g != null && "2".equals(state(g)) && !g.refunded) {
                g.refunded = true;
                for (Order o : orders) {
                    if (g.GroupId.equals(o.GroupId) && "2".equals(o.Status)) {
                        find(store.users, u -> u.UID.equals(o.UID)).Balance += o.Total;
                        o.Status = "5";
                    }
                }
            }
            return g;
        }
    }

    public static List<Order> orders(String uid) {
        synchronized (store) {
            List<Order> mine = new ArrayList<>();
            for (Order o : orders) {
                if (o.UID.equals(uid)) {
                    mine.add(o);
                }
            }
            return mine;
        }
    }

    /** How many coupons the member holds. */
    static int coupons(User user) {
        synchronized (store) {
            int count = 0;
            for (Coupon c : coupons) {
                if (c.Holders.contains(user.UID)) {
                    count++;
                }
            }
            return count;
        }
    }

    private static Activity activity(Group g) {
        return find(activities, a -> a.ActivityId.equals(g.ActivityId));
    }

    private static Product product(Activity a) {
        return find(products, p -> p.ProductId.equals(a.ProductId));
    }

    /** "0" running, "1" success (full), "2" failed (time is up). */
    private static String state(Group g) {
        Activity a = activity(g);
        if (g.Members.size() >= a.MaxJoinCount) {
            return "1";
        }
        return System.currentTimeMillis() >= g.created + a.LimitedHour * 3600000L ? "2" : "0";
    }

    private static String stateText(Group g) {
        return new String[]{"拼团中", "拼团成功", "拼团失败，已退款"}[Integer.parseInt(state(g))];
    }

    private static int left(Group g) {
        return Math.max(0, activity(g).MaxJoinCount - g.Members.size());
    }

    private static boolean joined(Group g, User user) {
        return user != null && find(g.Members, m -> m.UID.equals(user.UID)) != null;
    }

    private static String groupPage(Req r, Group g) {
        return r.base() + "appshop/FightGroupActivityDetails.aspx?fightGroupActivityId=" + g.ActivityId + "&fightGroupId=" + g.GroupId;
    }

    /** The member of the request: its session parameter or header, else the web view's cookie. */
    private static User member(Req r) {
        User user = store.session(r.token());
        Matcher cookie = Pattern.compile("Shop-Member=([^;\\s]+)").matcher(r.header("Cookie"));
        return user == null && cookie.find() ? store.session(cookie.group(1)) : user;
    }

    private static JsonObject productVo(Product p, Req r) {
        JsonObject vo = new JsonObject();
        vo.addProperty("ProductId", p.ProductId);
        vo.addProperty("Name", p.Name);
        vo.addProperty("Price", p.Price);
        vo.addProperty("NormalPicture", r.base() + p.NormalPicture);
        return vo;
    }

    /** The app's GroupMemberVo. */
    private static JsonObject groupVo(Group g, User viewer, Req r) {
        Activity a = activity(g);
        Product p = product(a);
        String state = state(g);
        JsonObject vo = new JsonObject();
        vo.addProperty("GroupId", g.GroupId);
        vo.addProperty("ActivityId", a.ActivityId);
        vo.addProperty("ProductId", p.ProductId);
        vo.addProperty("ProductName", p.Name);
        vo.addProperty("ProductImage", r.base() + p.NormalPicture);
        vo.addProperty("FightPrice", a.FightPrice);
        vo.addProperty("MaxJoinCount", String.valueOf(a.MaxJoinCount));
        vo.addProperty("GroupStatus", state);
        vo.addProperty("GroupStatusText", stateText(g));
        vo.addProperty("RemainTime", "0".equals(state) ? (int) ((g.created + a.LimitedHour * 3600000L - System.currentTimeMillis()) / 1000) : 0);
        vo.addProperty("CreateTime", TIME.format(new Date("1".equals(state) ? g.finished : g.created)));
        vo.addProperty("Status", a.Stock > 0 ? "1" : "0");
        vo.addProperty("ConsultationCount", p.Consultations.size());
        vo.addProperty("IsJoin", joined(g, viewer));
        JsonArray members = new JsonArray();
        for (Member m : g.Members) {
            JsonObject item = new JsonObject();
            item.addProperty("HeadImage", "");
            item.addProperty("NickName", m.NickName);
            item.addProperty("JoinTime", TIME.format(new Date(m.joined)));
            members.add(item);
        }
        vo.add("GroupMembers", members);
        return vo;
    }

    /** The app's GroupActivityVo: the activity, its running groups and the viewer's own group. */
    private static JsonObject activityVo(Activity a, User viewer, Req r) {
        Product p = product(a);
        JsonObject vo = new JsonObject();
        vo.addProperty("ActivityId", a.ActivityId);
        vo.addProperty("ProductId", p.ProductId);
        vo.addProperty("ProductName", p.Name);
        vo.addProperty("ProductImage", r.base() + p.NormalPicture);
        vo.addProperty("FightPrice", a.FightPrice);
        vo.addProperty("SalePrice", p.Price);
        vo.addProperty("MaxJoinCount", String.valueOf(a.MaxJoinCount));
        vo.addProperty("Stock", String.valueOf(a.Stock));
        JsonObject content = new JsonObject();
        content.addProperty("ProductName", p.Name);
        content.addProperty("Price", a.FightPrice);
        content.add("Skus", Backend.GSON.toJsonTree(p.Skus));
        vo.addProperty("Content", content.toString());
        JsonArray running = new JsonArray();
        int mine = 0;
        for (Group g : groups) {
            if (!g.ActivityId.equals(a.ActivityId)) {
                continue;
            }
            String state = state(group(g.GroupId));
            if (joined(g, viewer) && !"2".equals(state)) {
                vo.addProperty("MyGroupId", g.GroupId);
                vo.addProperty("MyGroupLeft", left(g));
                mine = "1".equals(state) ? 3 : g.Members.get(0).UID.equals(viewer.UID) ? 1 : 2;
            }
            if ("0".equals(state)) {
                JsonObject item = new JsonObject();
                item.addProperty("GroupId", g.GroupId);
                item.addProperty("NickName", g.Members.get(0).NickName);
                item.addProperty("Left", left(g));
                item.addProperty("RemainTime", (int) ((g.created + a.LimitedHour * 3600000L - System.currentTimeMillis()) / 1000));
                running.add(item);
            }
        }
        vo.addProperty("MyGroupStatus", mine);
        vo.add("Groups", running);
        return vo;
    }

    // ---- the order page ----

    /**
     * GET shows the order to confirm with its pay buttons; the balance button asks the app for
     * the trade password (Native.webUniversalPay) and NativeSetPassword posts it back here, which
     * pays from the balance and opens or joins the group.
     */
    private static String submitOrder(Req r) {
        User user = member(r);
        if (user == null) {
            return page("确认订单", "<p>请先登录</p>" + button("Native.onLogin('loginBack','')", "登录")
                    + button("Native.onRegister('loginBack','')", "注册")
                    + "<script>function loginBack(c,t){if(c==0)location.href=location.href.replace(/SessionId=[^&]*/,'SessionId='+t);}</script>");
        }
        Activity a = find(activities, x -> x.ActivityId.equals(r.param("fightGroupActivityId")));
        if (a == null) {
            return page("确认订单", "<p>拼团活动不存在</p>");
        }
        Product p = product(a);
        Sku sku = find(p.Skus, s -> s.SkuId.equals(r.param("productSku")));
        int amount = r.param("buyAmount").matches("[1-9][0-9]{0,3}") ? Integer.parseInt(r.param("buyAmount")) : 0;
        Group g = r.param("fightGroupId").isEmpty() ? null : group(r.param("fightGroupId"));
        String error = sku == null ? "请选择商品规格"
                : amount < 1 ? "购买数量有误"
                : amount > sku.Stock || amount > a.Stock ? "库存不足"
                : !r.param("fightGroupId").isEmpty() && (g == null || !g.ActivityId.equals(a.ActivityId)) ? "拼团不存在"
                : g != null && !"0".equals(state(g)) ? "该团已结束"
                : g != null && joined(g, user) ? "您已参加该团" : null;
        if (error != null) {
            return page("确认订单", "<p>" + error + "</p>");
        }
        BigDecimal total = new BigDecimal(a.FightPrice).multiply(BigDecimal.valueOf(amount));
        if (r.method.equals("GET")) {
            String query = r.rawQuery;
            String wx = "{\"partnerId\":\"stand-in\",\"prepayId\":\"wx" + md5(query).substring(0, 16) + "\",\"nonceStr\":\""
                    + md5(query + System.nanoTime()).substring(0, 16) + "\",\"timeStamp\":\"" + System.currentTimeMillis() / 1000
                    + "\",\"sign\":\"" + md5("sign" + query).toUpperCase() + "\"}";
            String alipay = "out_trade_no=\"" + md5(query).substring(0, 12) + "\"&subject=\"" + p.Name + "\"&total_fee=\"" + total + "\"";
            return page("确认订单", "<h3>" + esc(p.Name) + "</h3><p>规格：" + esc(sku.SkuText) + " 数量：" + amount + "</p><p>"
                    + (g == null ? "开团" : "参加" + esc(g.Members.get(0).NickName) + "的团") + " 拼团价¥" + a.FightPrice + " 合计：¥" + total
                    + "</p><p>账户余额：¥" + money(user.Balance) + "</p>"
                    + "<form id='f' method='post' action='SubmmitOrder.aspx?" + query + "'><input type='hidden' name='tradePassword'></form>"
                    + button("Native.webUniversalPay()", "余额支付") + button("Native.wxPayOrder('" + enc(wx) + "','payBack')", "微信支付")
                    + button("Native.payOrder('" + alipay.replace("\"", "&quot;") + "','payBack')", "支付宝支付")
                    + button("Native.webUnionPay()", "银联支付") + "<p id='msg'></p>"
                    + "<script>function NativeSetPassword(p){var f=document.getElementById('f');f.tradePassword.value=p;f.submit();}"
                    + "function payBack(c){document.getElementById('msg').innerText=c==1?'支付成功':'支付未完成';}"
                    + "function IsNativeKeyBoard(b){}</script>");
        }
        if (!user.IsSetTradePassWord || !user.tradePassword.equals(r.param("tradePassword"))) {
            return page("确认订单", "<p>支付密码错误</p>");
        }
        if (BigDecimal.valueOf(user.Balance).compareTo(total) < 0) {
            return page("确认订单", "<p>余额不足</p>");
        }
        long now = System.currentTimeMillis();
        if (g == null) {
            g = new Group();
            g.GroupId = String.valueOf(nextId++);
            g.ActivityId = a.ActivityId;
            g.created = now;
            g.Members = new ArrayList<>();
            groups.add(g);
        }
        Member m = new Member();
        m.UID = user.UID;
        m.NickName = user.realName;
        m.joined = now;
        g.Members.add(m);
        g.finished = now;
        user.Balance = BigDecimal.valueOf(user.Balance).subtract(total).doubleValue();
        sku.Stock -= amount;
        a.Stock -= amount;
        Order o = new Order();
        o.OrderId = String.valueOf(nextId++);
        o.UID = user.UID;
        o.GroupId = g.GroupId;
        o.ProductId = p.ProductId;
        o.SkuText = sku.SkuText;
        o.Amount = amount;
        o.Total = total.doubleValue();
        o.Status = "2";
        orders.add(o);
        String result = "1".equals(state(g)) ? "拼团成功，我们将尽快为您发货！"
                : g.Members.size() == 1 ? "您已开团成功，再邀请" + left(g) + "个好友就拼团成功了！"
                : "您已参团成功，还差" + left(g) + "人就可以团购成功了！";
        return page("支付成功", "<p>支付成功，已从余额扣款¥" + total + "</p><p>" + result + "</p>" + button("Native.goHome(0)", "返回首页")
                + "<script>Native.onRightTitle('查看拼团');Native.onRightUrl('" + groupPage(r, g) + "');</script>");
    }

    // ---- small helpers ----

    private static Object texts(Req r, String title, boolean questions) {
        synchronized (store) {
            Product p = find(products, x -> x.ProductId.equals(r.param("productId")));
            StringBuilder body = new StringBuilder();
            for (Text t : p == null ? new ArrayList<Text>() : questions ? p.Consultations : p.Reviews) {
                body.append(questions ? "<p>问：" + esc(t.Question) + "<br>答：" + esc(t.Answer) + "</p>"
                        : "<p>" + esc(t.NickName) + " " + t.Time + "<br>" + esc(t.Content) + "</p>");
            }
            return page(title, body.length() == 0 ? "<p>暂无" + title + "</p>" : body.toString());
        }
    }

    private static JsonObject list(boolean ok, String msg, JsonArray data) {
        JsonObject result = new JsonObject();
        result.addProperty("Status", ok);
        result.addProperty("Msg", msg);
        result.add("Data", data);
        return Backend.result(result);
    }

    static String page(String title, String body) {
        return "<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>";
    }

    private static String button(String js, String text) {
        return "<button onclick=\"" + js + "\">" + text + "</button> ";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T find(List<T> items, java.util.function.Predicate<T> test) {
        for (T item : items) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }
}
