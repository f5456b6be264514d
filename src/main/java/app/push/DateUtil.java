package app.push;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date strings for the stored register dates.
 */
public final class DateUtil {
    private DateUtil() {
    }

    // The number as decimal digits, left-padded with zeros to the given width.
    public static String pad(int value, int width) {
        // A wider value stays as it is: pad(5, 2) gives "05", pad(123, 2) gives "123".
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    // Today moved by the given number of months, as yyyyMMdd.
    public static String getDateBefore(int months) {
        Calendar calendar = Calendar.getInstance();
        // A negative count goes back. A day past the target month's end is clamped, so the 31st
        // moved one month may land on the 30th.
        calendar.add(Calendar.MONTH, months);
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    public static String dateOffset(int months) {
        return getDateBefore(months);
    }
}
