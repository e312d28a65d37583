/*
 * Builds a dialog pinned to the bottom of the screen with three NumberPickers: a day wheel filled
 * once in the constructor with each midnight from the start day through the end day, an hour wheel
 * from 0 to 23, and a minute wheel of six ten-minute steps. The days list and the day wheel share
 * indexes, so a wheel value picks its Calendar directly. show(time) moves the wheels to a parsed
 * time and opens the dialog. The confirm button dismisses the dialog, clamps the chosen moment
 * into the start–end range and passes the formatted text to the handler; cancel only dismisses.
 */
package com.obvonor.mobile.widgets.Time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import com.obvonor.mobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Picks a day and, with showSpecificTime(true), an hour and a ten-minute step between a start and
 * an end ("yyyy-MM-dd H:mm"). A time outside the range is moved to its nearer end. The handler gets
 * "今天HH:mm", "明天HH:mm" or "后天HH:mm", and "yyyy-MM-dd HH:mm" for a later day.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * A day's offset from today indexes this array (0, 1, 2), and label() uses its length as the
     * cutoff for using a word.
     */
    private static final String[] DAY_WORDS = {"今天", "明天", "后天"};

    private final Dialog dialog;
    private final ResultHandler handler;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    /**
     * Midnight of each selectable day, in the same order as the day wheel's labels.
     */
    private final List<Calendar> days = new ArrayList<>();
    private Date start;
    private Date end;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        handler = resultHandler;
        // parse() falls back to the current time on text it can't read, so an unreadable start or
        // end becomes now.
        start = parse(startDate);
        end = parse(endDate);
        dialog = new Dialog(context, R.style.TransDialog);
        dialog.setContentView(R.layout.dialog_date_picker);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dayPicker = (NumberPicker) dialog.findViewById(R.id.day_picker);
        hourPicker = (NumberPicker) dialog.findViewById(R.id.hour_picker);
        minutePicker = (NumberPicker) dialog.findViewById(R.id.minute_picker);

        List<String> labels = new ArrayList<>();
        Calendar day = dayOf(start);
        Calendar today = dayOf(new Date());
        // Adds one day per pass while that midnight is not after end, so the last entry is the
        // end's own day. For example, a start at 18:00 and an end at 09:00 two days later give
        // three days.
        while (!day.getTime().after(end)) {
            // The clone is needed because day is advanced in place below; storing day itself would
            // leave every entry as the same object.
            days.add((Calendar) day.clone());
            labels.add(label(day, today, "M月d日"));
            day.add(Calendar.DATE, 1);
        }
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(labels.size() - 1);
        dayPicker.setDisplayedValues(labels.toArray(new String[0]));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // Wheel value v stands for minute v * 10; result() multiplies and show() divides.
        String[] minutes = {"00", "10", "20", "30", "40", "50"};
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(minutes.length - 1);
        minutePicker.setDisplayedValues(minutes);

        dialog.findViewById(R.id.picker_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.picker_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.handle(result());
            }
        });
    }

    private static Date parse(String time) {
        try {
            // A new format per call; "H" accepts one- or two-digit hours, and text that doesn't
            // match throws ParseException.
            return new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * The same date at 00:00:00.000 in the default time zone, so days compare and subtract
     * midnight to midnight.
     */
    private static Calendar dayOf(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** 今天, 明天 or 后天 for the next days, else the date in the given pattern. */
    private static String label(Calendar day, Calendar today, String pattern) {
        // Rounds instead of truncating, so a 23- or 25-hour day still counts as one. For example,
        // tomorrow's midnight minus today's is 86400000 ms, giving offset 1 and 明天. Past days give
        // negative offsets and use the pattern instead.
        long offset = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        return offset >= 0 && offset < DAY_WORDS.length ? DAY_WORDS[(int) offset]
                : new SimpleDateFormat(pattern, Locale.CHINA).format(day.getTime());
    }

    private String result() {
        // Cloned so that setting the hour and minute leaves the stored day unchanged.
        Calendar chosen = (Calendar) days.get(dayPicker.getValue()).clone();
        chosen.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        chosen.set(Calendar.MINUTE, minutePicker.getValue() * 10);
        // Clamping can give a time off the ten-minute grid. For example, with a start of 14:35
        // today and the wheels at today 14:30, the result is 14:35.
        if (chosen.getTime().before(start)) {
            chosen.setTime(start);
        } else if (chosen.getTime().after(end)) {
            chosen.setTime(end);
        }
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(chosen.getTime());
        // The date pattern ends in a space so that a date and its time stay apart, while a day
        // word is joined directly, as in "今天14:30".
        String day = label(dayOf(chosen.getTime()), dayOf(new Date()), "yyyy-MM-dd ");
        return day + time;
    }

    /** Shows the picker set to the given time. */
    public void show(String time) {
        Calendar at = Calendar.getInstance();
        at.setTime(parse(time));
        for (int i = 0; i < days.size(); i++) {
            // Each day is matched against the given time's midnight; if none matches, the day
            // wheel keeps its current value.
            if (days.get(i).getTime().equals(dayOf(at.getTime()).getTime())) {
                dayPicker.setValue(i);
            }
        }
        hourPicker.setValue(at.get(Calendar.HOUR_OF_DAY));
        // Integer division floors: 14:37 sets value 3, shown as "30".
        minutePicker.setValue(at.get(Calendar.MINUTE) / 10);
        dialog.show();
    }

    /**
     * Only hides the hour and minute wheels; result() still reads their values.
     */
    public void showSpecificTime(boolean show) {
        hourPicker.setVisibility(show ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Wrapping lets a wheel roll from its last value back to its first.
     */
    public void setIsLoop(boolean loop) {
        dayPicker.setWrapSelectorWheel(loop);
        hourPicker.setWrapSelectorWheel(loop);
        minutePicker.setWrapSelectorWheel(loop);
    }
}
