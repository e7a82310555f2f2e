// Stands in for the ldf calendar library's pager adapter: three reused Calendar pages, the
// month/week mode, the selected date and the marked dates.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> pagers = new ArrayList<>();
    /** The pager position each page of pagers shows. */
    private final int[] positions = new int[3];
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private CalendarAttr.CalendarType calendarType;
    private OnCalendarTypeChanged onCalendarTypeChangedListener;
    private HashMap<String, String> markData = new HashMap<>();
    private CalendarDate selectedDate = new CalendarDate();
    /** Position anchorPosition shows the month (or week) of anchorDate. */
    private CalendarDate anchorDate = new CalendarDate();
    private int anchorPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        this.onSelectDateListener = onSelectDateListener;
        this.calendarType = calendarType;
        this.weekArrayType = weekArrayType;
        for (int i = 0; i < positions.length; i++) {
            pagers.add(new Calendar(context, this, dayRenderer));
            int position = MonthPager.CURRENT_DAY_INDEX - 1 + i;
            positions[position % positions.length] = position;
        }
        notifyDataChanged();
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        onCalendarTypeChangedListener = listener;
    }

    /** The reused pages; pager position p is shown by getPagers().get(p % size). */
    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return calendarType;
    }

    public CalendarAttr.WeekArrayType getWeekArrayType() {
        return weekArrayType;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    public HashMap<String, String> getMarkData() {
        return markData;
    }

    /** Keys are dates in CalendarDate.toString() form ("2024-3-7"). */
    public void setMarkData(HashMap<String, String> markData) {
        this.markData = markData;
    }

    /** Selects the date and shows its month (or week) on the current page. */
    public void notifyDataChanged(CalendarDate date) {
        selectedDate = date;
        anchorDate = date;
        anchorPosition = currentPosition;
        notifyDataChanged();
    }

    /** Redraws the pages with the current selection and mark data. */
    public void notifyDataChanged() {
        for (int i = 0; i < pagers.size(); i++) {
            pagers.get(i).show(anchorDate, positions[i] - anchorPosition);
        }
    }

    /** Called by a page when a day is tapped; offset is the months from the page's month to it. */
    public void selectDate(CalendarDate date, int offset) {
        selectedDate = date;
        notifyDataChanged();
        onSelectDateListener.onSelectDate(date);
        if (offset != 0) {
            onSelectDateListener.onSelectOtherMonth(offset);
        }
    }

    public void switchToMonth() {
        anchorDate = pagers.get(currentPosition % pagers.size()).getSeedDate();
        switchTo(CalendarAttr.CalendarType.MONTH);
    }

    /** Shows the week in row rowIndex of the current month page. */
    public void switchToWeek(int rowIndex) {
        java.util.Calendar week = Utils.toCalendar(pagers.get(currentPosition % pagers.size()).getSeedDate());
        week.set(java.util.Calendar.DAY_OF_MONTH, 1);
        Utils.toWeekStart(week, weekArrayType);
        week.add(java.util.Calendar.DAY_OF_MONTH, 7 * rowIndex);
        anchorDate = Utils.toDate(week);
        switchTo(CalendarAttr.CalendarType.WEEK);
    }

    private void switchTo(CalendarAttr.CalendarType type) {
        calendarType = type;
        anchorPosition = currentPosition;
        notifyDataChanged();
        if (onCalendarTypeChangedListener != null) {
            onCalendarTypeChangedListener.onCalendarTypeChanged(type);
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % pagers.size();
        Calendar calendar = pagers.get(index);
        positions[index] = position;
        calendar.show(anchorDate, position - anchorPosition);
        // Paging back, the page is still on the position that is dropped next.
        if (calendar.getParent() != null) {
            container.removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (positions[position % pagers.size()] == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentPosition = position;
    }
}
