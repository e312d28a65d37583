package com.obvonor.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.entities.UserInfoVo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.Dispatcher;
import butterknife.internal.DebouncingOnClickListener;
import backend.User;

/**
 * Base of the app's tests: the stand-in backend runs in this process, the app starts from
 * HiApplication, and replies are awaited by running the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    private static final AtomicInteger MEMBERS = new AtomicInteger();
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    /**
     * ButterKnife lets one click through at a time and re-enables clicks from a message that a
     * test may leave in the main looper; each test starts as a new process would.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (at most 10 s of real time). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** Waits until no request of the app is in flight and its replies have been handled. */
    protected static void settle() {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClassName("com.obvonor.mobile", type.getName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(controller);
        return controller.get();
    }

    /** Closes the test's screens, so that their timers and polls end with the test. */
    @After
    public void closeScreens() {
        for (int i = LAUNCHED.size() - 1; i >= 0; i--) {
            try {
                LAUNCHED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that already finished itself
            }
        }
        LAUNCHED.clear();
    }

    /** Waits for the activity to start another screen and returns its intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a toast and returns its text. */
    protected static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** A new active member of its own (trade password 123456) with this balance, logged in. */
    protected static User newMember(double balance) {
        User user = new User();
        int n = MEMBERS.incrementAndGet();
        user.UID = "m" + n + "-" + System.nanoTime();
        user.AccountName = user.UID;
        user.password = "member123";
        user.Cellphone = "137" + String.format("%08d", n);
        user.realName = "王五";
        user.IsActive = true;
        user.IsSetTradePassWord = true;
        user.tradePassword = "123456";
        user.Balance = balance;
        backend.store.addUser(user);
        loginAs(user.AccountName);
        return user;
    }

    /** Logs the account in at the backend and stores the session as the login screen does. */
    protected static UserInfoVo loginAs(String account) {
        User user = backend.store.user(account);
        UserInfoVo vo = new UserInfoVo();
        vo.UID = user.UID;
        vo.AccountName = user.AccountName;
        vo.Cellphone = user.Cellphone;
        vo.realName = user.realName;
        vo.IsActive = user.IsActive;
        vo.IsSetTradePassWord = user.IsSetTradePassWord;
        vo.SessionToken = backend.store.login(user);
        vo.Cookie = vo.SessionToken;
        Preferences.setMemberinfo(vo);
        Preferences.setAccessToken(vo.SessionToken);
        Preferences.setAccountName(vo.AccountName);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", vo.SessionToken);
        OkGo.getInstance().addCommonHeaders(headers);
        return vo;
    }
}
