// Stands in for the ldf calendar library's month pager: a ViewPager of calendar pages (months, or
// weeks in week mode). Once viewHeight is set, it is the pager's height in month mode, and one
// cell (a sixth of it) in week mode.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;

import java.util.ArrayList;

public class MonthPager extends ViewPager {
    /** The page that shows today's month when the adapter is new. */
    public static final int CURRENT_DAY_INDEX = 1000;
    private int viewHeight;

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getCellHeight() {
        return viewHeight / 6;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** The row of the current page's seed date in its month grid. */
    public int getRowIndex() {
        ArrayList<Calendar> pagers = ((CalendarViewAdapter) getAdapter()).getPagers();
        return pagers.get(getCurrentItem() % pagers.size()).getRowIndex();
    }

    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            boolean week = getAdapter() instanceof CalendarViewAdapter
                    && ((CalendarViewAdapter) getAdapter()).getCalendarType() == CalendarAttr.CalendarType.WEEK;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(week ? getCellHeight() : viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
