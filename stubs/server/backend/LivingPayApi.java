/*
 * Serves the living-pay endpoints from three tables that are read once from data files, and from
 * each member's book held in memory. register adds the routes to the Backend. Every route except
 * the records page looks up the session token in the Store and answers rcode 900000 when there is
 * no session. Books are keyed by the member's UID and are created on first use. Each change to
 * books, to the paid set or to nextId happens under the books lock. Paying takes the store lock
 * first and holds it while it checks the trade password and lowers the balance. A bill is worked
 * out, not stored: its contract number joins the agency id, the period (last month) and the
 * account. Its amount comes from a hash of the agency id and the account, so each query gives the
 * same bill until it is paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Living-pay bills: cities, bill types, agencies (data/life_*.json), each member's groups,
 * accounts and paid orders (in memory), the bill of an account, payments from the balance.
 */
final class LivingPayApi {

    static final String DEFAULT_GROUP = "默认分组";

    static final class City {
        String cityId;
        String cityName;
        String citySpell;
        List<String> billTypes;
    }

    static final class BillType {
        String billType;
        String billTypeName;
        String icon;
    }

    static final class Agency {
        String agencyId;
        String agencyName;
        String cityId;
        String billType;
        String queryPayType = "1";
        String queryAmount = "0";
        String queryFiled3 = "";
        String queryFiled4 = "";
        String payPeriod = "1";
        String payFiled3 = "";
        String payFiled4 = "";
        /** payType -> {"name","length","payType"}; sent to the app as a JSON text. */
        JsonObject payTypeOption;
    }

    static final class Group {
        int Id;
        String Name;
    }

    /** A saved bill account; the field names are the app's JSON keys. */
    static final class Account {
        int id;
        String BillAccount;
        String BillType;
        String BillTypeName;
        String icon;
        String CityName;
        String AgencyId;
        String AgencyName;
        String queryPayType;
        String queryAmount;
        String queryFiled3;
        String queryFiled4;
        String payPeriod;
        String payFiled3;
        String payFiled4;
        String PayTypeName;
        String PayType;
        int groupId;
    }

    /** A paid bill as the pay-order list shows it. */
    static final class Order {
        String billTypeName;
        String billAccount;
        String paytime;
        String amount;
        String icon;
    }

    /** One member's groups, accounts and orders (newest first). */
    static final class Book {
        final List<Group> groups = new ArrayList<>();
        final List<Account> accounts = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
    }

    private static final List<City> CITIES = Arrays.asList(Store.read("life_cities.json", City[].class));
    private static final List<BillType> BILL_TYPES = Arrays.asList(Store.read("life_billtypes.json", BillType[].class));
    private static final List<Agency> AGENCIES = Arrays.asList(Store.read("life_agencies.json", Agency[].class));

    private static final Map<String, Book> books = new HashMap<>();
    /** The contract numbers of the paid bills. */
    private static final Set<String> paid = new HashSet<>();
    private static int nextId = 1;

    private LivingPayApi() {
    }

