package com.brileto.yoto.reserveline.evententity;

import java.util.Calendar;

/**
 * Posted by ChoseDateActivity with the chosen start (calendar1) and arrival (calendar2) dates.
 */
public class TwoCalendarEvent {

    private Calendar calendar1;
    private Calendar calendar2;

    public TwoCalendarEvent(Calendar calendar1, Calendar calendar2) {
        this.calendar1 = calendar1;
        this.calendar2 = calendar2;
    }

    public Calendar getCalendar1() {
        return calendar1;
    }

    public Calendar getCalendar2() {
        return calendar2;
    }
}
