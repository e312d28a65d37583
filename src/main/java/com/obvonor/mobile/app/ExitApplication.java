/*
 * A singleton registry of open activities: screens add and remove themselves, and exit finishes
 * each one still listed. Every access to the list holds the instance lock.
 */
package com.obvonor.mobile.app;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens so that exit() can finish them all at once.
 */
public class ExitApplication {

    private static ExitApplication instance;

    private final List<Activity> activities = new LinkedList<>();

    private ExitApplication() {
    }

    public static synchronized ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // A duplicate is ignored, so each activity appears at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered screen.
     */
    public void exit() {
        List<Activity> copy;
        synchronized (this) {
            // The list is copied and cleared under the lock and the screens are finished outside
            // it. A removeActivity call made while finishing then cannot change the list being
            // iterated.
            copy = new LinkedList<>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            // Screens that are already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
