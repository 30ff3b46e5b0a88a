/*
 * Groups a list of CalendarEvent objects under one timestamp. The list reference is kept as
 * passed, so later changes by the caller show through getEvents. Two groups are equal when their
 * timestamps match and their lists are equal in order and content, and hashCode follows the same
 * fields.
 */
package com.aldator.common.calendar.domain;

import java.util.List;

public class CalendarEvents {
    private final long timeInMillis;
    private final List<CalendarEvent> events;

    public CalendarEvents(long timeInMillis, List<CalendarEvent> events) {
        this.timeInMillis = timeInMillis;
        this.events = events;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public List<CalendarEvent> getEvents() {
        return events;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CalendarEvents that = (CalendarEvents) o;

        if (timeInMillis != that.timeInMillis)
            return false;
        // A null list equals only a null list.
        return !(events != null ? !events.equals(that.events) :
                that.events != null);
    }

    @Override
    public int hashCode() {
        // The hash starts from the list, then mixes in the folded timestamp, using the same fields
        // as equals.
        int result = events != null ? events.hashCode() : 0;
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Events{" +
                "events=" + events +
                ", timeInMillis=" + timeInMillis +
                '}';
    }
    
}
