package com.obvonor.mobile.acct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.user.UserRegistActivity;
import com.obvonor.mobile.ui.activities.user.VerifyCodeActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import backend.User;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Helpers of the account tests: members of their own, registered through the app's screens, and
 * taps whose answer is a toast.
 */
abstract class AcctTest extends AppTest {

    /** Six characters that no SMS code (six digits) equals. */
    static final String NOT_A_CODE = "12345x";

    private static final AtomicInteger SERIAL = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A phone number no member has yet. */
    static String newPhone() {
        return String.format("1370%07d", SERIAL.incrementAndGet() % 10000000);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view once the last tap's debounce is over. */
    static void tap(Activity activity, int id) {
        idle();
        click(activity, id);
    }

    /** Taps the view and returns the toast that answers. */
    static String tapForToast(Activity activity, int id) {
        ShadowToast.reset();
        tap(activity, id);
        return toast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page that the backend serves at the webUrl of a web screen's intent. */
    static String page(Intent opened) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(opened.getStringExtra("webUrl")).build()).execute().body().string();
    }

    /** Taps the view that opens a web screen and returns its page. */
    static String openedPage(Activity activity, int id) throws IOException {
        tap(activity, id);
        return page(nextStarted(activity));
    }

    /** Registers a new member through the registration screens and returns it. */
    static User register(String phone, String password) {
        UserRegistActivity regist = launch(UserRegistActivity.class);
        type(regist, R.id.etUserName, phone);
        tap(regist, R.id.getVerifyCode);
        waitFor(() -> backend.store.code(phone) != null);
        type(regist, R.id.verify_code, backend.store.code(phone));
        tap(regist, R.id.btnLogin);
        Intent next = nextStarted(regist);
        VerifyCodeActivity verify = launch(VerifyCodeActivity.class, next);
        type(verify, R.id.etUserName, "王五");
        type(verify, R.id.password, password);
        type(verify, R.id.rePsw, password);
        tap(verify, R.id.btnLogin);
        waitFor(() -> backend.store.user(phone) != null);
        return backend.store.user(phone);
    }
}
