// Stands in for the ldf calendar library's day: the date, its state and its cell in the grid.
package com.ldf.calendar.view;

import android.graphics.Rect;

import com.ldf.calendar.model.CalendarDate;

public class Day {
    private final CalendarDate date;
    private final boolean currentMonth;
    private final boolean selected;
    private final boolean today;
    private final boolean marked;
    final Rect rect;

    Day(CalendarDate date, boolean currentMonth, boolean selected, boolean today, boolean marked, Rect rect) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.selected = selected;
        this.today = today;
        this.marked = marked;
        this.rect = rect;
    }

    public CalendarDate getDate() {
        return date;
    }

    /** False for the days of the previous or next month that fill a month page. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isToday() {
        return today;
    }

    /** Whether the date is a key of the adapter's mark data. */
    public boolean isMarked() {
        return marked;
    }
}
