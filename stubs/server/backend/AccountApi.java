package backend;

import com.google.gson.JsonObject;

/**
 * Members and sessions: the start ad, login and logout, activation by SMS code, the login and
 * trade passwords, the member summary.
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
                member.addProperty("favoriteCount", String.valueOf(user.favoriteCount));
                member.addProperty("couponsCount", user.couponsCount);
                member.addProperty("Balance", String.format("%.2f", user.Balance));
                member.addProperty("IsOpenBalance", user.IsOpenBalance);
                member.addProperty("IsActive", user.IsActive);
                member.addProperty("IsSetTradePassWord", user.IsSetTradePassWord);
            }
            return Backend.result(member);
        });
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
