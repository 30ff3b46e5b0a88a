/*
 * A custom view that hands measuring, painting and hit-testing of the month to a
 * CalendarController. The controller shares this view's EventsContainer, so added events show up
 * on the next draw. A tap selects a day through the controller, and a month change moves the
 * controller's month. Both cause a redraw and, when a listener is set, a callback with the tapped
 * day or with the first day of the new month.
 */
package com.aldator.common.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aldator.common.calendar.domain.CalendarEvent;
import com.aldator.common.calendar.domain.CalendarEvents;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Month calendar with event dots under the days that have events. A tapped day and a change of
 * month are reported to the {@link CompactCalendarViewListener}.
 */
public class CalendarView extends View {

    private final EventsContainer mEventsContainer = new EventsContainer();
    private final CalendarController mController;
    private CompactCalendarViewListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density lets the controller size its text and dots in dp; it gets its width later, from
        // onMeasure.
        mController = new CalendarController(mEventsContainer, getResources().getDisplayMetrics().density);
    }

    public void setListener(CompactCalendarViewListener listener) {
        mListener = listener;
    }

    public void setShouldDrawIndicatorsBelowSelectedDays(boolean shouldDraw) {
        mController.setShouldDrawIndicatorsBelowSelectedDays(shouldDraw);
        invalidate();
    }

    public CalendarController getCalendarController() {
        return mController;
    }

    public EventsContainer getEventsContainer() {
        return mEventsContainer;
    }

    /** The days that have events, keyed by {@link EventsContainer#getKeyForTime(long)}. */
    public Map<String, CalendarEvents> getSelectTimes() {
        return mEventsContainer.getEventsByDay();
    }

    public void addEvents(List<CalendarEvent> events) {
        for (CalendarEvent event : events) {
            mEventsContainer.addEvent(event);
        }
        // Events are read only at draw time, so one redraw after the whole batch is enough.
        invalidate();
    }

    /**
     * Passing false lets a caller clear the events and refill them through addEvents with a single
     * redraw.
     */
    public void removeAllEvents(boolean shouldInvalidate) {
        mEventsContainer.removeAllEvents();
        if (shouldInvalidate) {
            invalidate();
        }
    }

    public void showNextMonth() {
        scrollMonth(1);
    }

    public void showPreviousMonth() {
        scrollMonth(-1);
    }

    private void scrollMonth(int months) {
        Date firstDay = mController.scrollMonth(months);
        invalidate();
        if (mListener != null) {
            mListener.onMonthScroll(firstDay);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cell size depends on the width, so the controller must get the width before it is asked
        // for its target height.
        mController.onSizeChanged(width);
        setMeasuredDimension(width, resolveSize(mController.getTargetHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mController.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A day is selected only when the finger lifts; a tap outside the month's days selects
        // nothing and reports nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Date day = mController.dayAt(event.getX(), event.getY());
            if (day != null) {
                invalidate();
                if (mListener != null) {
                    mListener.onDayClick(day);
                }
            }
        }
        // Returning true keeps the gesture coming to this view, which the UP event needs in order
        // to arrive.
        return true;
    }

    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    public interface CompactCalendarAnimationListener {
        void onOpened();

        void onClosed();
    }
}
