// Stand-in for the B4A runtime's DateTime keyword: ticks (Java millis, device time zone), formats, parsing.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    public static final long TicksPerSecond = 1000, TicksPerMinute = 60000, TicksPerHour = 3600000, TicksPerDay = 86400000;
    private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

    // the device clock: the wall time at first use, then moving with Android's elapsed time (the looper's clock in a run)
    private static final long start = System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime();
    public static long getNow() { return start + android.os.SystemClock.elapsedRealtime(); }

    public static String getDateFormat() { return dateFormat; }
    public static void setDateFormat(String f) { dateFormat = f; }
    public static String getTimeFormat() { return timeFormat; }
    public static void setTimeFormat(String f) { timeFormat = f; }

    public static String Date(long ticks) { return new SimpleDateFormat(dateFormat).format(ticks); }
    public static String Time(long ticks) { return new SimpleDateFormat(timeFormat).format(ticks); }

    public static long DateParse(String date) throws ParseException { return parse(dateFormat, date); }
    public static long TimeParse(String time) throws ParseException { return parse(timeFormat, time); }

    private static long parse(String format, String s) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(format);
        f.setLenient(false);
        return f.parse(s).getTime();
    }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = cal(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    private static Calendar cal(long ticks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c;
    }

    public static int GetYear(long ticks) { return cal(ticks).get(Calendar.YEAR); }
    public static int GetMonth(long ticks) { return cal(ticks).get(Calendar.MONTH) + 1; }
    public static int GetDayOfMonth(long ticks) { return cal(ticks).get(Calendar.DAY_OF_MONTH); }
    /** 1 = Sunday .. 7 = Saturday. */
    public static int GetDayOfWeek(long ticks) { return cal(ticks).get(Calendar.DAY_OF_WEEK); }
    public static int GetHour(long ticks) { return cal(ticks).get(Calendar.HOUR_OF_DAY); }
    public static int GetMinute(long ticks) { return cal(ticks).get(Calendar.MINUTE); }
    public static int GetSecond(long ticks) { return cal(ticks).get(Calendar.SECOND); }
}
