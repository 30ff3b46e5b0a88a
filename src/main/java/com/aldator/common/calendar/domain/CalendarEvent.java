/*
 * Value object for one calendar event: a colour int, a timestamp in milliseconds and an optional
 * string payload. Equality and hashing use all three fields, and data may be null.
 */
package com.aldator.common.calendar.domain;

public class CalendarEvent {

    private int color;
    private long timeInMillis;
    private String data;

    public CalendarEvent(int color, long timeInMillis, String data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    public int getColor() {
        return color;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public String getData() {
        return data;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The exact class check means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass())
            return false;

        CalendarEvent event = (CalendarEvent) o;

        if (color != event.color)
            return false;
        if (timeInMillis != event.timeInMillis)
            return false;
        // Null data equals only null data; otherwise the strings are compared with equals.
        return !(data != null ? !data.equals(event.data) :
                event.data != null);
    }

    @Override
    public int hashCode() {
        int result = color;
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, so both halves
        // affect the hash.
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        result = 31 * result + (data != null ? data.hashCode()
                : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
                "color=" + color +
                ", timeInMillis=" + timeInMillis +
                ", data='" + data + '\'' +
                '}';
    }
}
