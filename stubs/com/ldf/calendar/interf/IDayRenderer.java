// Stands in for the ldf calendar library's day renderer: the calendar draws every cell through it.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {

    /** Updates the renderer's content for the day it is about to draw. */
    void refreshContent();

    /** Draws the day into its cell of the calendar's canvas. */
    void drawDay(Canvas canvas, Day day);
}
