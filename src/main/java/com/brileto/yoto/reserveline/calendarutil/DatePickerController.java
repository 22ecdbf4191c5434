package com.brileto.yoto.reserveline.calendarutil;

/**
 * Receives the taps of a DayPickerView and gives it the last year to show.
 */
public interface DatePickerController {

    /**
     * The calendar shows months up to December of this year.
     */
    int getMaxYear();

    /**
     * Called on every tap of a day; month is zero-based as in Calendar.MONTH.
     */
    void onDayOfMonthSelected(int year, int month, int day);

    /**
     * Called after the second tap, with the days in the order they were tapped.
     */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
