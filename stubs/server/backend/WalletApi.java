/*
 * Keeps every wallet account, payment code and order in memory, from the tables in
 * data/wallet.json, and all state changes only here: no bank or UnionPay system is ever contacted,
 * so opening, binding, payments and top-ups succeed or fail purely on these in-memory checks.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wallet and UnionPay: account states, cards, payment codes, C2B orders, balance.
 * <p>
 * Each member has one UnionPay account whose state moves as the member opens it (0 none, 3
 * opened, 4 activated, 2 bound and usable). Payments and top-ups move the member's Balance and
 * leave a record in the coin purse. The merchant side of UnionPay is stood in for by the merchant
 * table of data/wallet.json (the QR codes members scan) and by the terminal endpoint /pos/charge
 * (a till that scans a member's payment code). Replies use "0000" and "Data" as the app reads
 * them; the card lookup and the fee use "000000" and "data".
 */
public final class WalletApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int MAX_WRONG_PASSWORDS = 5;

    /** The tables of data/wallet.json. */
    static final class Data {
        List<String> faceValues;
        Map<String, Double> feeRates;
        List<Bin> bins;
        List<Merchant> merchants;
        List<User> members;
        Map<String, Account> accounts;
    }

    static final class Bin {
        String bin, bank, cardType;
    }

    static final class Merchant {
        String qrCode, name, amount;
        Activity activity;
    }

    /** A merchant's discount: off yuan when the order is at least min yuan. */
    static final class Activity {
        String type, typeName, desc, min, off;
    }

    /** A member's UnionPay account. */
    static final class Account {
        String state = "0";
        String name, ctfNo, mobile, cardNo, bankName;
        String freeAmount = "500";
        List<Record> orders = new LinkedList<>();
        transient Set<String> images = new HashSet<>();
        transient Map<String, String> opening;
        transient int wrongPasswords;
    }

    /** A coin-purse row, in the keys of the app's UnionPayBean. */
    static final class Record {
        String payeeInfoName, successTime, amount, coupon_amount, offsAmt, typeName, desc,
                orderState, orderStateName, orderNoFlx, originalOrderNo, amountOpreation;
    }

    /** A payment code the member shows; a till charges it. */
    private static final class Code {
        final User user;
        String state = "WAITING";
        String amount, merName;

        Code(User user) {
            this.user = user;
        }
    }

    /** A C2B order: the member scanned a merchant's QR code. */
    private static final class Order {
        final User user;
        final Merchant merchant;
        String couponInfo;
        boolean paid;

        Order(User user, Merchant merchant) {
            this.user = user;
            this.merchant = merchant;
        }
    }

    private final Store store;
    private final Data data;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();

    /**
     * Accounts are seeded from the data file rather than fetched from a bank, so a seeded member
     * can already be in state 2 with a card number that no bank has checked.
     */
    private WalletApi(Store store) {
        this.store = store;
        data = Store.read("wallet.json", Data.class);
        store.users.addAll(data.members);
        for (Map.Entry<String, Account> seed : data.accounts.entrySet()) {
            Account account = seed.getValue();
            account.images = new HashSet<>();
            accounts.put(store.user(seed.getKey()).UID, account);
        }
    }

    private static WalletApi instance;

    static void register(Backend b) {
        instance = new WalletApi(b.store);
        instance.routes(b);
    }

    /** The member's account state (0 none, 3 opened, 4 activated, 2 usable). */
    public static String state(User user) {
        synchronized (instance.store) {
            return instance.account(user).state;
        }
    }

    /** The member's small password-free amount, in yuan. */
    public static String freeAmount(User user) {
        synchronized (instance.store) {
            return instance.account(user).freeAmount;
        }
    }

    // ---- reply shapes ----

    static JsonObject reply(String rcode, String desc, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("rcode", rcode);
        reply.addProperty("desc", desc);
        if (data != null) {
            reply.add("Data", Backend.GSON.toJsonTree(data));
        }
        return reply;
    }

    static JsonObject fail(String rcode, String desc) {
        return reply(rcode, desc, null);
    }

    private static JsonObject map(String... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static JsonObject state(Account account) {
        String desc;
        switch (account.state) {
            case "2":
                desc = "已开通";
                break;
            case "3":
                desc = "已开户，待激活";
                break;
            case "4":
                desc = "已激活，待绑定电子账户";
                break;
            default:
                desc = "未开户";
        }
        return map("state", account.state, "stateDesc", desc);
    }

    // ---- money, in cents ----

    /** Yuan to cents; -1 for text that is not an amount of at most two decimals. */
    static long cents(String yuan) {
        try {
            BigDecimal value = new BigDecimal(yuan.trim());
            if (value.signum() < 0 || value.scale() > 2 && value.stripTrailingZeros().scale() > 2) {
                return -1;
            }
            return value.movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static long balance(User user) {
        return Math.round(user.Balance * 100);
    }

    private static void move(User user, long cents) {
        user.Balance = (balance(user) + cents) / 100.0;
    }

    private static String digits(int n) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < n; i++) {
            text.append(RANDOM.nextInt(10));
        }
        return text.toString();
    }

    private static void record(Account account, String payee, long paid, long order, long off,
                               String typeName, String desc, String stateName, String sign) {
        Record row = new Record();
        row.payeeInfoName = payee;
        row.successTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".0";
        row.amount = yuan(order);
        row.coupon_amount = yuan(paid);
        row.offsAmt = yuan(off);
        row.typeName = typeName;
        row.desc = desc;
        row.orderState = "1";
        row.orderStateName = stateName;
        row.orderNoFlx = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + digits(6);
        row.originalOrderNo = digits(16);
        row.amountOpreation = sign;
        account.orders.add(0, row);
    }

    // ---- members ----

    private Account account(User user) {
        Account account = accounts.get(user.UID);
        if (account == null) {
            account = new Account();
            accounts.put(user.UID, account);
        }
        return account;
    }

    /** Checks a trade password; a wrong one counts, and the fifth locks payments. Null when right. */
    private JsonObject checkPassword(User user, Account account, String password) {
        if (account.wrongPasswords >= MAX_WRONG_PASSWORDS) {
            return fail("900033", "密码错误次数已达上限，账户已被锁定");
        }
        if (!user.tradePassword.isEmpty() && user.tradePassword.equals(password)) {
            account.wrongPasswords = 0;
            return null;
        }
        account.wrongPasswords++;
        if (account.wrongPasswords >= MAX_WRONG_PASSWORDS) {
            return fail("900033", "密码错误次数已达上限，账户已被锁定");
        }
        return fail("900034", "支付密码错误，还可输入" + (MAX_WRONG_PASSWORDS - account.wrongPasswords) + "次");
    }

    private Bin bin(String cardNo) {
        if (cardNo.matches("\\d{16,19}")) {
            for (Bin bin : data.bins) {
                if (cardNo.startsWith(bin.bin)) {
                    return bin;
                }
            }
        }
        return null;
    }

    /** What an endpoint of a logged-in member does. */
    private interface MemberHandler {
        Object handle(Req r, User user, Account account) throws Exception;
    }

    private Backend.Handler member(MemberHandler handler) {
        return r -> {
            User user = store.session(r.token());
            if (user == null) {
                return fail("9998", "登录已失效，请重新登录");
            }
            synchronized (store) {
                return handler.handle(r, user, account(user));
            }
        };
    }

    /** Like member(), for accounts that are open (state 2). */
    private Backend.Handler open(MemberHandler handler) {
        return member((r, user, account) -> account.state.equals("2")
                ? handler.handle(r, user, account) : fail("9004", "请先开通银联二维码支付"));
    }

    private void routes(Backend b) {
        // Shared by every screen that asks for the trade password (utils.InputPsw).
        b.route("POST", "/appshop/querymytradepassword", true, member((r, user, account) ->
                user.IsSetTradePassWord && !user.tradePassword.isEmpty()
                        ? fail("0000", "已设置支付密码") : fail("9001", "未设置支付密码")));

        b.route("GET", "/appshop/citic/unionpay/queyaccountstate", true, member((r, user, account) ->
                reply("0000", "查询成功", state(account))));

        b.route("GET", "/appshop/appopenunionpay", false, r ->
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>开通银联二维码支付</title></head><body>"
                        + "<h1>开通银联二维码支付</h1><p>开通后可出示付款码或扫描商户收款码付款。</p>"
                        + "<button onclick=\"Native.webUnionPay()\">立即开通</button></body></html>");

        openingRoutes(b);
        codeRoutes(b);
        orderRoutes(b);
        purseRoutes(b);
    }

    // ---- opening the account, binding the card ----

    private void openingRoutes(Backend b) {
        b.route("POST", "/appshop/citic/unionpay/uploadidcard", true, member((r, user, account) -> {
            String side = r.rsa("side");
            if (!side.equals("front") && !side.equals("back")) {
                return fail("9001", "参数有误");
            }
            try {
                if (java.util.Base64.getDecoder().decode(r.param("img")).length == 0) {
                    return fail("9001", "请上传身份证照片");
                }
            } catch (IllegalArgumentException e) {
                return fail("9001", "照片格式有误");
            }
            String imgUrl = "Storage/idcard/" + user.UID + "_" + side + "_" + digits(8) + ".jpg";
            account.images.add(imgUrl);
            return reply("0000", "上传成功", map("imgUrl", imgUrl));
        }));

        Backend.Handler card = member((r, user, account) -> {
            Bin bin = bin(r.rsa("cardNo"));
            if (bin == null) {
                return Backend.rcode("9001", "无法识别的银行卡", "");
            }
            JsonObject found = map("cardType", bin.cardType, "bankName", bin.bank, "phoneNo", user.Cellphone);
            return Backend.rcode("000000", "查询成功", found);
        });
        b.route("GET", "/appshop/unionpay/card", true, card);

        b.route("POST", "/appshop/citic/unionpay/checkopenaccount", true, member((r, user, account) -> {
            if (!account.state.equals("0") && !account.state.equals("1")) {
                return fail("9005", "您已开户，无需重复开户");
            }
            String name = r.rsa("cstName");
            String ctfNo = r.rsa("ctfNo").toUpperCase();
            String endDate = r.rsa("ctfEndDate").replaceAll("[^0-9长期]", "");
            String mobile = r.rsa("mobile");
            String accNo = r.rsa("accNo");
            // A card passes as soon as it has 16 to 19 digits and begins with a prefix from the
            // bin table; the stub does not check the card's check digit and asks no bank whether
            // the card exists.
            Bin bin = bin(accNo);
            if (name.isEmpty()) {
                return fail("9001", "持卡人姓名不能为空");
            } else if (!ctfNo.matches("\\d{17}[\\dX]")) {
                return fail("9001", "身份证号码有误");
            } else if (!endDate.equals("长期") && (!endDate.matches("\\d{8}")
                    || endDate.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) < 0)) {
                return fail("9001", "身份证已过期或有效日期有误");
            } else if (!mobile.matches("1\\d{10}")) {
                return fail("9001", "手机号有误");
            } else if (bin == null || !bin.cardType.equals("01")) {
                return fail("9001", "请使用借记卡开户");
            } else if (!account.images.contains(r.rsa("frontImg")) || !account.images.contains(r.rsa("reverseImg"))) {
                return fail("9001", "请上传身份证正反面照片");
            }
            // No bank checks that the name, ID number, mobile and card belong together. In this
            // stub, any values that pass the format checks above are accepted.
            account.opening = new HashMap<>();
            account.opening.put("RAMTOKEN", digits(20));
            account.opening.put("name", name);
            account.opening.put("ctfNo", ctfNo);
            account.opening.put("mobile", mobile);
            account.opening.put("accNo", accNo);
            account.opening.put("bank", bin.bank);
            return reply("0000", "校验通过", map("RAMTOKEN", account.opening.get("RAMTOKEN")));
        }));

        b.route("GET", "/appshop/citic/unionpay/sendmsg", true, member((r, user, account) -> {
            Map<String, String> opening = account.opening;
            if (opening == null || !opening.get("accNo").equals(r.rsa("accNo"))
                    || !opening.get("mobile").equals(r.rsa("mobile")) || !opening.get("ctfNo").equals(r.rsa("ctfNo"))) {
                return fail("9001", "请先校验开户信息");
            }
            // The code goes through store.sendCode, not through a bank's text-message service, and
            // DYNPWDID is random digits that only this class checks later.
            store.sendCode(opening.get("mobile"));
            opening.put("DYNPWDID", digits(12));
            return reply("0000", "验证码已发送", map("DYNPWDID", opening.get("DYNPWDID")));
        }));

        b.route("POST", "/appshop/citic/unionpay/applyciticcard", true, member((r, user, account) -> {
            Map<String, String> opening = account.opening;
            long free = cents(r.rsa("freeAmount"));
            if (opening == null || !opening.get("RAMTOKEN").equals(r.rsa("openQueryId"))
                    || !opening.get("accNo").equals(r.rsa("priAccNo")) || !opening.get("ctfNo").equalsIgnoreCase(r.rsa("certifId"))) {
                return fail("9001", "请先校验开户信息");
            } else if (!r.rsa("msgRltId").equals(opening.get("DYNPWDID")) || !store.checkCode(opening.get("mobile"), r.rsa("msgCode"))) {
                return fail("9002", "验证码有误");
            } else if (free < 0) {
                return fail("9001", "免密金额有误");
            }
            account.state = "3";
            account.name = opening.get("name");
            account.ctfNo = opening.get("ctfNo");
            account.mobile = opening.get("mobile");
            account.cardNo = opening.get("accNo");
            account.bankName = opening.get("bank");
            account.freeAmount = yuan(free);
            account.opening = null;
            return fail("0000", "开户成功");
        }));

        b.route("POST", "/appshop/citic/unionpay/accountactivity", true, member((r, user, account) -> {
            if (account.state.equals("3")) {
                // Here the amount is only checked to be a positive number of cents. Nothing is
                // moved from the card and the member's Balance stays the same, so any positive
                // tranAmt activates the account.
                if (cents(r.rsa("tranAmt")) <= 0) {
                    return fail("9001", "激活金额有误");
                }
                // The amount is a transfer from the bound card, which activates the account.
                account.state = "4";
            }
            return reply("0000", "查询成功", state(account));
        }));

        b.route("POST", "/appshop/citic/unionpay/bindeaccno", true, member((r, user, account) -> {
            if (!account.state.equals("4")) {
                return fail("9006", "当前状态不能绑定电子账户");
            }
            // Binding the electronic account changes only the state; no account number is created
            // or stored.
            account.state = "2";
            return fail("0000", "绑定成功");
        }));

        // The older binding (AddBankCardActivity, SignBankCardActivity): no ID photos, one code.
        b.route("*", "/appshop/unionpay/validatecode", true, member((r, user, account) -> {
            Bin bin = bin(r.rsa("accNo"));
            String mobile = r.rsa("mobile");
            if (bin == null || !bin.cardType.equals("01")) {
                return fail("9001", "请使用借记卡");
            } else if (!mobile.matches("1\\d{10}")) {
                return fail("9001", "手机号有误");
            }
            store.sendCode(mobile);
            return fail("0000", "验证码已发送");
        }));

        b.route("*", "/appshop/unionpay/applycard", true, member((r, user, account) -> {
            String accNo = r.rsa("accNo");
            String mobile = r.rsa("mobile");
            Bin bin = bin(accNo);
            if (!account.state.equals("0") && !account.state.equals("1")) {
                return fail("9005", "您已绑定银行卡");
            } else if (r.rsa("cstName").isEmpty() || !r.rsa("ctfNo").toUpperCase().matches("\\d{17}[\\dX]")) {
                return fail("9001", "持卡人信息有误");
            } else if (bin == null || !bin.cardType.equals("01")) {
                return fail("9001", "请使用借记卡");
            } else if (!store.checkCode(mobile, r.rsa("code"))) {
                return fail("9002", "验证码有误");
            }
            account.state = "3";
            account.name = r.rsa("cstName");
            account.ctfNo = r.rsa("ctfNo").toUpperCase();
            account.mobile = mobile;
            account.cardNo = accNo;
            account.bankName = bin.bank;
            return fail("0000", "绑定成功，请签约");
        }));

        b.route("*", "/appshop/unionpay/signcontract", true, member((r, user, account) -> {
            if (account.state.equals("2")) {
                return fail("0000", "已签约");
            } else if (!account.state.equals("3")) {
                return fail("9007", "请先绑定银行卡");
            }
            account.state = "2";
            return fail("0000", "签约成功");
        }));
    }

    // ---- payment codes (the member's code, scanned by a till) ----

    private Code code(Req r, String name, User user) {
        Code code = codes.get(r.rsa(name));
        return code != null && code.user == user ? code : null;
    }

    private JsonObject settle(Code code, Account account) {
        long amount = cents(code.amount);
        if (balance(code.user) < amount) {
            return fail("9003", "余额不足");
        }
        move(code.user, -amount);
        record(account, code.merName, amount, amount, 0, "付款码支付", "", "支付成功", "-");
        code.state = "PAID";
        return fail("0000", "支付成功");
    }

    private void codeRoutes(Backend b) {
        Backend.Handler apply = open((r, user, account) -> {
            codes.values().removeIf(old -> old.user == user && old.state.equals("WAITING"));
            String qrNo;
            do {
                qrNo = "62" + digits(17);
            } while (codes.containsKey(qrNo));
            codes.put(qrNo, new Code(user));
            return reply("0000", "申请成功", map("qrNo", qrNo));
        });
        b.route("POST", "/appshop/citic/unionpay/applyqrno", true, apply);
        b.route("POST", "/appshop/unionpay/applyqrno", true, apply);

        Backend.Handler status = member((r, user, account) -> {
            Code code = code(r, "qrCode", user);
            if (code == null) {
                return fail("9001", "付款码无效");
            }
            switch (code.state) {
                case "PAID":
                    return reply("0000", "交易结束", map("rsgMsg", "支付成功", "merName", code.merName,
                            "txnAmount", code.amount, "type", "", "offsAmt", "", "origTxnAmt", ""));
                case "PENDING":
                    return fail("9999", "请输入支付密码");
                case "CANCELLED":
                    return fail("0000", "交易已取消");
                default:
                    return fail("0000", "等待付款");
            }
        });
        b.route("POST", "/appshop/citic/unionpay/paystatus", true, status);
        b.route("POST", "/appshop/unionpay/paystatus", true, status);

        b.route("POST", "/appshop/citic/unionpay/synbescantradestate", true, member((r, user, account) -> {
            Code code = code(r, "qrNo", user);
            if (code == null || !code.state.equals("PENDING")) {
                return fail("9001", "交易不存在");
            }
            JsonObject wrong = checkPassword(user, account, r.rsa("tradePassword"));
            return wrong != null ? wrong : settle(code, account);
        }));

        b.route("POST", "/appshop/citic/unionpay/cancelback", true, member((r, user, account) -> {
            Code code = code(r, "qrNo", user);
            if (code == null || !code.state.equals("PENDING")) {
                return fail("9001", "交易不存在");
            }
            code.state = "CANCELLED";
            return fail("0000", "交易已取消");
        }));

        // The till of a merchant that scans a member's payment code (not called by the app).
        b.route("*", "/pos/charge", false, r -> {
            synchronized (store) {
                Code code = codes.get(r.param("qrNo"));
                long amount = cents(r.param("amount"));
                String merName = r.param("merName").isEmpty() ? "银联商户" : r.param("merName");
                if (code == null || !code.state.equals("WAITING")) {
                    return fail("9001", "付款码无效");
                } else if (amount <= 0) {
                    return fail("9001", "金额有误");
                }
                code.amount = yuan(amount);
                code.merName = merName;
                Account account = account(code.user);
                // The till decides alone whether the password is needed: an amount above
                // freeAmount waits in PENDING, and anything at or below it is taken from Balance
                // at once without the member confirming.
                if (amount > cents(account.freeAmount)) {
                    code.state = "PENDING";
                    return fail("0000", "等待用户输入支付密码");
                }
                JsonObject paid = settle(code, account);
                if (!paid.get("rcode").getAsString().equals("0000")) {
                    code.amount = null;
                }
                return paid;
            }
        });
    }

    // ---- C2B orders (the member scans a merchant's code) ----

    private void orderRoutes(Backend b) {
        b.route("GET", "/appshop/unionpay/queryorder", true, open((r, user, account) -> {
            String qrCode = r.rsa("qrCode");
            for (Merchant merchant : data.merchants) {
                if (merchant.qrCode.equals(qrCode)) {
                    String txnNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + digits(6);
                    orders.put(txnNo, new Order(user, merchant));
                    JsonObject order = map("txnNo", txnNo, "payeeInfo_name", merchant.name);
                    if (merchant.amount != null) {
                        order.addProperty("txnAmt", merchant.amount);
                    }
                    return reply("0000", "查询成功", order);
                }
            }
            return fail("9001", "无法识别的收款码");
        }));

        b.route("GET", "/appshop/unionpay/querymarker", true, open((r, user, account) -> {
            Order order = orders.get(r.rsa("txnNo"));
            long amount = cents(r.rsa("txnAmt"));
            if (order == null || order.user != user || amount <= 0) {
                return fail("9001", "订单不存在");
            }
            Activity activity = order.merchant.activity;
            if (activity == null || amount < cents(activity.min)) {
                order.couponInfo = null;
                return reply("8485", "暂无优惠活动", map("isValidatePwd", passwordNeeded(account, amount)));
            }
            long off = cents(activity.off);
            order.couponInfo = Backend.GSON.toJson(map("couponId", r.rsa("txnNo") + "01", "offstAmt", yuan(off)));
            return reply("0000", "查询成功", map("couponInfo", order.couponInfo, "type", activity.type,
                    "offstAmt", yuan(off), "typeName", activity.typeName, "desc", activity.desc,
                    "isValidatePwd", passwordNeeded(account, amount - off)));
        }));

        Backend.Handler payment = open((r, user, account) -> {
            Order order = orders.get(r.rsa("txnNo"));
            if (order == null || order.user != user) {
                return fail("9001", "订单不存在");
            } else if (order.paid) {
                return fail("9002", "订单已支付");
            }
            long paid = cents(r.rsa("txnAmt"));
            long total = r.rsa("origTxnAmt").isEmpty() ? paid : cents(r.rsa("origTxnAmt"));
            String couponInfo = URLDecoder.decode(r.rsa("couponInfo"), "UTF-8");
            Activity activity = order.merchant.activity;
            long off = 0;
            if (!couponInfo.isEmpty()) {
                if (!couponInfo.equals(order.couponInfo) || total < cents(activity.min)) {
                    return fail("9001", "优惠信息有误");
                }
                off = cents(activity.off);
            }
            if (paid <= 0 || total != paid + off
                    || order.merchant.amount != null && total != cents(order.merchant.amount)) {
                return fail("9001", "交易金额有误");
            }
            String password = r.rsa("tradePassword");
            if (!password.isEmpty() || paid > cents(account.freeAmount)) {
                JsonObject wrong = checkPassword(user, account, password);
                if (wrong != null) {
                    return wrong;
                }
            }
            if (balance(user) < paid) {
                return fail("9003", "余额不足");
            }
            move(user, -paid);
            order.paid = true;
            record(account, order.merchant.name, paid, total, off, off > 0 ? activity.typeName : "扫码支付",
                    off > 0 ? activity.desc : "", "支付成功", "-");
            return fail("0000", "支付成功");
        });
        b.route("POST", "/appshop/citic/unionpay/payment", true, payment);
        b.route("POST", "/appshop/unionpay/payment", true, payment);
    }

    private static String passwordNeeded(Account account, long cents) {
        return cents > cents(account.freeAmount) ? "1" : "0";
    }

    // ---- the coin purse: balance, records, top-up, free amount ----

    private void purseRoutes(Backend b) {
        Backend.Handler balance = open((r, user, account) ->
                reply("0000", "查询成功", map("balance", yuan(balance(user)))));
        b.route("GET", "/appshop/citic/unionpay/querybalance", true, balance);
        b.route("GET", "/appshop/unionpay/balance", true, balance);

        Backend.Handler list = open((r, user, account) -> {
            int page;
            int size;
            try {
                page = Integer.parseInt(r.rsa("pageNum"));
                size = Integer.parseInt(r.rsa("pageSize"));
            } catch (NumberFormatException e) {
                return fail("9001", "参数有误");
            }
            if (page < 1 || size < 1) {
                return fail("9001", "参数有误");
            }
            int from = Math.min((page - 1) * size, account.orders.size());
            List<Record> rows = new ArrayList<>(account.orders.subList(from, Math.min(from + size, account.orders.size())));
            return reply("0000", "查询成功", rows);
        });
        b.route("POST", "/appshop/citic/unionpay/orders", true, list);
        b.route("POST", "/appshop/unionpay/orders", true, list);

        b.route("GET", "/appshop/unionpay/facevalue", true, member((r, user, account) -> {
            JsonArray values = new JsonArray();
            data.faceValues.forEach(values::add);
            return reply("0000", "查询成功", values);
        }));

        b.route("GET", "/appshop/query/fee", false, r -> {
            Double rate = data.feeRates.get(r.param("orderType"));
            long amount = cents(r.param("amount"));
            if (rate == null) {
                return Backend.rcode("9001", "不支持的订单类型", "");
            } else if (amount <= 0) {
                return Backend.rcode("9001", "金额有误", "");
            }
            long fee = BigDecimal.valueOf(amount * rate).setScale(0, RoundingMode.HALF_UP).longValue();
            return Backend.rcode("000000", "查询成功", map("fee", yuan(fee)));
        });

        Backend.Handler recharge = open((r, user, account) -> {
            long amount = cents(r.rsa("amount"));
            if (amount <= 0) {
                return fail("9001", "充值金额有误");
            } else if (amount > 200000) {
                return fail("9001", "充值金额不能大于2000");
            }
            JsonObject wrong = checkPassword(user, account, r.rsa("rechargePassword"));
            if (wrong != null) {
                return wrong;
            }
            // The bound card pays the amount and the fee; the wallet gets the amount.
            move(user, amount);
            // The payee shown is the bank name plus the card's last four digits, read from the
            // stored card number; no bank transaction number is kept, and originalOrderNo is
            // random digits.
            record(account, account.bankName + "(" + account.cardNo.substring(account.cardNo.length() - 4) + ")",
                    amount, amount, 0, "充值", "", "充值成功", "+");
            return fail("0000", "充值成功");
        });
        b.route("GET", "/appshop/citic/unionpay/recharge", true, recharge);
        b.route("GET", "/appshop/unionpay/recharge", true, recharge);

        b.route("POST", "/appshop/citic/unionpay/setfreeamount", true, open((r, user, account) -> {
            long free = cents(r.rsa("freeAmount"));
            if (free < 0) {
                return fail("9001", "免密金额有误");
            }
            account.freeAmount = yuan(free);
            return fail("0000", "设置成功");
        }));
    }
}
