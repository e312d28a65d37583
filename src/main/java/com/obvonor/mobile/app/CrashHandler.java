/*
 * init installs this instance as the process-wide uncaught-exception handler and keeps whatever
 * handler was there before. On a crash it collects the device model, SDK level, thread name and
 * stack trace into a map and gives the map to the uploader. It then schedules restartIntent and
 * passes the crash to the saved handler. init must run before a crash; until then context is null.
 */
package com.obvonor.mobile.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uncaught-exception handler: hands the crash details to the uploader, schedules the restart
 * intent and then lets the previous handler end the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface CrashUploader {
        void uploadCrashMessage(ConcurrentHashMap<String, Object> map);
    }

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private CrashUploader uploader;
    private PendingIntent restartIntent;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CrashUploader uploader, PendingIntent restartIntent) {
        this.context = context;
        this.uploader = uploader;
        this.restartIntent = restartIntent;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        // Concatenating "" turns a null model into "null", because a ConcurrentHashMap rejects
        // null values.
        map.put("model", Build.MODEL + "");
        map.put("sdk", Build.VERSION.SDK_INT);
        map.put("thread", thread.getName());
        StringWriter trace = new StringWriter();
        // printStackTrace writes the whole trace, including its causes, into the string.
        ex.printStackTrace(new PrintWriter(trace));
        map.put("trace", trace.toString());
        if (uploader != null) {
            uploader.uploadCrashMessage(map);
        }
        if (restartIntent != null) {
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // An RTC alarm one second ahead does not wake the device. It is set before the
            // previous handler runs, so it still fires after the process ends.
            alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        }
        // With no previous handler, the method just returns and the process gets none of the usual
        // crash handling.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
