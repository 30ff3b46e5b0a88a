/*
 * Pins DateUtils2 and NumberFormatter output: a timestamp given in seconds or in milliseconds must
 * give the same result, recent times read as relative text, and amounts are grouped, rounded half
 * up and shortened.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormattersTest {

    @Test
    public void serverSecondsAndMillisecondsGiveTheSameDate() {
        long millis = 1514764800000L; // 2018-01-01 00:00 UTC, 08:00 in GMT+8
        TimeZone china = TimeZone.getTimeZone("GMT+8");

        // 1514764800000 ms divided by 1000 is 1514764800 s; passing the zone keeps the day
        // independent of the machine's own zone.
        assertEquals("2018-1-1", DateUtils2.format("yyyy-M-d", millis / 1000, china));
        assertEquals(DateUtils2.formatTimestamp("yyyy/MM/dd HH:mm", millis),
                DateUtils2.formatTimestamp("yyyy/MM/dd HH:mm", millis / 1000));
        // One second past the same moment, given in seconds, must compare after the millisecond
        // value.
        assertTrue(DateUtils2.isAfter(millis / 1000 + 1, millis));
    }

    @Test
    public void recentTimesReadAsMinutesAndHoursAgo() {
        long now = System.currentTimeMillis();

        assertEquals("刚刚", DateUtils2.formatRelativeTime(now - 30 * 1000L));
        assertEquals("5分钟前", DateUtils2.formatRelativeTime(now - 5 * 60 * 1000L));
        // Seconds again: now / 1000 minus 10800 s reads as 3 hours ago.
        assertEquals("3小时前", DateUtils2.formatRelativeTime(now / 1000 - 3 * 3600L));
    }

    @Test
    public void amountsAreGroupedAndShortNumbersTrimmed() {
        assertEquals("1,234,567.89", NumberFormatter.formatGroupedAmount(1234567.891, 2));
        assertEquals("12.35", NumberFormatter.formatMoney("12.345"));
        assertEquals("3", NumberFormatter.formatOneDecimal(3.0));
        assertEquals("12.34%", NumberFormatter.formatDoublePercent(0.1234, 2));
        // 1250 / 1000 is 1.25, shown with one decimal as 1.3 and a k suffix.
        assertEquals("1.3k", NumberFormatter.formatCompactCount(1250));
    }

    @Test
    public void aFeeOfHalfACentRoundsUp() {
        // 1.005 as a double sits slightly below 1.005, so rounding its binary value would give
        // 1.0; both helpers must still give 1.01.
        assertEquals(1.01, NumberFormatter.roundHalfUp(1.005, 2), 0);
        assertEquals(1.01, com.aldator.talicaiclient.util.NumberFormatter.roundDouble(1.005, 2), 0);
    }

    @Test
    public void aWholeDayOfCountdownReadsAsOneDay() {
        // 86400000 ms is one day with no hours, minutes or seconds left over.
        assertEquals("1天0时0分0秒", DateUtils2.formatDuration("%d天%d时%d分%d秒", 24 * 60 * 60 * 1000L));
    }

    @Test
    public void compactCountsDoNotBreakWhereTheDecimalMarkIsAComma() {
        Locale before = Locale.getDefault();
        assertEquals("1.3k", NumberFormatter.formatCompactCount(1250));
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1,3k", NumberFormatter.formatCompactCount(1250));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void escapedAmpersandsInCommentsAreDecodedOnce() {
        assertEquals("A&B", app.util2.ClipboardHelper.htmlToPlainText("A&amp;B"));
        // Decoded once only: &amp;lt; becomes &lt;, not <.
        assertEquals("&lt;b&gt;", app.util2.ClipboardHelper.stripHtml("&amp;lt;b&amp;gt;"));
    }
}
