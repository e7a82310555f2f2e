// Stands in for the ldf calendar library's base day view: it holds a layout, which a subclass
// fills in refreshContent() from the current day, and draws it into each day's cell.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;

    public DayView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setDay(Day day) {
        this.day = day;
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        setDay(day);
        refreshContent();
        measure(MeasureSpec.makeMeasureSpec(day.rect.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(day.rect.height(), MeasureSpec.EXACTLY));
        layout(0, 0, day.rect.width(), day.rect.height());
        int saved = canvas.save();
        canvas.translate(day.rect.left, day.rect.top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
