/*
 * Builds the month rows for DayPickerView in code from LinearLayouts and TextViews.
 * onCreateViewHolder makes a fixed grid of 42 day cells in 6 week rows once per holder;
 * onBindViewHolder fills that grid for the month at its position, counted from the current month.
 * The tap state lives in selectedDays: onDayTapped updates it, calls the controller and redraws
 * every month so the highlight follows. today, firstYear and firstMonth are read once, in the
 * constructor.
 */
package com.brileto.yoto.reserveline.calendarutil;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brileto.yoto.R;

import java.util.Calendar;

/**
 * One row per month for DayPickerView: a "2024年5月" title, the week days from Sunday, and up to
 * six weeks of day cells. Days before today are greyed out and cannot be tapped. Each tap calls
 * onDayOfMonthSelected; the second tap also completes the range and calls onDateRangeSelected, and
 * a third tap starts a new range. The two ends are highlighted and the days between them tinted.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthViewHolder> {

    /**
     * Sunday-first order, matching the offset taken from DAY_OF_WEEK in onBindViewHolder.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_PAST = 0xFFCCCCCC;

    private final Context context;
    private final DatePickerController controller;
    private final CalendarDay today;
    private final int firstYear;
    private final int firstMonth;
    /**
     * Shared with the controller: onDateRangeSelected receives this same instance, and later taps
     * keep changing its ends.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private final int selectedColor;
    private final int rangeColor;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR);
        firstMonth = now.get(Calendar.MONTH);
        today = new CalendarDay(firstYear, firstMonth, now.get(Calendar.DAY_OF_MONTH));
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        // The same colour at one fifth opacity for the days inside the range.
        rangeColor = (selectedColor & 0x00FFFFFF) | 0x33000000;
    }

    @Override
    public int getItemCount() {
        // Months from firstMonth of firstYear through December of the max year; e.g. firstMonth 4
        // with a max year one above firstYear gives 12 + 12 - 4 = 20 rows.
        return (controller.getMaxYear() - firstYear) * 12 + 12 - firstMonth;
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        month.setPadding(dp(8), 0, dp(8), dp(8));

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(COLOR_TEXT);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        month.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout week = newRow();
        for (String weekDay : WEEK_DAYS) {
            week.addView(newCell(weekDay, COLOR_PAST), newCellParams());
        }
        month.addView(week);

        MonthViewHolder holder = new MonthViewHolder(month, title);
        // One listener serves every cell of a holder; the tapped day comes from the cell's tag,
        // which each bind sets anew.
        View.OnClickListener dayClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tappable days carry their CalendarDay as the tag.
                if (v.getTag() != null) {
                    onDayTapped((CalendarDay) v.getTag());
                }
            }
        };
        // Six rows of seven cells hold the largest case, offset 6 plus 31 days = 37 cells; cells[r
        // * 7 + c] keeps them in reading order.
        for (int r = 0; r < 6; r++) {
            LinearLayout row = newRow();
            for (int c = 0; c < 7; c++) {
                TextView cell = newCell("", COLOR_TEXT);
                cell.setOnClickListener(dayClick);
                row.addView(cell, newCellParams());
                holder.cells[r * 7 + c] = cell;
            }
            holder.rows[r] = row;
            month.addView(row);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        Calendar month = Calendar.getInstance();
        month.clear();
        // The calendar is lenient, so a month past December rolls into the next year.
        month.set(firstYear, firstMonth + position, 1);
        // E.g. firstMonth 10 at position 3 sets month index 13, which reads back as month index 1
        // of the next year.
        int year = month.get(Calendar.YEAR);
        int monthOfYear = month.get(Calendar.MONTH);
        // SUNDAY is 1, so offset runs from 0 to 6 and equals the number of blank cells before day
        // 1; a month starting on a Wednesday gives offset 3, so cell 3 shows day 1.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        holder.title.setText(year + "年" + (monthOfYear + 1) + "月");

        for (int i = 0; i < holder.cells.length; i++) {
            TextView cell = holder.cells[i];
            int dayOfMonth = i - offset + 1;
            // Holders are reused across months, so tag, background and text colour are reset for
            // every cell before its state is decided.
            cell.setTag(null);
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setTextColor(COLOR_TEXT);
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                continue;
            }
            cell.setText(String.valueOf(dayOfMonth));
            CalendarDay day = new CalendarDay(year, monthOfYear, dayOfMonth);
            if (day.key() < today.key()) {
                cell.setTextColor(COLOR_PAST);
                continue;
            }
            cell.setTag(day);
            CalendarDay first = selectedDays.getFirst();
            CalendarDay last = selectedDays.getLast();
            // Either end is matched by key; tapping the same day twice makes it both ends and
            // leaves nothing in between.
            if ((first != null && first.key() == day.key()) || (last != null && last.key() == day.key())) {
                cell.setBackgroundColor(selectedColor);
                cell.setTextColor(Color.WHITE);
            } else if (first != null && last != null
                    && day.key() > Math.min(first.key(), last.key())
                    && day.key() < Math.max(first.key(), last.key())) {
                // Only days strictly between the ends are tinted; min and max make this work
                // whichever end was tapped first, so tapping the 20th and then the 10th tints the
                // 11th to the 19th.
                cell.setBackgroundColor(rangeColor);
            }
        }
        // A week row is shown only if it starts within the month.
        for (int r = 0; r < holder.rows.length; r++) {
            // E.g. a 28-day month with offset 0: row 4 would start at day 29, so it is hidden and
            // four rows show; a 31-day month with offset 6 keeps row 5, which starts at day 30.
            holder.rows[r].setVisibility(r * 7 - offset + 1 <= days ? View.VISIBLE : View.GONE);
        }
    }

    private void onDayTapped(CalendarDay day) {
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        // First set and last unset means this is the second tap, which closes the range; with no
        // selection yet or a finished range, the tap starts a new range with only first set.
        if (selectedDays.getFirst() != null && selectedDays.getLast() == null) {
            selectedDays.setLast(day);
            controller.onDateRangeSelected(selectedDays);
        } else {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        }
        // Rebinds all months, since the old and the new range can span several rows.
        notifyDataSetChanged();
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView newCell(String text, int textColor) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return cell;
    }

    private LinearLayout.LayoutParams newCellParams() {
        return new LinearLayout.LayoutParams(0, dp(40), 1);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; at density 2.75, dp(8) is 22 + 0.5 = 22.5, truncated to 22.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static class MonthViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView[] cells = new TextView[42];
        final LinearLayout[] rows = new LinearLayout[6];

        MonthViewHolder(View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }

    /**
     * A day; month is zero-based as in Calendar.MONTH.
     */
    public static class CalendarDay {

        private final int year;
        private final int month;
        private final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * A new Calendar at 00:00:00.000 of this day, in the default time zone.
         */
        public Calendar getCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar;
        }

        /**
         * yyyymmdd as a number, so days compare in calendar order.
         */
        private int key() {
            // Month index 4, day 15 of year y gives y * 10000 + 415; as month stays below 12 and
            // day below 32, a later day always gets a larger key.
            return year * 10000 + month * 100 + day;
        }
    }

    /**
     * The two ends of a range in the order they were tapped.
     */
    public static class SelectedDays<K> {

        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
