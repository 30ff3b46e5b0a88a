/*
 * Lays out and paints one month as a grid seven cells wide and seven rows high, with the weekday
 * names from Sunday in the first row, and turns touch points back into days of that month. It
 * keeps the shown month and the selected day, which scrollMonth and dayAt both change. The host
 * must pass its width through onSizeChanged before draw or dayAt can give useful results, because
 * the cell height comes from that width. Event dots are read from the shared EventsContainer on
 * every draw.
 */
package com.aldator.common.calendar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.aldator.common.calendar.domain.CalendarEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Draws one month of a {@link CalendarView} (weekday row, then six weeks of days with an event dot
 * under each day that has events) and maps touches to days.
 */
public class CalendarController {

    /**
     * Values for setAnimationStatus; draw checks only EXPAND_COLLAPSE_CALENDAR, which clips the
     * month to a circle.
     */
    public static final int IDLE = 0;
    public static final int ANIMATE_INDICATORS = 1;
    public static final int EXPAND_COLLAPSE_CALENDAR = 2;

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * One weekday row plus six weeks, which fits a 31-day month whose first day falls on Saturday
     * (6 + 31 = 37 cells).
     */
    private static final int ROWS = 7;

    private final EventsContainer mEventsContainer;
    /**
     * Kept at day 1, 00:00 of the shown month, so DAY_OF_WEEK gives the number of blank cells
     * before day 1.
     */
    private final Calendar mCurrentMonth = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mWidth;
    private int mCellHeight;
    private int mAnimationStatus = IDLE;
    private float mGrowProgress;
    private boolean mShouldDrawIndicatorsBelowSelectedDays;

    public CalendarController(EventsContainer eventsContainer, float density) {
        mEventsContainer = eventsContainer;
        mDensity = density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentMonth.set(Calendar.DAY_OF_MONTH, 1);
        clearTime(mCurrentMonth);
        clearTime(mSelected);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A cell is 80% as high as it is wide: a width of 700 gives cells 100 wide and 80 high, so the
     * month is 560 tall.
     */
    void onSizeChanged(int width) {
        mWidth = width;
        mCellHeight = (int) (width / 7f * 0.8f);
    }

    public int getWidth() {
        return mWidth;
    }

    /** Height of the whole month: the weekday row and six weeks. */
    public int getTargetHeight() {
        return mCellHeight * ROWS;
    }

    public void setAnimationStatus(int status) {
        mAnimationStatus = status;
    }

    /** Radius of the circle, from the top centre, that the month shows through while animating. */
    public void setGrowProgress(float growProgress) {
        mGrowProgress = growProgress;
    }

    void setShouldDrawIndicatorsBelowSelectedDays(boolean draw) {
        mShouldDrawIndicatorsBelowSelectedDays = draw;
    }

    /** Whether the day lies before today. */
    public boolean isOld(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        clearTime(today);
        return calendar.before(today);
    }

    /** Moves the shown month by the given number of months and returns its first day. */
    Date scrollMonth(int months) {
        mCurrentMonth.add(Calendar.MONTH, months);
        // The selection moves to the first day of the new month.
        mSelected.setTime(mCurrentMonth.getTime());
        return mCurrentMonth.getTime();
    }

    /** The day under the point, or null outside the days of the shown month. */
    Date dayAt(float x, float y) {
        if (mCellHeight == 0) {
            return null;
        }
        // The weekday header takes the first row, so a touch in it gives row -1 and is rejected.
        int row = (int) (y / mCellHeight) - 1;
        int col = (int) (x / (mWidth / 7f));
        if (row < 0 || row >= ROWS - 1 || col < 0 || col > 6) {
            return null;
        }
        int offset = mCurrentMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Skips the blank cells before day 1. For a month starting on a Wednesday the offset is 3,
        // so row 0 col 3 gives day 1 and row 1 col 0 gives day 5.
        int day = row * 7 + col - offset + 1;
        // Cells before day 1 or after the month's last day are blank and give null.
        if (day < 1 || day > mCurrentMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        Calendar calendar = (Calendar) mCurrentMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // A hit also selects the day, so the next draw fills its circle.
        mSelected.setTime(calendar.getTime());
        return calendar.getTime();
    }

    void draw(Canvas canvas) {
        // While the calendar expands or collapses, only the part inside a circle of radius
        // mGrowProgress around the top centre is painted.
        if (mAnimationStatus == EXPAND_COLLAPSE_CALENDAR) {
            Path clip = new Path();
            clip.addCircle(mWidth / 2f, 0, mGrowProgress, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        float cellWidth = mWidth / 7f;
        float textSize = 14 * mDensity;
        mPaint.setTextSize(textSize);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 7; i++) {
            mPaint.setColor(Color.parseColor("#A8A8B7"));
            canvas.drawText(WEEKDAYS[i], cellWidth * (i + 0.5f), mCellHeight / 2f + textSize / 3, mPaint);
        }
        Calendar day = (Calendar) mCurrentMonth.clone();
        Calendar today = Calendar.getInstance();
        int offset = mCurrentMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = mCurrentMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            int index = offset + d - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            float cy = mCellHeight * (index / 7 + 1.5f);
            boolean selected = CalendarUtils.isSameDay(day.getTimeInMillis(), mSelected.getTimeInMillis());
            boolean isToday = CalendarUtils.isSameDay(day.getTimeInMillis(), today.getTimeInMillis());
            if (selected || isToday) {
                mPaint.setColor(Color.parseColor("#DE5881"));
                // The selected day gets a filled circle and white text; today, when it is not
                // selected, gets only an outline.
                mPaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, mCellHeight * 0.38f, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
            }
            mPaint.setColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(d), cx, cy + textSize / 3, mPaint);
            List<CalendarEvent> events = mEventsContainer.getEventsFor(day.getTimeInMillis());
            // Dots under a selected day are drawn only after
            // setShouldDrawIndicatorsBelowSelectedDays(true).
            if (!events.isEmpty() && (!selected || mShouldDrawIndicatorsBelowSelectedDays)) {
                float dotY = cy + mCellHeight * 0.38f + 3 * mDensity;
                int count = Math.min(events.size(), 3);
                for (int i = 0; i < count; i++) {
                    mPaint.setColor(events.get(i).getColor());
                    // Shows at most three dots, 6 dp apart and centred on the day. With two events
                    // they sit at -3 dp and +3 dp.
                    canvas.drawCircle(cx + (i - (count - 1) / 2f) * 6 * mDensity, dotY, 2 * mDensity, mPaint);
                }
            }
        }
    }
}
