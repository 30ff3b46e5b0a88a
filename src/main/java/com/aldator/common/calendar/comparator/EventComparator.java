/*
 * Orders CalendarEvent objects by ascending timeInMillis. It is a raw Comparator, so compare casts
 * both arguments, and anything else throws ClassCastException.
 */
package com.aldator.common.calendar.comparator;

import com.aldator.common.calendar.domain.CalendarEvent;

import java.util.Comparator;

public class EventComparator implements Comparator {

    public int compareEvents(CalendarEvent e1, CalendarEvent e2) {
        // Comparing explicitly, instead of subtracting the longs, keeps the sign right even for
        // times far apart.
        if (e1.getTimeInMillis() < e2.getTimeInMillis()) {
            return -1;
        } else if (e1.getTimeInMillis() == e2.getTimeInMillis()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareEvents((CalendarEvent) lhs,(CalendarEvent)rhs);
    }
}
