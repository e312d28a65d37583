package com.obvonor.mobile.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.zxing.WriterException;
import com.obvonor.mobile.AppTest;
import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.ScanActivity;
import com.obvonor.mobile.utils.QRCodeUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import backend.User;

/** Helpers of the wallet's tests: screens that are closed after each test, the keypad, the till. */
public abstract class WalletTest extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen as launch() does; it is destroyed after the test (stopping its timers). */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClassName("com.obvonor.mobile", type.getName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * ButterKnife's debounced clicks stay off until the main looper runs the click's re-enabling
     * task; a test that ended right after a click leaves them off for the next (a new looper).
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void closeScreens() {
        idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        System.clearProperty(CaptureFragment.CAMERA_IMAGE);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Clears the toasts shown so far, so that toast() waits for the next one. */
    protected static void noToast() {
        ShadowToast.reset();
    }

    /** A PNG of a QR code holding the text. */
    protected static File qrImage(String text) throws IOException, WriterException {
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            QRCodeUtil.createQRCode(text, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the trade-password popup that follows the given one and types the password. */
    protected static PopupWindow typePassword(PopupWindow before, String password) {
        PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0] != before && popup[0].isShowing());
        View pad = popup[0].getContentView().findViewById(R.id.payBord);
        for (char digit : password.toCharArray()) {
            key((ViewGroup) pad, String.valueOf(digit)).performClick();
        }
        return popup[0];
    }

    private static Button key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) {
                return (Button) child;
            }
            if (child instanceof ViewGroup && key((ViewGroup) child, label) != null) {
                return key((ViewGroup) child, label);
            }
        }
        return null;
    }

    /** Lays the list out and taps the row at the adapter position. */
    protected static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pulls the list of a SmartRefreshLayout up past its end, which loads the next page. */
    protected static void pullUp(View refresh) {
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 4000);
        long now = SystemClock.uptimeMillis();
        float[] ys = {2000, 1980, 1500, 1500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], 500, ys[i], 0));
        }
    }

    /** Scans the QR code with the camera and returns what the scan screen starts. */
    protected Intent scan(String content) throws Exception {
        System.setProperty(CaptureFragment.CAMERA_IMAGE, qrImage(content).getAbsolutePath());
        Intent next = nextStarted(open(ScanActivity.class, new Intent()));
        System.clearProperty(CaptureFragment.CAMERA_IMAGE);
        return next;
    }

    /** The backend's address as the app has it. */
    protected static String appUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.app_url);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The till of a merchant scanning the member's payment code (the backend's /pos/charge). */
    protected static String tillCharges(String qrNo, String amount, String merchant) throws IOException {
        return request("POST", appUrl() + "pos/charge?qrNo=" + qrNo
                + "&amount=" + amount + "&merName=" + URLEncoder.encode(merchant, "UTF-8"));
    }

    /** The page at the address, as the backend serves it. */
    protected static String fetch(String url) throws IOException {
        return request("GET", url);
    }

    private static String request(String method, String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestMethod(method);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    protected static String balance(User user) {
        synchronized (backend.store) {
            return String.format("%.2f", user.Balance);
        }
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
