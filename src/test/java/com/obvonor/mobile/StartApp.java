package com.obvonor.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.ui.activities.AdvertisementActivity;
import com.obvonor.mobile.widgets.HiWebView;

import org.junit.Test;

import backend.Backend;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start (README, "Start"): the stand-in backend and the app from HiApplication and the
 * launcher, on a device of its own. Screens are stacked as a device stacks them: the covered one
 * pauses and stops, a finished one hands its result to the screen that started it for a result,
 * which then resumes. Optional steps (-Dsteps="account_edt=demo; password_edt=demo123; click
 * login_btn; tap 拼团; back") act on the shown dialog or popup first, then on the screen. After
 * each step it prints the screen shown, the texts of its visible views and the dialog or popup
 * over it; the last screen is written to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    /** A screen on the stack: its controller, the screen that started it and for which request. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** The screens, the shown one first. */
    private final LinkedList<Screen> screens = new LinkedList<>();
    private long clock = System.currentTimeMillis();

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend on http://127.0.0.1:" + Backend.PORT + "/, accounts in stubs/server/data/users.json");
        // The user allows what the app asks for (the taxi screens' location and calls).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE);
        screens.push(new Screen(Robolectric.buildActivity(AdvertisementActivity.class).setup(), null, -1));
        follow(500, 15000, false);
        print();
        try {
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (!step.isEmpty() && !screens.isEmpty()) {
                    System.out.println("[start] step: " + step);
                    act(step);
                    if (!screens.isEmpty()) {
                        print();
                    }
                }
            }
        } finally {
            picture();
        }
    }

    private void act(String step) throws Exception {
        if (step.equals("back")) {
            View window = window();
            if (window != null) {
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                top().onBackPressed();
            }
        } else if (step.matches("wait \\d+")) {
            follow(Long.MAX_VALUE, Long.parseLong(step.substring(5)) * 1000, true);
            return;
        } else if (step.startsWith("click ")) {
            View view = await(step, () -> view(step.substring(6).trim()));
            view.performClick();
        } else if (step.startsWith("tap ")) {
            String text = step.substring(4).trim();
            await(step, () -> tap(text) ? Boolean.TRUE : null);
        } else if (step.startsWith("js ")) {
            js(step.substring(3).trim());
        } else if (step.contains("=")) {
            String text = step.substring(step.indexOf('=') + 1).trim();
            TextView view = (TextView) await(step, () -> view(step.substring(0, step.indexOf('=')).trim()));
            view.setText(text.equals("@sms") ? backend.store.lastCode() : text);
        } else {
            throw new AssertionError("[start] stopped: no such step: " + step);
        }
        follow(1500, 15000, false);
    }

    private interface Lookup<T> {
        T find();
    }

    /** What the step needs, from the shown screen, or from one that opens within 15 s. */
    private <T> T await(String step, Lookup<T> lookup) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        T found = null;
        while (!screens.isEmpty() && (found = lookup.find()) == null && System.currentTimeMillis() < end) {
            follow(200, 200, false);
        }
        if (found == null) {
            print();
            throw new AssertionError("[start] stopped: step \"" + step + "\" finds nothing on "
                    + (screens.isEmpty() ? "no screen" : top().getClass().getSimpleName()));
        }
        return found;
    }

    /** The shown view with this id: in the dialog or popup, else on the screen. */
    private View view(String name) {
        Activity screen = top();
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        if (id == 0) {
            throw new AssertionError("[start] stopped: no view id " + name);
        }
        for (View root : roots()) {
            View view = find(root, v -> v.getId() == id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The dialog or popup shown over the screen, else the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        View window = window();
        if (window != null) {
            roots.add(window);
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** Taps the shown text, scrolling the lists to it where it is not on screen yet. */
    private boolean tap(String text) {
        for (View root : roots()) {
            if (tap(root, text) || scrollTo(root, root, text)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls each shown list under the view row by row until the text shows, and taps it. */
    private boolean scrollTo(View root, View view, String text) {
        if (!shown(view)) {
            return false;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int position = 0; position < list.getAdapter().getCount(); position++) {
                list.setSelection(position);
                run(50);
                if (tap(list, text)) {
                    return true;
                }
            }
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                if (list.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    list.scrollToPosition(position);
                }
                run(50);
                if (tap(list, text)) {
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollTo(root, ((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the shown view whose text is the given one: a list row by its list, else the view. */
    private static boolean tap(View view, String text) {
        if (!shown(view)) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View child = view;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(child);
                    return list.performItemClick(child, position, list.getItemIdAtPosition(position));
                }
                child = (View) parent;
            }
            for (View v = view; ; v = (View) v.getParent()) {
                if (v.isClickable() || !(v.getParent() instanceof View)) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Calls the shown web view's window.Native as the page's script would: js name('text', 1). */
    private void js(String call) throws Exception {
        Matcher m = Pattern.compile("(\\w+)\\s*\\((.*)\\)").matcher(call);
        if (!m.matches()) {
            throw new AssertionError("[start] stopped: js takes name(args), not " + call);
        }
        List<String> args = new ArrayList<>();
        Matcher arg = Pattern.compile("\\s*('([^']*)'|\"([^\"]*)\"|[^,]+)\\s*(,|$)").matcher(m.group(2));
        while (!m.group(2).trim().isEmpty() && arg.find() && arg.end() > arg.start()) {
            args.add(arg.group(2) != null ? arg.group(2) : arg.group(3) != null ? arg.group(3) : arg.group(1).trim());
            if (arg.end() == m.group(2).length()) {
                break;
            }
        }
        HiWebView web = (HiWebView) await("js " + call, () -> find(top().getWindow().getDecorView(), v -> v instanceof HiWebView));
        Object bridge = shadowOf(web).getJavascriptInterface(HiWebView.JS_NAME);
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(m.group(1)) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = method.getParameterTypes()[i] == int.class ? Integer.parseInt(args.get(i)) : args.get(i);
                }
                method.setAccessible(true);
                method.invoke(bridge, values);
                return;
            }
        }
        throw new AssertionError("[start] stopped: the page's Native has no " + m.group(1) + " of " + args.size() + " arguments");
    }

    /** The first shown view under this one that matches. */
    private static View find(View view, Predicate<View> match) {
        if (!shown(view)) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view is shown: visible, and not on a page that its ViewPager has scrolled away. */
    private static boolean shown(View view) {
        if (!view.isShown()) {
            return false;
        }
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View pager = (View) v.getParent();
            if (pager instanceof ViewPager && (v.getRight() <= pager.getScrollX() || v.getLeft() >= pager.getScrollX() + pager.getWidth())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stands in for the order page's script where the app calls into it: NativeSetPassword(p)
     * puts the trade password into the page's form, which posts it to the page's own address.
     * The reply page is loaded and its text printed.
     */
    private void pageScript() throws Exception {
        HiWebView web = (HiWebView) find(top().getWindow().getDecorView(), v -> v instanceof HiWebView);
        String script = web == null ? null : shadowOf(web).getLastEvaluatedJavascript();
        Matcher m = Pattern.compile("javascript:NativeSetPassword\\('(\\d*)'\\)").matcher(String.valueOf(script));
        if (!m.matches()) {
            return;
        }
        ReflectionHelpers.setField(shadowOf(web), "lastEvaluatedJavascript", null);
        String url = shadowOf(web).getLastLoadedUrl();
        String reply = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("tradePassword", m.group(1)).build()).build()).execute().body().string();
        web.loadDataWithBaseURL(url, reply, "text/html", "utf-8", null);
        System.out.println("[start]   the page posts its form: "
                + reply.replaceAll("(?s)<(title|script)>.*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
    }

    private Activity top() {
        return screens.peek().activity();
    }

    /** The top-most dialog or popup window shown over the screen, or null. */
    private View window() {
        List<View> views = ReflectionHelpers.getField(windowManager(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View root = views.get(i);
            if (root.isShown() && owner(root.getContext()) == top() && root != top().getWindow().getDecorView()) {
                return root;
            }
        }
        return null;
    }

    private static Object windowManager() {
        return ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(StartApp.class.getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
    }

    private static Activity owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Runs the main looper for this much real time, its clock kept in step with the real one. */
    private void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - clock)));
            clock = now;
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Lets the app run until it has been quiet (no request in flight, no screen opened or
     * closed) for the given time, or at most for the limit; opens each screen it starts and
     * closes finished ones. With each set, each screen that opens is printed.
     */
    private void follow(long quiet, long limit, boolean each) throws Exception {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + limit;
        while (!screens.isEmpty() && System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quiet) {
            run(20);
            Screen shown = screens.peek();
            openStarted();
            closeFinished();
            if (!screens.isEmpty()) {
                pageScript();
            }
            if (screens.peek() != shown) {
                quietSince = System.currentTimeMillis();
                if (each && !screens.isEmpty()) {
                    print();
                }
            } else if (requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
        }
        if (screens.isEmpty()) {
            System.out.println("[start] the app has closed its last screen");
        }
    }

    /** Opens the screens the app started since, in the order it started them. */
    private void openStarted() {
        LinkedList<IntentForResult> started = new LinkedList<>();
        IntentForResult next;
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            started.addFirst(next);
        }
        shadowOf(top()).clearNextStartedActivities();
        for (IntentForResult intent : started) {
            open(intent.intent, intent.requestCode);
        }
    }

    private void open(Intent intent, int requestCode) {
        Screen caller = screens.peek();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        ResolveInfo resolved = intent.getComponent() != null ? null
                : top().getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && (resolved == null || !resolved.activityInfo.packageName.equals(top().getPackageName()))) {
            System.out.println("[start] the app starts " + intent + (intent.getData() != null ? " " + intent.getData() : ""));
            if (requestCode >= 0) {
                pick(caller, intent, requestCode);
            }
            return;
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : resolved.activityInfo.name;
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (Screen screen : screens) {
                    if (type.isInstance(screen.activity())) {
                        for (Screen above : screens.subList(0, screens.indexOf(screen) + 1)) {
                            above.activity().finish();
                        }
                        break;
                    }
                }
            }
            if (caller != null && !caller.stopped) {
                caller.controller.pause();
            }
            screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), caller, requestCode));
            if (caller != null && !caller.stopped) {
                caller.controller.stop();
                caller.stopped = true;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A picker started for a result (a photo from the gallery, a file, the camera) answers with
     * the file that -Dpick.file names, or is cancelled without one (and any other, such as the
     * contacts, is cancelled).
     */
    private void pick(Screen caller, Intent intent, int requestCode) {
        String path = System.getProperty("pick.file", "");
        String type = String.valueOf(intent.getType()) + intent.getData();
        boolean image = type.contains("image") || Intent.ACTION_GET_CONTENT.equals(intent.getAction());
        Intent data = null;
        if (!path.isEmpty() && new File(path).isFile()) {
            try {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                    Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    Files.copy(new File(path).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    data = new Intent();
                } else if (image) {
                    data = new Intent().setData(Uri.fromFile(new File(path).getAbsoluteFile()));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.out.println("[start]   " + (data != null ? "answered with " + path : "cancelled"));
        shadowOf(caller.activity()).internalCallDispatchActivityResult(null, requestCode,
                data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** Closes finished screens; the one below a closed top gets its result and resumes. */
    private void closeFinished() {
        for (Iterator<Screen> it = screens.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            if (!screen.activity().isFinishing() && !screen.activity().isDestroyed()) {
                continue;
            }
            boolean wasTop = screen == screens.peek();
            it.remove();
            if (!screen.stopped && !screen.activity().isDestroyed()) {
                screen.controller.pause();
            }
            if (screen.caller != null && screen.requestCode >= 0 && screens.contains(screen.caller)) {
                shadowOf(screen.caller.activity()).internalCallDispatchActivityResult(null, screen.requestCode,
                        shadowOf(screen.activity()).getResultCode(), shadowOf(screen.activity()).getResultIntent());
            }
            if (wasTop && !screens.isEmpty() && screens.peek().stopped && !screens.peek().activity().isFinishing()) {
                screens.peek().controller.restart().resume();
                screens.peek().stopped = false;
            }
            if (!screen.activity().isDestroyed()) {
                if (!screen.stopped) {
                    screen.controller.stop();
                }
                screen.controller.destroy();
            }
            closeFinished();
            return;
        }
    }

    /** Prints the shown screen, the dialog or popup over it, and the latest toast. */
    private void print() {
        Activity screen = top();
        System.out.println("[start] screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        View window = window();
        if (window != null) {
            System.out.println("[start] over it, a " + (window.getClass().getSimpleName().equals("DecorView") ? "dialog:" : "popup:"));
            print(window);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[start]   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void print(View view) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence typed = text.getTransformationMethod() instanceof PasswordTransformationMethod
                    ? text.getTransformationMethod().getTransformation(text.getText(), text) : text.getText();
            String shown = typed.length() > 0 ? typed.toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            String name = "";
            try {
                name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (Resources.NotFoundException e) {
                // an id the app made itself (View.generateViewId)
            }
            if (!shown.isEmpty()) {
                System.out.println("[start]   " + name + ": " + shown.replace('\n', ' '));
            }
            if (text.getError() != null) {
                System.out.println("[start]   " + name + " error: " + text.getError());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Writes the shown screen, with the dialog or popup over it, to target/screen.png. */
    private void picture() throws Exception {
        if (screens.isEmpty()) {
            return;
        }
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View window = window();
        if (window != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect place = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, place);
            canvas.translate(place.left, place.top);
            window.draw(canvas);
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written to " + png.getAbsolutePath());
    }
}
