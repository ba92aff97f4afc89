/*
 * Static helpers that turn epoch milliseconds, Date values and pattern strings into one another
 * with SimpleDateFormat, plus comparisons and day arithmetic built on those parses. Each call
 * creates a new formatter, so the methods share no state. Most use the default locale and the
 * device time zone; parseServerTime instead fixes the zone at GMT+8. The comparison helpers depend
 * on parseDate, which returns null on empty or unparsable input, and several other methods also
 * return null or 0 instead of throwing. descriptiveData builds relative labels from Calendar year
 * and day-of-year fields.
 */
package cn.com.velveno.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Description:日期处理类
 */

public class DateUtils {
    /**
     * 年月日
     */
    public static final String DATE_PATTERN_YMD_STANDARD ="yyyy-MM-dd";
    public static final String DATE_PATTERN_YMD_STANDARD_CHINESE ="yyyy年MM月dd日";
    public static final String DATE_PATTERN_YMD_NO_DIV ="yyyyMMdd";
    public static final String DATE_PATTERN_YMDHMS_STANDARD ="yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN_HM = "HH:mm";
    public static final String DATE_PATTERN_HM_NO_COLON = "HHmm";
    public static final String DATE_PATTERN_YMD_SLASH = "yyyy/MM/dd";
    /**
     * 根据周几的从数字转换为文字
     * @param day 前缀文字
     * @param type 周的第几天：0为周一，5为周六，其余为周日
     */
    public static String getWeekDayDesc(String day,int type){
        // Only type 5 gives Saturday; any value outside 0 to 5, including negatives and 6, falls
        // through to the Sunday suffix.
        switch (type){
            case 0:
                day += "一";
                break;
            case 1:
                day += "二";
                break;
            case 2:
                day += "三";
                break;
            case 3:
                day += "四";
                break;
            case 4:
                day += "五";
                break;
            case 5:
                day += "六";
                break;
            default:
                day += "日";
                break;
        }
        return day;
    }

    /**
     * 日期转换为特定格式
     * @param mills 毫秒
     * @param formatStr 时间格式
     */
    public static String formatDate(long mills,String formatStr) {
        // The long is boxed, and DateFormat accepts a Number as epoch milliseconds, formatting it
        // in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
        return sdf.format(mills);
    }


