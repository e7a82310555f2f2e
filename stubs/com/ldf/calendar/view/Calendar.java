// Stands in for the ldf calendar library's page view: one month (6 rows) or one week (1 row) of
// days in a 7-column grid, each day drawn through the IDayRenderer; a tap selects the day.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

import java.util.HashMap;

public class Calendar extends View {
    private final CalendarViewAdapter adapter;
    private final IDayRenderer renderer;
    private CalendarDate seedDate;
    /** The first day of the page's month or week. */
    private java.util.Calendar pageStart;
    /** The date of the top left cell. */
    private java.util.Calendar firstDay;

    public Calendar(Context context, CalendarViewAdapter adapter, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        this.renderer = renderer;
    }

    /** The selected date when this page holds it, else the first day of the page's month or week. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month (or week, in week mode) that lies offset pages after the anchor date's. */
    public void show(CalendarDate anchor, int offset) {
        pageStart = Utils.toCalendar(anchor);
        if (isMonth()) {
            pageStart.set(java.util.Calendar.DAY_OF_MONTH, 1);
            pageStart.add(java.util.Calendar.MONTH, offset);
        } else {
            Utils.toWeekStart(pageStart, adapter.getWeekArrayType());
            pageStart.add(java.util.Calendar.DAY_OF_MONTH, 7 * offset);
        }
        firstDay = (java.util.Calendar) pageStart.clone();
        Utils.toWeekStart(firstDay, adapter.getWeekArrayType());
        CalendarDate selected = adapter.getSelectedDate();
        boolean holdsSelected = isMonth()
                ? monthOffset(Utils.toCalendar(selected)) == 0
                : daysFromFirst(selected) >= 0 && daysFromFirst(selected) < 7;
        seedDate = holdsSelected ? selected : Utils.toDate(pageStart);
        requestLayout();
        invalidate();
    }

    /** The row of the seed date in the grid. */
    int getRowIndex() {
        return daysFromFirst(seedDate) / 7;
    }

    private boolean isMonth() {
        return adapter.getCalendarType() == CalendarAttr.CalendarType.MONTH;
    }

    private int rows() {
        return isMonth() ? 6 : 1;
    }

    private int daysFromFirst(CalendarDate date) {
        return (int) Math.round((Utils.toCalendar(date).getTimeInMillis() - firstDay.getTimeInMillis()) / 86400000.0);
    }

    /** Months from the page's month to the month of the given day. */
    private int monthOffset(java.util.Calendar day) {
        return (day.get(java.util.Calendar.YEAR) - pageStart.get(java.util.Calendar.YEAR)) * 12
                + day.get(java.util.Calendar.MONTH) - pageStart.get(java.util.Calendar.MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / 7f;
        float height = getHeight() / (float) rows();
        String today = new CalendarDate().toString();
        String selected = adapter.getSelectedDate().toString();
        HashMap<String, String> marks = adapter.getMarkData();
        java.util.Calendar cell = (java.util.Calendar) firstDay.clone();
        for (int row = 0; row < rows(); row++) {
            for (int column = 0; column < 7; column++) {
                CalendarDate date = Utils.toDate(cell);
                Rect rect = new Rect(Math.round(column * width), Math.round(row * height),
                        Math.round((column + 1) * width), Math.round((row + 1) * height));
                renderer.drawDay(canvas, new Day(date, !isMonth() || monthOffset(cell) == 0,
                        date.toString().equals(selected), date.toString().equals(today),
                        marks.containsKey(date.toString()), rect));
                cell.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag is taken by the pager, which then sends a cancel instead of the up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = Math.max(0, Math.min(6, (int) (event.getX() * 7 / getWidth())));
            int row = Math.max(0, Math.min(rows() - 1, (int) (event.getY() * rows() / getHeight())));
            java.util.Calendar cell = (java.util.Calendar) firstDay.clone();
            cell.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column);
            adapter.selectDate(Utils.toDate(cell), isMonth() ? monthOffset(cell) : 0);
        }
        return true;
    }
}
