package com.aldator.common.calendar;

import com.aldator.common.calendar.domain.CalendarEvent;
import com.aldator.common.calendar.domain.CalendarEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calendar events grouped by day; a day is keyed by {@link #getKeyForTime(long)}.
 */
public class EventsContainer {

    private final Map<String, CalendarEvents> mEventsByDay = new HashMap<>();

    /** Key of the day that holds the time, e.g. "2018-3-7". */
    public String getKeyForTime(long timeInMillis) {
        return CalendarUtils.formatDate("yyyy-M-d", timeInMillis, java.util.TimeZone.getDefault());
    }

    public void addEvent(CalendarEvent event) {
        String key = getKeyForTime(event.getTimeInMillis());
        CalendarEvents day = mEventsByDay.get(key);
        if (day == null) {
            day = new CalendarEvents(event.getTimeInMillis(), new ArrayList<CalendarEvent>());
            mEventsByDay.put(key, day);
        }
        day.getEvents().add(event);
    }

    /** Events of the day that holds the time; empty when there are none. */
    public List<CalendarEvent> getEventsFor(long timeInMillis) {
        CalendarEvents day = mEventsByDay.get(getKeyForTime(timeInMillis));
        return day == null ? new ArrayList<CalendarEvent>() : day.getEvents();
    }

    /** The days that hold events, by key. */
    public Map<String, CalendarEvents> getEventsByDay() {
        return mEventsByDay;
    }

    public void removeAllEvents() {
        mEventsByDay.clear();
    }
}
