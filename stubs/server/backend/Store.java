package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's state, in memory: members, sessions and the SMS codes sent per phone.
 */
public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private String lastCode;

    Store() {
        users.addAll(Arrays.asList(read("users.json", User[].class)));
    }

    static <T> T read(String file, Class<T> type) {
        try (Reader in = Files.newBufferedReader(Paths.get(Backend.DIR, "data", file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data/" + file, e);
        }
    }

    /** The member with this account name or phone, or null. */
    public synchronized User user(String accountOrPhone) {
        for (User user : users) {
            if (user.AccountName.equals(accountOrPhone) || user.Cellphone.equals(accountOrPhone)) {
                return user;
            }
        }
        return null;
    }

    /** Adds a member (as a sign-up would) and returns it. */
    public synchronized User addUser(User user) {
        users.add(user);
        return user;
    }

    /** Opens a session for the member and returns its token. */
    public synchronized String login(User user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        sessions.put(token, user);
        return token;
    }

    /** The member of a session token, or null. */
    public synchronized User session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** Makes a new six-digit code for the phone and writes it to the log, as an SMS would. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        lastCode = code;
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to any phone (what the start types for @sms). */
    public synchronized String lastCode() {
        return lastCode;
    }

    /** The last code sent to the phone (what its owner reads in the SMS). */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    public synchronized boolean checkCode(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(phone));
    }

    /**
     * Takes an amount from the member's Balance when the trade password matches. Returns null,
     * or why the payment was refused.
     */
    public synchronized String pay(User user, String tradePassword, double amount) {
        if (!user.IsSetTradePassWord || !user.tradePassword.equals(tradePassword)) {
            return "支付密码错误";
        }
        if (amount > user.Balance) {
            return "余额不足";
        }
        user.Balance = Math.round((user.Balance - amount) * 100) / 100.0;
        return null;
    }
}
