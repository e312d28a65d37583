/*
 * Registers the member and session handlers on a Backend: register must be called with it, wires
 * the login, logout, code, password-reset and member-summary endpoints itself, then the
 * registration, security, binding and member-page groups. Each handler reads its inputs with r.rsa
 * for app endpoints, or with r.param for actions and pages, and finds the member by account, by
 * phone or email through byContact, or by session token. It answers with Backend's rcode, status,
 * result or errorResponse shapes, or with an HTML page from WebApi.page. Codes sent by
 * store.sendCode and checked by store.checkCode gate registration, password resets, code login and
 * binding. Writes to User fields are made under synchronized(store), the lock byContact also holds
 * while scanning store.users. The points, mall and notices files are read once per register call
 * and served from memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Members and sessions: the start ad, login and logout, activation by SMS code, the login and
 * trade passwords, the member summary; registration, the SMS-code login, the forgotten password,
 * binding the phone and the email, the personal info, the prepaid account, points and notices.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Backend b) {
        final Store store = b.store;

        b.action("getStartAd", r -> {
            JsonObject ad = Store.read("start_ad.json", JsonObject.class);
            JsonObject client = ad.getAsJsonObject(r.param("Client"));
            JsonObject result = new JsonObject();
            result.addProperty("EnableAd", client != null);
            if (client != null) {
                result.addProperty("StartImg", r.base() + client.get("StartImg").getAsString());
                result.addProperty("ImgAdUrl", r.base() + client.get("ImgAdUrl").getAsString());
            }
            return Backend.result(result);
        });

        b.route("POST", "/appshop/login", true, r -> {
            User user = store.user(r.rsa("userName"));
            if (user == null || !user.password.equals(r.rsa("password"))) {
                return Backend.rcode("900034", "账号或密码错误", "");
            }
            return Backend.rcode("000000", "登录成功", loginData(user, store.login(user)));
        });

        b.route("POST", "/appshop/outlogin", true, r -> {
            store.logout(r.header("Authorization"));
            return Backend.rcode("000000", "退出成功", "");
        });

        b.route("POST", "/appshop/sendusercodenew", true, r -> {
            String phone = r.rsa("username");
            if (store.user(phone) == null) {
                return Backend.status(false, "该手机号未注册");
            }
            store.sendCode(phone);
            return Backend.status(true, "验证码已发送");
        });

        b.route("POST", "/appshop/validactivecode", true, r ->
                store.checkCode(r.rsa("mobile"), r.rsa("code"))
                        ? Backend.status(true, "验证成功") : Backend.status(false, "验证码有误"));

        b.route("POST", "/appshop/resetloginpasswordnew", true, r -> {
            User user = store.user(r.rsa("mobile"));
            String password = r.rsa("password");
            if (user == null || !store.checkCode(user.Cellphone, r.rsa("code"))) {
                return Backend.status(false, "验证码有误");
            }
            if (password.isEmpty()) {
                return Backend.status(false, "密码不能为空");
            }
            synchronized (store) {
                user.password = password;
                user.IsActive = true;
            }
            return Backend.status(true, "设置密码成功");
        });

        b.route("POST", "/appshop/resettradepassword", true, r -> {
            User user = store.user(r.rsa("mobile"));
            String tradePassword = r.rsa("tradePassword");
            if (user == null || !store.checkCode(user.Cellphone, r.rsa("code"))) {
                return Backend.status(false, "验证码有误");
            }
            if (!tradePassword.matches("\\d{6}")) {
                return Backend.status(false, "支付密码须为6位数字");
            }
            synchronized (store) {
                user.tradePassword = tradePassword;
                user.IsSetTradePassWord = true;
                user.IsActive = true;
            }
            return Backend.status(true, "支付密码设置完成");
        });

        b.action("getMember", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return Backend.errorResponse(107, "登录已失效，请重新登录");
            }
            JsonObject member = new JsonObject();
            synchronized (store) {
                member.addProperty("RealName", user.realName);
                member.addProperty("BirthDate", user.BirthDate);
                member.addProperty("GenderDesc", user.GenderDesc);
                member.addProperty("Cellphone", user.Cellphone);
                member.addProperty("picture", "");
                member.addProperty("comapnyName", user.ComapnyName);
                member.addProperty("accountName", user.AccountName);
                member.addProperty("favoriteCount", String.valueOf(user.favorites.size()));
                member.addProperty("couponsCount", WebApi.coupons(user));
                member.addProperty("Balance", String.format("%.2f", user.Balance));
                member.addProperty("IsOpenBalance", user.IsOpenBalance);
                member.addProperty("IsActive", user.IsActive);
                member.addProperty("IsSetTradePassWord", user.IsSetTradePassWord);
            }
            return Backend.result(member);
        });

        registration(b, store);
        security(b, store);
        binding(b, store);
        memberPages(b, store);
    }

    private static final String PHONE = "1\\d{10}";
    private static final String EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

    /** The member whose account name, phone or email this is, or null. */
    static User byContact(Store store, String text) {
        synchronized (store) {
            for (User user : store.users) {
                if (user.AccountName.equals(text) || user.Cellphone.equals(text) || user.email.equalsIgnoreCase(text)) {
                    return user;
                }
            }
        }
        return null;
    }

    /** {"Result":{"Success":..,"Message":..}} of the ashx operations. */
    private static JsonObject operation(boolean success, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("Success", success);
        result.addProperty("Message", message);
        return Backend.result(result);
    }

    /** Registration, the SMS-code login and the forgotten login password. */
    private static void registration(Backend b, Store store) {
        // mobileRegistered "0": a code for a phone not yet registered; "1": for a member's phone.
        Backend.Handler sendActiveCode = r -> {
            String phone = r.rsa("mobile");
            if (!phone.matches(PHONE)) {
                return Backend.status(false, "手机号码格式不正确");
            }
            boolean registered = store.user(phone) != null;
            if ("0".equals(r.rsa("mobileRegistered")) && registered) {
                return Backend.status(false, "该手机号已注册");
            }
            if ("1".equals(r.rsa("mobileRegistered")) && !registered) {
                return Backend.status(false, "该手机号未注册");
            }
            store.sendCode(phone);
            return Backend.status(true, "验证码已发送");
        };
        b.route("POST", "/appshop/sendactivecodenew", true, sendActiveCode);
        b.route("POST", "/appshop/sendactivecode", true, sendActiveCode);

        b.route("POST", "/appshop/processregiesternew", true, r -> {
            String phone = r.rsa("userName");
            String password = r.rsa("password");
            String realName = r.rsa("realName").trim();
            if (!store.checkCode(phone, r.rsa("code"))) {
                return Backend.status(false, "验证码有误");
            }
            if (password.length() < 6 || password.length() > 18) {
                return Backend.status(false, "密码位数不正确");
            }
            if (realName.isEmpty()) {
                return Backend.status(false, "请输入真实姓名");
            }
            synchronized (store) {
                if (store.user(phone) != null) {
                    return Backend.status(false, "该手机号已注册");
                }
                User user = new User();
                user.UID = String.valueOf(10001 + store.users.size());
                user.AccountName = phone;
                user.Cellphone = phone;
                user.password = password;
                user.realName = realName;
                user.IsActive = true;
                user.IsAgreePrivacy = false;
                store.users.add(user);
            }
            return Backend.status(true, "注册成功，请登录");
        });

        b.route("POST", "/appshop/sendloginbyidcode", true, r -> {
            User user = store.user(r.rsa("loginbyid"));
            if (user == null || user.Cellphone.isEmpty()) {
                return Backend.rcode("999999", user == null ? "账号不存在" : "该账号未绑定手机", "");
            }
            store.sendCode(user.Cellphone);
            return Backend.rcode("000000", "验证码已发送", "");
        });

        b.route("POST", "/appshop/freepwdlogin", true, r -> {
            User user = store.user(r.rsa("loginbyid"));
            if (user == null) {
                return Backend.rcode("999999", "账号不存在", "");
            }
            if (!store.checkCode(user.Cellphone, r.rsa("code"))) {
                return Backend.rcode("900035", "验证码有误", "");
            }
            return Backend.rcode("000000", "登录成功", loginData(user, store.login(user)));
        });

        b.route("POST", "/appshop/agreeprivacy", true, r -> {
            User user = store.session(r.rsa("sessionid"));
            if (user == null) {
                return Backend.rcode("9999", "登录已失效，请重新登录", "");
            }
            synchronized (store) {
                user.IsAgreePrivacy = true;
            }
            return Backend.rcode("0000", "已同意隐私政策", "");
        });

        b.route("POST", "/appshop/queryusercellphone", true, r -> {
            User user = byContact(store, r.rsa("userName"));
            if (user == null || user.Cellphone.isEmpty()) {
                return Backend.rcode("9999", user == null ? "该账号不存在" : "该账号未绑定手机", "");
            }
            JsonObject data = new JsonObject();
            data.addProperty("CellPhone", user.Cellphone);
            return Backend.rcode("0000", "", data);
        });

        b.action("VerficationPhoneOrEmail", r -> {
            String value = r.param("value");
            if (byContact(store, value) == null) {
                return operation(false, "该账号不存在");
            }
            store.sendCode(value);
            return operation(true, "验证码已发送");
        });

        b.action("ChangePassword", r -> {
            User user = byContact(store, r.param("userName"));
            String password = r.param("password");
            if (user == null) {
                return operation(false, "该账号不存在");
            }
            if (!store.checkCode(r.param("userName"), r.param("verifyCode"))) {
                return operation(false, "验证码有误");
            }
            if (!password.equals(r.param("againPassword"))) {
                return operation(false, "两次输入的密码不一致");
            }
            if (password.length() < 6 || password.length() > 18) {
                return operation(false, "密码位数不正确");
            }
            synchronized (store) {
                user.password = password;
            }
            return operation(true, "密码重置成功");
        });
    }

    /**
     * The trade and login passwords of a logged-in member: the app's endpoints and the pages with
     * a form (spa/user/modifyTradePassword, spa/user/modifyPassword) that post to the same change.
     */
    private static void security(Backend b, Store store) {
        b.route("POST", "/appshop/modifytradepassword", true, r ->
                changePassword(store, store.session(r.token()), true, r.rsa("oldTradePassword"), r.rsa("tradePassword")));

        b.route("POST", "/appshop/modifyloginpassword", true, r ->
                changePassword(store, store.session(r.token()), false, r.rsa("oldPassword"), r.rsa("password")));

        passwordPage(b, store, "/spa/user/modifytradepassword", "modifyTradePassword", "修改交易密码", true);
        passwordPage(b, store, "/spa/user/modifypassword", "modifyPassword", "修改登录密码", false);

        b.route("GET", "/spa/user/safe", false, r -> {
            User user = store.session(r.token());
            if (user == null) {
                return WebApi.page("账号安全", "<p>请先登录</p>");
            }
            String session = "?sessionid=" + WebApi.esc(r.token());
            synchronized (store) {
                return WebApi.page("账号安全", "<p>登录密码：已设置 <a href='modifyPassword" + session + "'>修改</a></p><p>交易密码："
                        + (user.IsSetTradePassWord ? "已设置 <a href='modifyTradePassword" + session + "'>修改</a>" : "未设置")
                        + "</p><p>绑定手机：" + (user.Cellphone.isEmpty() ? "未绑定" : user.Cellphone)
                        + "</p><p>绑定邮箱：" + (user.email.isEmpty() ? "未绑定" : WebApi.esc(user.email)) + "</p>");
            }
        });
    }

    /** Changes the login or trade password once the old one is checked; the reply of the app's endpoints. */
    private static JsonObject changePassword(Store store, User user, boolean trade, String old, String password) {
        if (user == null) {
            return Backend.status(false, "登录已失效，请重新登录");
        }
        synchronized (store) {
            if (trade) {
                if (user.tradePassword.isEmpty() || !user.tradePassword.equals(old)) {
                    return Backend.status(false, "原支付密码错误");
                }
                if (!password.matches("\\d{6}")) {
                    return Backend.status(false, "支付密码须为6位数字");
                }
                user.tradePassword = password;
                return Backend.status(true, "支付密码修改成功");
            }
            if (!user.password.equals(old)) {
                return Backend.status(false, "原登录密码错误");
            }
            if (password.length() < 6 || password.length() > 18) {
                return Backend.status(false, "密码位数不正确");
            }
            user.password = password;
        }
        return Backend.status(true, "登录密码修改成功");
    }

    /** A page with a form of the old and the new password; its post changes the password and tells how it went. */
    private static void passwordPage(Backend b, Store store, String path, String name, String title, boolean trade) {
        b.route("*", path, false, r -> {
            User user = store.session(r.token());
            if (user == null) {
                return WebApi.page(title, "<p>请先登录</p>");
            }
            String message = "";
            if (r.method.equals("POST")) {
                JsonObject status = changePassword(store, user, trade, r.param("oldPassword"), r.param("password"))
                        .getAsJsonObject("data");
                if (status.get("Status").getAsBoolean()) {
                    return WebApi.page(title, "<p>" + status.get("Msg").getAsString() + "</p>");
                }
                message = "<p>" + status.get("Msg").getAsString() + "</p>";
            }
            String input = trade ? "type='password' maxlength='6'" : "type='password'";
            return WebApi.page(title, message + "<form method='post' action='" + name + "?sessionid=" + WebApi.esc(r.token()) + "'>"
                    + "<p>原密码 <input name='oldPassword' " + input + "></p><p>新密码 <input name='password' " + input + "></p>"
                    + "<button type='submit'>确定</button></form>");
        });
    }

    /** Binding and rebinding the phone and the email of a logged-in member. */
    private static void binding(Backend b, Store store) {
        b.action("GetCellPhoneAndEmail", r -> {
            User user = store.session(r.param("SessionID"));
            JsonObject result = new JsonObject();
            result.addProperty("Status", String.valueOf(user != null));
            if (user == null) {
                JsonObject reply = Backend.result(result);
                reply.addProperty("Msg", "登录已失效，请重新登录");
                return reply;
            }
            synchronized (store) {
                result.addProperty("cellphone", user.Cellphone);
                result.addProperty("email", user.email);
            }
            return Backend.result(result);
        });

        // A code to the phone or email the member has bound (the first step of a rebind).
        b.route("POST", "/appshop/verficationphoneoremail", true, r -> {
            User user = store.session(r.token());
            String text = r.rsa("text");
            if (user == null) {
                return Backend.status(false, "登录已失效，请重新登录");
            }
            if (text.isEmpty() || !(text.equals(user.Cellphone) || text.equalsIgnoreCase(user.email))) {
                return Backend.status(false, "与已绑定的手机或邮箱不符");
            }
            store.sendCode(text);
            return Backend.status(true, "验证码已发送");
        });

        b.route("POST", "/appshop/validverfication", true, r ->
                store.checkCode(r.rsa("text"), r.rsa("code"))
                        ? Backend.status(true, "验证成功") : Backend.status(false, "验证码有误"));

        // A code to a phone or email to be bound, which no other member may hold.
        b.route("POST", "/appshop/verficationphoneoremailnovalid", true, r -> {
            User user = store.session(r.token());
            String text = r.rsa("text");
            if (user == null) {
                return Backend.status(false, "登录已失效，请重新登录");
            }
            if (!text.matches(PHONE) && !text.matches(EMAIL)) {
                return Backend.status(false, "手机号或邮箱格式不正确");
            }
            User holder = byContact(store, text);
            if (holder != null && holder != user) {
                return Backend.status(false, "该手机号或邮箱已被其他账号绑定");
            }
            store.sendCode(text);
            return Backend.status(true, "验证码已发送");
        });

        b.route("POST", "/appshop/bindphoneoremail", true, r -> {
            User user = store.session(r.token());
            String text = r.rsa("text");
            if (user == null) {
                return Backend.status(false, "登录已失效，请重新登录");
            }
            if (!store.checkCode(text, r.rsa("verifyCode"))) {
                return Backend.status(false, "验证码有误");
            }
            User holder = byContact(store, text);
            if (holder != null && holder != user) {
                return Backend.status(false, "该手机号或邮箱已被其他账号绑定");
            }
            synchronized (store) {
                if (text.matches(PHONE)) {
                    user.Cellphone = text;
                } else {
                    user.email = text;
                }
            }
            return Backend.status(true, "绑定成功");
        });
    }

    /** The personal info, the prepaid account, points and notices of a logged-in member. */
    private static void memberPages(Backend b, Store store) {
        b.action("UpdateMemberInfo", r -> {
            User user = store.session(r.token());
            if (user == null) {
                return Backend.errorResponse(107, "登录已失效，请重新登录");
            }
            String realName = r.param("RealName").trim();
            String gender = r.param("GenderDesc");
            String birthDate = r.param("BirthDate");
            if (realName.isEmpty()) {
                return operation(false, "姓名不能为空");
            }
            if (!gender.matches("男|女|") || !birthDate.matches("(\\d{4}-\\d{2}-\\d{2})?")) {
                return operation(false, "性别或生日有误");
            }
            synchronized (store) {
                user.realName = realName;
                user.GenderDesc = gender;
                user.BirthDate = birthDate;
            }
            return operation(true, "修改成功");
        });

        b.action("AdvanceOpen", r -> {
            User user = store.session(r.param("SessionID"));
            if (user == null) {
                return Backend.errorResponse(107, "登录已失效，请重新登录");
            }
            String password = r.param("password");
            synchronized (store) {
                if (!user.IsOpenBalance) {
                    if (password.length() < 6) {
                        return Backend.errorResponse(101, "预付款密码不能少于6位");
                    }
                    user.advancePassword = password;
                    user.IsOpenBalance = true;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("IsOpenBalance", true);
            return Backend.result(result);
        });

        final JsonObject points = Store.read("acct_points.json", JsonObject.class);
        b.action("GetPointList", r -> {
            User user = store.session(r.param("SessionID"));
            if (user == null) {
                return Backend.errorResponse(107, "登录已失效，请重新登录");
            }
            JsonArray all = points.has(user.AccountName) ? points.getAsJsonArray(user.AccountName) : new JsonArray();
            int page = Math.max(1, r.param("pageNumber").matches("\\d+") ? Integer.parseInt(r.param("pageNumber")) : 1);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
                data.add(all.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("Points", String.valueOf(total(all)));
            result.addProperty("TotalCount", all.size());
            result.addProperty("CurrentCount", data.size());
            result.add("Data", data);
            return Backend.result(result);
        });

        // The points mall: its items (data/acct_mall.json) beside the member's points.
        final JsonArray mall = Store.read("acct_mall.json", JsonArray.class);
        b.route("GET", "/spa/pointmall", false, r -> {
            User user = store.session(r.token());
            if (user == null) {
                return WebApi.page("积分商城", "<p>请先登录</p>");
            }
            StringBuilder body = new StringBuilder("<p>我的积分：")
                    .append(points.has(user.AccountName) ? total(points.getAsJsonArray(user.AccountName)) : 0).append("</p>");
            for (JsonElement e : mall) {
                JsonObject item = e.getAsJsonObject();
                body.append("<div><h4>").append(WebApi.esc(item.get("Name").getAsString())).append("</h4><p>")
                        .append(item.get("Points").getAsInt()).append("积分</p></div>");
            }
            return WebApi.page("积分商城", body.toString());
        });

        final JsonArray notices = Store.read("acct_messages.json", JsonArray.class);
        b.action("GetMessageList", r -> store.session(r.token()) == null
                ? Backend.errorResponse(107, "登录已失效，请重新登录") : Backend.result(notices));
    }

    /** The sum of a member's points history. */
    private static int total(JsonArray history) {
        int total = 0;
        for (JsonElement point : history) {
            total += point.getAsJsonObject().get("Point").getAsInt();
        }
        return total;
    }

    /** The member object of a login reply (the app's UserInfoVo). */
    static JsonObject loginData(User user, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("UID", user.UID);
        data.addProperty("GradeId", user.GradeId);
        data.addProperty("AccountName", user.AccountName);
        data.addProperty("Cellphone", user.Cellphone);
        data.addProperty("realName", user.realName);
        data.addProperty("ComapnyName", user.ComapnyName);
        data.addProperty("SessionToken", token);
        data.addProperty("Cookie", token);
        data.addProperty("IsActive", user.IsActive);
        data.addProperty("IsSetTradePassWord", user.IsSetTradePassWord);
        data.addProperty("IsAgreePrivacy", user.IsAgreePrivacy);
        return data;
    }
}