    /**
     * 获取当前系统日期，格式由formatStr指定
     */
    public static String getCurrentDate(String formatStr) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
        return format.format(calendar.getTime());
    }



    /**
     * 获得系统当前时间，格式由formatStr指定
     */
    public static String getCurrTime(String formatStr) {
        Calendar calendar = Calendar.getInstance();
        // No locale is passed here, so the formatter uses the default locale implicitly, just as
        // getCurrentDate does explicitly.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取日期是星期几
     */
    public static int getWeekOfDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers Sunday as 1 up to Saturday as 7, so the result runs from 0 for Sunday
        // to 6 for Saturday; for example, a Wednesday gives 3.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 判断是否某日期在另外一个日期之前
     */
    public static boolean before(String firstDate, String secondDate,String formatStr) {
        // parseDate returns null for empty or unparsable text, so before, after and equal throw a
        // NullPointerException when the first date is like that. equal simply returns false when
        // only the second date is null.
        return parseDate(firstDate,formatStr).before(parseDate(secondDate,formatStr));
    }

    /**
     * 判断是否某日期在另外一个日期之后
     */
    public static boolean after(String firstDate,String secondDate,String formatStr) {
        return parseDate(firstDate,formatStr).after(parseDate(secondDate,formatStr));
    }

    /**
     * 判断两个日期是否相等
     */
    public static boolean equal(String firstDate, String secondDate,String formatStr) {
        return parseDate(firstDate,formatStr).equals(parseDate(secondDate,formatStr));
    }

    /**
     * 按指定格式将字符串解析为日期类型
     */
    public static Date parseDate(String dateStr,String sdfStr) {
        // Null or empty text returns null without parsing, and a ParseException is printed and
        // also yields null.
        if(!TextUtils.isEmpty(dateStr)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(sdfStr, Locale.getDefault());
                return format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将日期字符串从一种格式转换为另一种格式
     */
    public static String dateToFormat(String date,String sdfStrFrom,String sdfStrTo) {
        // There is no empty check here: empty text raises a ParseException and returns null, while
        // null text is not caught by this handler.
        SimpleDateFormat format = new SimpleDateFormat(sdfStrFrom, Locale.getDefault());
        try {
            Date dateFrom  = format.parse(date);
            SimpleDateFormat daysFormat = new SimpleDateFormat(sdfStrTo, Locale.getDefault());
            return daysFormat.format(dateFrom);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将yyyy-MM-dd HH:mm:ss的字符串解析为时间戳
     * desc: date转时间戳
     * @param time 字符串格式：yyyy-MM-dd HH:mm:ss
     * @return 毫秒
     */
    public static long dateToStamp(String time) throws ParseException {
        // Empty input returns 0 instead of a time stamp. A ParseException on badly formed text
        // propagates to the caller.
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN_YMDHMS_STANDARD, Locale.getDefault());
        Date d = sdf.parse(time);
        return d.getTime();
    }

    /**
     * desc:格式化服务器时间
     * formatType时间格式。默认yyyy-MM-dd
     * @param time 时间字符串
     */
    public static Date parseServerTime(String time, String formatType) {

        Date netDate = null; //服务器时间
        if (formatType == null || formatType.isEmpty()) {
            formatType = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatType, Locale.CHINA);
        // The text is read as GMT+8 wall-clock time regardless of the device zone; for example, a
        // bare yyyy-MM-dd value becomes midnight GMT+8, which is 16:00 UTC on the previous day.
        // Any failure, including null text, is printed and returns null.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            netDate = sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netDate;
    }

    /**
     * desc:返回日期加减后的日期
     * @param today 指定日期
     * @param num 加减天数
     * @param formatType 时间格式
     * @return 返回字符串时间
     */
    public static String getDateByDay(Date today, int num, String formatType) {
        Date netDate = null;
        if (formatType == null || formatType.isEmpty()) {
            formatType = DATE_PATTERN_YMD_NO_DIV;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatType, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // The lenient Calendar rolls days that fall out of range into the next or previous month.
        // For example, day 31 of a 31-day month plus 1 becomes the 1st of the next month, and num
        // -31 on the 1st moves back into the earlier month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + num);
        try {
            netDate = sdf.parse(sdf.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf.format(netDate);
    }

    /**
     * 传入毫秒获取格式为日期描述
     * @param mills 毫秒
     * @return 格式为:
     *             1.当年前后一天内：次日/今日/昨日 HH:mm
     *             2.当年其他时间：yyyy-MM-dd HH:mm
     *             3.跨年时间：yyyy-MM-dd HH:mm:ss
     */
    public static String descriptiveData(long mills){
        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(mills);
        int compareYear = current.get(Calendar.YEAR) - target.get(Calendar.YEAR);
        String format = DATE_PATTERN_HM;
        String prefix = null;
        if(compareYear == 0){//同年
            // The day-of-year difference is positive for past days, so -1 means tomorrow. Because
            // this branch runs only within the same year, adjacent days across a year boundary use
            // the full format with seconds instead.
            int compareDay = current.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR);
            switch (compareDay){
                case -1:
                    prefix = "次日";
                    break;
                case 0:
                    prefix = "今日";
                    break;
                case 1:
                    prefix = "昨日";
                    break;
                default:
                    format = "yyyy-MM-dd HH:mm";
                    break;
            }
        }else {//跨年
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());

        String targetTime = sdf.format(target.getTime());
        // A prefix is set only for differences of -1, 0 and 1; for example, a same-day time of
        // 09:05 gives "今日 09:05".
        if(!TextUtils.isEmpty(prefix)){
            targetTime = prefix +" "+targetTime;
        }
        return targetTime;
    }
}
