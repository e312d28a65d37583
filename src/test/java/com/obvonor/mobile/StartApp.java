package com.obvonor.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvonor.mobile.ui.activities.AdvertisementActivity;

import org.junit.Test;

import backend.Backend;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start (README, "Start"): the stand-in backend and the app from HiApplication and the
 * launcher. Optional steps (-Dsteps="account_edt=demo; password_edt=demo123; click login_btn;
 * back") type into views and click them by id. After each step it prints the screen shown and
 * the texts of its visible views; the last screen is written to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        System.out.println("[start] backend on http://127.0.0.1:" + Backend.PORT + "/, accounts in stubs/server/data/users.json");
        screens.push(Robolectric.buildActivity(AdvertisementActivity.class).setup().get());
        follow(5000);
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            Activity screen = screens.peek();
            if (step.equals("back")) {
                screen.onBackPressed();
            } else if (step.startsWith("click ")) {
                click(screen.findViewById(id(screen, step.substring(6).trim())));
            } else if (step.contains("=")) {
                String name = step.substring(0, step.indexOf('=')).trim();
                ((TextView) screen.findViewById(id(screen, name))).setText(step.substring(step.indexOf('=') + 1).trim());
            }
            System.out.println("[start] step: " + step);
            follow(1500);
        }
        Activity screen = screens.peek();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen written to " + png.getAbsolutePath());
    }

    /** Clicks a view, or the entry of a list that the view belongs to. */
    private static void click(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    private static int id(Activity screen, String name) {
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    /** Lets the app run, opens each screen it starts, drops finished ones, then prints the screen. */
    private void follow(long quiet) {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quiet) {
            waitFor(() -> true);
            Activity top = screens.peek();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.push(Robolectric.buildActivity(type, next).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                quietSince = System.currentTimeMillis();
            }
            while (screens.size() > 1 && (screens.peek().isFinishing() || screens.peek().isDestroyed())) {
                screens.pop();
                quietSince = System.currentTimeMillis();
            }
        }
        Activity screen = screens.peek();
        System.out.println("[start] screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[start]   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
                System.out.println("[start]   " + name + ": " + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
