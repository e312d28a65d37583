/*
 * Static helpers that build, shift and re-format date strings with SimpleDateFormat, mostly as
 * "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" text. Some methods read the current clock, sometimes moved
 * forward by minutes or days through Calendar. Others parse a date string passed in and then
 * reformat it, shift it by days, or compare it with today. Each call builds its own formatter, so
 * the methods share no state and need no call order. Parse failures are caught and their stack
 * trace is printed.
 */
package com.obvonor.mobile.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Returns the current time plus 30 minutes as "yyyy-MM-dd H:mm", with minutes rounded up to a
     * multiple of ten; for example 14:43 becomes 15:13 and then 15:20.
     */
    public static String getLongTime(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        java.util.Calendar c=java.util.Calendar.getInstance();
        c.add(Calendar.MINUTE, 30);// 当前时间+30分钟
        String format = simpleDateFormat.format(c.getTimeInMillis());

        // The hour and minute are cut back out of the formatted text, between the space and the
        // colon and after the colon, rather than read from the Calendar.
        String substring = format.substring(format.indexOf(" ") + 1, format.indexOf(":"));
        String substring1 = format.substring(format.indexOf(":") + 1, format.length());
        int hour = Integer.parseInt(substring);// 小时
        int min = Integer.parseInt(substring1);
        // 分钟向上取整到10的倍数
        for(;min%10!=0;min++);
        // A minute of 60 comes only from the rounding step and carries into the hour: 09:25 plus
        // 30 is 09:55, which rounds to 60 and gives 10:00.
        if (min == 60){
            hour+=1;
            min = 0;
        }
        // The date part, with its trailing space, is kept from the formatted text, and formoratInt
        // pads the minute to two digits.
        return format.substring(0, format.indexOf(" ")+1) + hour + ":" + formoratInt(min,2);
    }

    /**
     * Returns tomorrow's date followed by "00:00", the start of the next day; the time of day read
     * from the clock does not reach the result.
     */
    public static String afterDay(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        java.util.Calendar c=java.util.Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);// 今天+1天
        Date date = c.getTime();
        String format = simpleDateFormat.format(date);
        String substring = format.substring(format.indexOf(" ") + 1, format.indexOf(":"));
        String substring1 = format.substring(format.indexOf(":") + 1, format.length());
        int hour = Integer.parseInt(substring);// 小时
        int min = Integer.parseInt(substring1);
        return format.substring(0, format.indexOf(" ")+1) + formoratInt(0,2) + ":" + formoratInt(0,2);
    }

    /**
     * Left-pads the decimal text of num with zeros until it is at least l characters long; 7 with
     * l=2 gives "07", while 123 with l=2 stays "123".
     */
    public static String formoratInt(int num, int l){
        String s = "" +num ;
        for (;s.length()<l;) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * Current date and time to the minute.
     */
    public static String nowDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return simpleDateFormat.format(new Date());
    }

    public static String today() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Parses and re-formats with the same pattern, so a lenient parse of single-digit month or day
     * comes back zero-padded, and any text after the parsed date is dropped.
     */
    public static String dateFormat(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    /**
     * Same round trip with "yyyy-MM"; a full year-month-day string stops parsing after the month,
     * so only year and month come back.
     */
    public static String dateFormat2(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    /**
     * Accepts a year-month-day string separated by "/" or "-" and returns the zero-padded month
     * and day as "MM-dd".
     */
    public static String formatTrainDate(String date_now1){
        String new_now_date1;
        SimpleDateFormat sdf_now1;
        if(date_now1.contains("/")){
            new_now_date1 = date_now1.replace("/", "-");
        }else{
            new_now_date1 = date_now1;
        }
        sdf_now1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date_old = null;
        try {
            date_old = sdf_now1.parse(new_now_date1.toString());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        String new_month1 =   sdf_now1.format(date_old);
        // Index 5 skips the four-digit year and its dash.
        return new_month1.substring(5, new_month1.length());
    }


    /**
     * True when today's "yyyy-MM-dd" text ends with str, so str may be a full date, "MM-dd" or
     * just the two-digit day.
     */
    public static boolean isToday(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(new Date()).endsWith(str);
    }

    /**
     * Applies the same suffix test as isToday and returns the same result for every input.
     */
    public static boolean isEndDay(String str){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (simpleDateFormat.format(new Date()).endsWith(str)){
            return true;
        }
        return false;
    }
    /**
     * Now plus three days, keeping the current time of day.
     */
    public static String endDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 3);// 今天+3天

        return simpleDateFormat.format(c.getTime());
    }

    /**
     * Current time with seconds; this formatter uses the default locale.
     */
    public static String appTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * Calendar rolls the day back across month and year boundaries, so the first of a month gives
     * the last day of the month before.
     */
    public static String getBeforeDay(String str){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        return sdf.format(calendar.getTime());
    }
    /**
     * Mirror of getBeforeDay: the last day of a month moves to the first of the next.
     */
    public static String getAfterDay(String str){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH,1);
        return sdf.format(calendar.getTime());
    }

    /**
     * The Calendar step changes nothing, so the result is the input re-formatted as zero-padded
     * "yyyy-MM-dd".
     */
    public static String getMonthDay1(String str){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return sdf.format(calendar.getTime());
    }
    /**
     * Returns the date on which a trip ends, from start date str1, start time str2 ("HH:mm" or a
     * bare hour) and a duration in minutes. Only whole days are added, for example "22:30" with
     * "150" gives 2 hours and 30 minutes, 22+2=24, 30+30=60 carries one more hour to 25, and
     * floor(25/24)=1 moves to the next day.
     */
    public static String getMonthDay2(String str1,String str2,String duration){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = sdf.parse(str1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String hour1 = str2;
        // With no colon in str2, the whole of str2 is the hour and the minute counts as zero.
        String minute1 = "00";
        if(str2.contains(":")){
            hour1=str2.substring(0, str2.indexOf(":"));
        }
        if(str2.contains(":")){
            minute1 = str2.substring(str2.indexOf(":") + 1, str2.length());
        }
        // Both parts become text such as "2.0" and "30.0" and are parsed back as doubles below.
        String hour = ""+Math.floor((Double.parseDouble(duration)/60));
        String minute = ""+Double.parseDouble(duration)%60;
        double hours = Double.parseDouble(hour1) + Double.parseDouble(hour);
        if ((Double.parseDouble(minute1) + Double.parseDouble(minute)) >= 60 ){
            hours += 1;
        }
        // Totals under 24 hours keep str1's date; each further full 24 hours adds one day.
        double floor = Math.floor(hours / 24);
        calendar.add(Calendar.DAY_OF_MONTH,(int)floor);
        return sdf.format(calendar.getTime());
    }


    /**
     * 得到两个时间之间相差的小时和分钟
     */
    public static String getTimeDifference(String time_start,String time_stop) {

        // If either parse fails, the result stays at its initial value.
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            java.util.Date beginDate = sdf.parse(time_start);
            java.util.Date endDate = sdf.parse(time_stop);
            long diff = endDate.getTime() - beginDate.getTime();

            // This day, hour, minute and second breakdown only feeds the console output.
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            System.out.println(day + "天" + hour+ "小时" + min
                    + "分" + sec + "秒");
            // The result uses total hours, not days, so a gap of 26 hours 5 minutes gives
            // "26小时5分".
            result = diff/(60*60 * 1000)+"小时"+ diff/(60  * 1000)%60 + "分";
            System.out.println(day+"天"+hour+"小时"+min+"分"+sec+"秒");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;

    }
}