    static void register(Backend b) {
        final Store store = b.store;

        b.route("GET", "/appshop/livingpay/banner", false, r -> {
            JsonArray banners = Store.read("life_banners.json", JsonArray.class);
            for (JsonElement banner : banners) {
                JsonObject o = banner.getAsJsonObject();
                o.addProperty("imageUrl", r.base() + o.get("imageUrl").getAsString());
                o.addProperty("url", r.base() + o.get("url").getAsString());
            }
            return Backend.rcode("000000", "成功", banners);
        });

        b.route("GET", "/appshop/livingpay/cities", false, r -> {
            JsonArray cities = new JsonArray();
            for (City city : CITIES) {
                JsonObject o = new JsonObject();
                o.addProperty("cityName", city.cityName);
                o.addProperty("citySpell", city.citySpell);
                cities.add(o);
            }
            return Backend.rcode("000000", "成功", cities);
        });

        // The city's id; "" when it has no bill types. This one answers "0000".
        b.route("GET", "/appshop/livingpay/cityid", false, r -> {
            City city = cityNamed(r.param("cityName"));
            if (city == null) {
                return Backend.rcode("9999", "当前城市暂未开通生活缴费", "");
            }
            return Backend.rcode("0000", "成功", city.billTypes.isEmpty() ? "" : city.cityId);
        });

        b.route("GET", "/appshop/livingpay/billtype", false, r -> {
            City city = cityWithId(r.param("cityId"));
            if (city == null) {
                return Backend.rcode("900001", "城市不存在", "");
            }
            JsonArray types = new JsonArray();
            for (BillType type : BILL_TYPES) {
                JsonObject o = new JsonObject();
                o.addProperty("billType", type.billType);
                o.addProperty("billTypeName", type.billTypeName);
                o.addProperty("icon", r.base() + type.icon);
                o.addProperty("type", city.billTypes.contains(type.billType) ? "1" : "0");
                types.add(o);
            }
            return Backend.rcode("000000", "成功", types);
        });

        b.route("GET", "/appshop/livingpay/agencies", false, r -> {
            JsonArray agencies = new JsonArray();
            for (Agency agency : AGENCIES) {
                if (agency.cityId.equals(r.param("cityId")) && agency.billType.equals(r.param("billType"))) {
                    JsonObject o = Backend.GSON.toJsonTree(agency).getAsJsonObject();
                    o.remove("cityId");
                    o.remove("billType");
                    o.addProperty("payTypeOption", agency.payTypeOption.toString());
                    agencies.add(o);
                }
            }
            if (agencies.size() == 0) {
                return Backend.rcode("900002", "当前城市暂无该缴费单位", "");
            }
            return Backend.rcode("000000", "成功", agencies);
        });

        // Groups: list, create (?name=), rename (?id=&name=), delete (?id=).
        b.route("*", "/appshop/livingpay/grouping", false, r -> {
            User user = store.session(r.token());
            if (user == null) {
                return notLoggedIn();
            }
            synchronized (books) {
                Book book = book(user);
                String name = r.param("name").trim();
                Group group = r.method.equals("POST") ? null : group(book, r.param("id"));
                if (r.method.equals("GET")) {
                    return Backend.rcode("000000", "成功", book.groups);
                }
                if (!r.method.equals("POST") && group == null) {
                    return Backend.rcode("900003", "分组不存在", "");
                }
                if (r.method.equals("DELETE")) {
                    for (Account account : book.accounts) {
                        if (account.groupId == group.Id) {
                            account.groupId = 0;
                        }
                    }
                    book.groups.remove(group);
                    return Backend.rcode("000000", "删除成功", "");
                }
                if (name.isEmpty() || name.equals(DEFAULT_GROUP)) {
                    return Backend.rcode("900004", "分组名称不可用", "");
                }
                for (Group other : book.groups) {
                    if (other.Name.equals(name) && other != group) {
                        return Backend.rcode("900005", "分组名称已存在", "");
                    }
                }
                if (group == null) {
                    group = new Group();
                    group.Id = nextId++;
                    book.groups.add(group);
                }
                group.Name = name;
                return Backend.rcode("000000", "成功", String.valueOf(group.Id));
            }
        });

        // Accounts: by group (GET), add (POST JSON), move (PUT JSON), delete (DELETE ?id=).
        b.route("*", "/appshop/livingpay/agency", false, r -> {
            User user = store.session(r.token());
            if (user == null) {
                return notLoggedIn();
            }
            synchronized (books) {
                Book book = book(user);
                if (r.method.equals("GET")) {
                    Map<String, List<Account>> byGroup = new LinkedHashMap<>();
                    byGroup.put(DEFAULT_GROUP, inGroup(book, 0));
                    for (Group group : book.groups) {
                        byGroup.put(group.Name, inGroup(book, group.Id));
                    }
                    return Backend.rcode("000000", "成功", byGroup);
                }
                if (r.method.equals("DELETE")) {
                    Account account = account(book, r.param("id"));
                    if (account == null) {
                        return Backend.rcode("900006", "账户不存在", "");
                    }
                    book.accounts.remove(account);
                    return Backend.rcode("000000", "删除成功", "");
                }
                Account sent = Backend.GSON.fromJson(r.body, Account.class);
                if (sent.groupId != 0 && group(book, String.valueOf(sent.groupId)) == null) {
                    return Backend.rcode("900003", "分组不存在", "");
                }
                if (r.method.equals("PUT")) {
                    Account account = account(book, String.valueOf(sent.id));
                    if (account == null) {
                        return Backend.rcode("900006", "账户不存在", "");
                    }
                    account.groupId = sent.groupId;
                    return Backend.rcode("000000", "修改成功", "");
                }
                if (sent.BillAccount == null || sent.BillAccount.isEmpty() || agency(sent.AgencyId) == null) {
                    return Backend.rcode("900007", "账户信息有误", "");
                }
                if (saved(book, sent.AgencyId, sent.BillAccount) != null) {
                    return Backend.rcode("900008", "该账户已添加", "");
                }
                sent.id = nextId++;
                book.accounts.add(sent);
                return Backend.rcode("000000", "添加成功", "");
            }
        });

        b.route("GET", "/appshop/livingpay/bill", false, r -> {
            if (store.session(r.token()) == null) {
                return notLoggedIn();
            }
            Agency agency = agency(r.param("agencyId"));
            if (agency == null) {
                return Backend.rcode("900009", "缴费单位不存在", "");
            }
            JsonObject option = null;
            for (Map.Entry<String, JsonElement> entry : agency.payTypeOption.entrySet()) {
                if (entry.getValue().getAsJsonObject().get("payType").getAsString().equals(r.param("payType"))) {
                    option = entry.getValue().getAsJsonObject();
                }
            }
            if (option == null) {
                return Backend.rcode("900010", "缴费类型有误", "");
            }
            String account = r.param("billAccount");
            if (!account.matches("\\d+") || account.length() != option.get("length").getAsInt()) {
                return Backend.rcode("900011", "请输入" + option.get("length").getAsInt() + "位" + option.get("name").getAsString(), "");
            }
            JsonArray items = new JsonArray();
            synchronized (books) {
                String period = period();
                String contractNo = contractNo(agency, account, period);
                if (!paid.contains(contractNo)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("contractNo", contractNo);
                    item.addProperty("endDate", period);
                    item.addProperty("payAmount", amount(agency, account));
                    item.addProperty("cityName", cityWithId(agency.cityId).cityName);
                    items.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            return Backend.rcode("000000", "成功", data);
        });

        // Pays an unpaid bill from the balance; the account is kept in 默认分组 if not saved yet.
        b.route("POST", "/appshop/livingpay/pay", false, r -> {
            User user = store.session(r.token());
            if (user == null) {
                return notLoggedIn();
            }
            Agency agency = agency(r.param("agencyId"));
            String account = r.param("billAccount");
            double amount;
            try {
                amount = Double.parseDouble(r.param("amount"));
            } catch (NumberFormatException e) {
                return Backend.rcode("900012", "金额有误", "");
            }
            synchronized (store) {
                if (!user.tradePassword.equals(r.param("tradePassword"))) {
                    return Backend.rcode("900013", "支付密码错误", "");
                }
                synchronized (books) {
                    String contractNo = agency == null ? "" : contractNo(agency, account, r.param("billPeriod"));
                    if (agency == null || !contractNo.equals(r.param("contractNo")) || !r.param("billPeriod").equals(period())
                            || paid.contains(contractNo) || Math.abs(amount - amount(agency, account)) > 0.001) {
                        return Backend.rcode("900014", "账单不存在或已缴纳", "");
                    }
                    if (user.Balance < amount) {
                        return Backend.rcode("900015", "余额不足", "");
                    }
                    user.Balance = Math.round((user.Balance - amount) * 100) / 100.0;
                    paid.add(contractNo);
                    Book book = book(user);
                    Order order = new Order();
                    order.billTypeName = r.param("billTypeName");
                    order.billAccount = account;
                    order.paytime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                    order.amount = String.format(Locale.US, "%.2f", amount);
                    order.icon = r.param("icon");
                    book.orders.add(0, order);
                    if (saved(book, agency.agencyId, account) == null) {
                        Account saved = new Account();
                        saved.id = nextId++;
                        saved.BillAccount = account;
                        saved.BillType = r.param("billType");
                        saved.BillTypeName = r.param("billTypeName");
                        saved.icon = r.param("icon");
                        saved.CityName = cityWithId(agency.cityId).cityName;
                        saved.AgencyId = agency.agencyId;
                        saved.AgencyName = agency.agencyName;
                        saved.queryPayType = agency.queryPayType;
                        saved.queryAmount = agency.queryAmount;
                        saved.queryFiled3 = agency.queryFiled3;
                        saved.queryFiled4 = agency.queryFiled4;
                        saved.payPeriod = agency.payPeriod;
                        saved.payFiled3 = agency.payFiled3;
                        saved.payFiled4 = agency.payFiled4;
                        saved.PayTypeName = r.param("PayTypeName");
                        saved.PayType = r.param("payType");
                        book.accounts.add(saved);
                    }
                }
            }
            return Backend.rcode("000000", "缴费成功", "");
        });

        b.route("GET", "/appshop/livingpay/payorder", false, r -> {
            User user = store.session(r.token());
            if (user == null) {
                return notLoggedIn();
            }
            int size = Math.max(1, Integer.parseInt(r.param("pageSize").isEmpty() ? "10" : r.param("pageSize")));
            int from = (Math.max(1, Integer.parseInt(r.param("pageIndex").isEmpty() ? "1" : r.param("pageIndex"))) - 1) * size;
            synchronized (books) {
                List<Order> orders = book(user).orders;
                return Backend.rcode("000000", "成功",
                        new ArrayList<>(orders.subList(Math.min(from, orders.size()), Math.min(from + size, orders.size()))));
            }
        });

        // The records page of an order type: the living-pay orders (1028), else the top-ups (TopUpApi).
        b.route("GET", "/spa/transactionrecord/transactionrecordlist", false, r -> {
            User user = store.session(r.token());
            String title = r.param("orderType").equals("1028") ? "缴费记录" : "充值记录";
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><ul>");
            if (user != null && r.param("orderType").equals("1028")) {
                synchronized (books) {
                    for (Order order : book(user).orders) {
                        page.append("<li>").append(order.billTypeName).append(" (").append(order.billAccount).append(") ¥")
                                .append(order.amount).append(" ").append(order.paytime).append("</li>");
                    }
                }
            } else if (user != null) {
                for (String record : TopUpApi.records(user, r.param("orderType"))) {
                    page.append("<li>").append(record).append("</li>");
                }
            }
            return page.append("</ul></body></html>");
        });
    }

    private static JsonObject notLoggedIn() {
        return Backend.rcode("900000", "请先登录", "");
    }

    /** The member's book (call with books locked). */
    static Book book(User user) {
        Book book = books.get(user.UID);
        if (book == null) {
            book = new Book();
            books.put(user.UID, book);
        }
        return book;
    }

    private static Group group(Book book, String id) {
        for (Group group : book.groups) {
            if (String.valueOf(group.Id).equals(id)) {
                return group;
            }
        }
        return null;
    }

    private static Account account(Book book, String id) {
        for (Account account : book.accounts) {
            if (String.valueOf(account.id).equals(id)) {
                return account;
            }
        }
        return null;
    }

    private static Account saved(Book book, String agencyId, String billAccount) {
        for (Account account : book.accounts) {
            if (account.AgencyId.equals(agencyId) && account.BillAccount.equals(billAccount)) {
                return account;
            }
        }
        return null;
    }

    private static List<Account> inGroup(Book book, int groupId) {
        List<Account> accounts = new ArrayList<>();
        for (Account account : book.accounts) {
            if (account.groupId == groupId) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    /** A city by name, with or without the "市" of the geocoder. */
    private static City cityNamed(String name) {
        for (City city : CITIES) {
            if (city.cityName.equals(name) || (city.cityName + "市").equals(name)) {
                return city;
            }
        }
        return null;
    }

    private static City cityWithId(String id) {
        for (City city : CITIES) {
            if (city.cityId.equals(id)) {
                return city;
            }
        }
        return null;
    }

    static Agency agency(String id) {
        for (Agency agency : AGENCIES) {
            if (agency.agencyId.equals(id)) {
                return agency;
            }
        }
        return null;
    }

    /** The bill period due now: last month, "yyyyMM". */
    static String period() {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyyMM", Locale.CHINA).format(month.getTime());
    }

    static String contractNo(Agency agency, String billAccount, String period) {
        return agency.agencyId + "-" + period + "-" + billAccount;
    }

    /** The amount of an account's bill, 20.00 to 199.99, the same for every query. */
    static double amount(Agency agency, String billAccount) {
        return (2000 + Math.floorMod((agency.agencyId + billAccount).hashCode(), 18000)) / 100.0;
    }
}
