package com.obvonor.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.obvonor.mobile.ui.activities.AdvertisementActivity;
import com.obvonor.mobile.widgets.HiWebView;

import org.junit.Test;

import backend.Backend;
import okhttp3.Dispatcher;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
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
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start (README, "Start"): the stand-in backend and the app from HiApplication and the
 * launcher, on a device of its own. Screens are stacked as a device stacks them: the covered one
 * pauses and stops, a finished one hands its result to the screen that started it for a result
 * (which knows its caller), which then resumes; the task is the stack. The shown window's frames
 * are drawn while the app runs, steps touch it as a finger does, and web pages load
 * (DeviceWebView). Optional steps (-Dsteps="account_edt=demo; password_edt=demo123; click
 * login_btn; tap 拼团; back") act on the shown dialog or popup first, then on the screen. After
 * each step it prints the screen shown, the texts of its visible views and the dialog or popup
 * over it; the last screen is written to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = DeviceWebView.class)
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

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String REQUEST_PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String REQUEST_PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static final String REQUEST_PERMISSIONS_WHO = "@android:requestPermissions:";

    /** The screens, the shown one first. */
    private final LinkedList<Screen> screens = new LinkedList<>();
    private long clock = System.currentTimeMillis();
    private Bitmap frame;

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend on http://127.0.0.1:" + Backend.PORT + "/, accounts in stubs/server/data/users.json");
        // The user allows what the app's manifest asks for.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        launch();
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

    /** Starts the launcher and lets it run until it shows its start ad (or has gone on). */
    private void launch() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class), -1);
        follow(100, 15000, false);
    }

    private void act(String step) throws Exception {
        Matcher swipe = Pattern.compile("swipe (\\S+) (-?\\d+) (-?\\d+)").matcher(step);
        if (step.equals("back")) {
            View window = window();
            if (window != null) {
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                top().onBackPressed();
            }
        } else if (step.equals("relaunch")) {
            // The user leaves the app and opens it again: every screen finishes, the launcher starts anew.
            while (!screens.isEmpty()) {
                Screen screen = screens.pop();
                screen.activity().finish();
                if (!screen.stopped) {
                    screen.controller.pause().stop();
                }
                screen.controller.destroy();
            }
            task();
            launch();
            return;
        } else if (step.matches("wait \\d+")) {
            follow(Long.MAX_VALUE, Long.parseLong(step.substring(5)) * 1000, true);
            return;
        } else if (step.startsWith("click ")) {
            touch(step, await(step, () -> nth(step.substring(6).trim(), this::id, false)), 0, 0);
        } else if (step.startsWith("tap ")) {
            touch(step, await(step, () -> nth(step.substring(4).trim(), StartApp::text, true)), 0, 0);
        } else if (swipe.matches()) {
            touch(step, await(step, () -> nth(swipe.group(1), this::id, false)),
                    Integer.parseInt(swipe.group(2)), Integer.parseInt(swipe.group(3)));
        } else if (step.startsWith("js ")) {
            js(step.substring(3).trim());
        } else if (step.startsWith("=")) {
            type(await(step, this::focused), step.substring(1).trim());
        } else if (step.contains("=")) {
            String text = step.substring(step.indexOf('=') + 1).trim();
            type((TextView) await(step, () -> nth(step.substring(0, step.indexOf('=')).trim(), this::id, false)), text);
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
            stop(step, "finds nothing on " + (screens.isEmpty() ? "no screen" : top().getClass().getSimpleName()));
        }
        return found;
    }

    private void stop(String step, String why) {
        if (!screens.isEmpty()) {
            print();
        }
        throw new AssertionError("[start] stopped: step \"" + step + "\" " + why);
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

    /** Views with this id. */
    private Predicate<View> id(String name) {
        Activity screen = top();
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        if (id == 0) {
            throw new AssertionError("[start] stopped: no view id " + name);
        }
        return v -> v.getId() == id;
    }

    /** Text views with this text. */
    private static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /**
     * The Nth shown match of "what#N" (the first without #N), top to bottom: in the dialog or
     * popup, else on the screen; with scroll set, the lists are scrolled row by row to it.
     */
    private View nth(String what, Function<String, Predicate<View>> matcher, boolean scroll) {
        Matcher m = Pattern.compile("(.*)#(\\d+)").matcher(what);
        int n = m.matches() ? Integer.parseInt(m.group(2)) : 1;
        Predicate<View> match = matcher.apply(m.matches() ? m.group(1) : what);
        for (View root : roots()) {
            List<View> shown = matches(root, match);
            if (shown.size() >= n) {
                return shown.get(n - 1);
            }
            int[] seen = {0};
            View row = scroll ? scrollTo(root, match, n, seen) : null;
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The shown views under this one that match, top to bottom, then left to right. */
    private static List<View> matches(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        collect(root, match, found);
        found.sort(Comparator.comparingInt((View v) -> place(v)[1]).thenComparingInt(v -> place(v)[0]));
        return found;
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (!shown(view)) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    private static int[] place(View view) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        return place;
    }

    /** Scrolls each shown list under the view row by row, counting matches, until the Nth shows. */
    private View scrollTo(View view, Predicate<View> match, int n, int[] seen) {
        if (!shown(view)) {
            return null;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int position = 0; position < list.getAdapter().getCount(); position++) {
                list.setSelection(position);
                run(50);
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                View found = row == null ? null : counted(row, match, n, seen);
                if (found != null) {
                    return found;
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
                View row = list.getLayoutManager().findViewByPosition(position);
                View found = row == null ? null : counted(row, match, n, seen);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollTo(((ViewGroup) view).getChildAt(i), match, n, seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View counted(View row, Predicate<View> match, int n, int[] seen) {
        List<View> found = matches(row, match);
        seen[0] += found.size();
        return seen[0] >= n ? found.get(n - 1 - (seen[0] - found.size())) : null;
    }

    /**
     * Touches the view as a finger does: down at the centre of its shown part (scrolled into
     * view first), dragged by dx, dy in steps with frames drawn between, and up. The deepest
     * clickable view under the finger takes it; a disabled one takes none, and the step stops.
     */
    private void touch(String step, View view, int dx, int dy) {
        View taker = view;
        while (!taker.isClickable() && !taker.isLongClickable() && taker.getParent() instanceof View
                && !(taker.getParent() instanceof AdapterView)) {
            taker = (View) taker.getParent();
        }
        if (!taker.isEnabled() && (taker.isClickable() || taker.isLongClickable())) {
            stop(step, "meets a disabled view" + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
        }
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || shown.width() < view.getWidth() || shown.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            run(50);
        }
        if (!view.getGlobalVisibleRect(shown)) {
            stop(step, "meets a view that is off the screen");
        }
        View root = view.getRootView();
        Object viewRoot = root.getViewRootImpl();
        if (viewRoot != null) {
            ReflectionHelpers.callInstanceMethod(viewRoot, "ensureTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long down = SystemClock.uptimeMillis();
        finger(root, down, MotionEvent.ACTION_DOWN, x, y);
        int steps = dx == 0 && dy == 0 ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            run(16);
            finger(root, down, MotionEvent.ACTION_MOVE, x + dx * i / (float) steps, y + dy * i / (float) steps);
        }
        run(50);
        finger(root, down, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static void finger(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The focused field of the dialog or popup, else of the screen. */
    private TextView focused() {
        for (View root : roots()) {
            View focus = root.findFocus();
            if (focus instanceof TextView) {
                return (TextView) focus;
            }
        }
        return null;
    }

    /** Types the text into the field as keys do: it replaces the field's text (@sms: the last SMS code). */
    private void type(TextView field, String text) {
        text = text.equals("@sms") ? backend.store.lastCode() : text;
        if (field.getText() instanceof Editable) {
            Editable typed = (Editable) field.getText();
            typed.replace(0, typed.length(), text);
        } else {
            field.setText(text);
        }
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
        HiWebView web = (HiWebView) await("js " + call, () -> nth(HiWebView.class.getName(), name -> v -> v instanceof HiWebView, false));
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

    /**
     * Runs the main looper for this much real time, its clock kept in step with the real one,
     * and draws the shown window's frames, as a device does: scrolls and animations go on.
     */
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
            if (!screens.isEmpty()) {
                for (View root : roots()) {
                    if (root.getWidth() > 0 && root.getHeight() > 0) {
                        if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                        }
                        root.draw(new Canvas(frame));
                    }
                }
            }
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
        if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(caller, intent, requestCode);
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo resolved = intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && (resolved == null || !resolved.activityInfo.packageName.equals(app.getPackageName()))) {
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
            Screen screen = new Screen(Robolectric.buildActivity(type, intent), caller, requestCode);
            if (caller != null && requestCode >= 0) {
                shadowOf(screen.activity()).setCallingActivity(caller.activity().getComponentName());
            }
            screens.push(screen);
            task();
            screen.controller.setup();
            if (caller != null && !caller.stopped) {
                caller.controller.stop();
                caller.stopped = true;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user allows what the app asks for: the permissions are granted and the screen told so. */
    private void allow(Screen caller, Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES);
        System.out.println("[start] the app asks for " + String.join(", ", names) + "; the user allows it");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(caller.activity()).internalCallDispatchActivityResult(REQUEST_PERMISSIONS_WHO, requestCode, Activity.RESULT_OK,
                new Intent().putExtra(REQUEST_PERMISSIONS_NAMES, names).putExtra(REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
    }

    /** The device's task as ActivityManager tells it: its base the bottom screen, its top the shown one. */
    private void task() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!screens.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), screens.getLast().activity().getClass());
            task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), top().getClass());
            task.numActivities = screens.size();
            tasks.add(task);
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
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
            task();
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
