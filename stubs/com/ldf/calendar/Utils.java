// Stands in for the ldf calendar library's helpers: dp to pixels, moving the list below the
// calendar, and the date arithmetic of the calendar views.
package com.ldf.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.model.CalendarDate;

import java.util.Calendar;

public class Utils {

    public static int dpi2px(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Moves the child's top to y within the parent over duration ms (through its top margin), so
     * the list sits below the month (y = month height) or below the week row (y = one cell).
     */
    public static void scrollTo(CoordinatorLayout parent, RecyclerView child, int y, int duration) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, y - parent.getPaddingTop());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            params.topMargin = (int) animation.getAnimatedValue();
            child.setLayoutParams(params);
        });
        animator.start();
    }

    public static Calendar toCalendar(CalendarDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        return calendar;
    }

    public static CalendarDate toDate(Calendar calendar) {
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Moves the calendar back to the first day of its week. */
    public static void toWeekStart(Calendar calendar, CalendarAttr.WeekArrayType type) {
        int first = type == CalendarAttr.WeekArrayType.Sunday ? Calendar.SUNDAY : Calendar.MONDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - first + 7) % 7));
    }
}
