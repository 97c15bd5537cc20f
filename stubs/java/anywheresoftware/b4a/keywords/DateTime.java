// Stand-in for the B4A runtime's DateTime keyword: ticks (Java millis, device time zone), formats, parsing.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
    public static final long TicksPerSecond = 1000, TicksPerMinute = 60000, TicksPerHour = 3600000, TicksPerDay = 86400000;
    private static String dateFormat = "MM/dd/yyyy";

    // the device clock: the wall time at first use, then moving with Android's elapsed time (the looper's clock in a run)
    private static final long start = System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime();
    public static long getNow() { return start + android.os.SystemClock.elapsedRealtime(); }

    public static void setDateFormat(String f) { dateFormat = f; }

    public static String Date(long ticks) { return new SimpleDateFormat(dateFormat).format(ticks); }

    public static long DateParse(String date) throws ParseException { return parse(dateFormat, date); }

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

    /** 1 = Sunday .. 7 = Saturday. */
    public static int GetDayOfWeek(long ticks) { return cal(ticks).get(Calendar.DAY_OF_WEEK); }
}
