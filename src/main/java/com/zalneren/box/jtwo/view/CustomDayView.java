package com.zalneren.box.jtwo.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.view.DayView;

import pac.jrtpdg.hhekh.R;

/**
 * One calendar cell: the day number, a filled square behind the selected day, a dot under a day
 * that has records; days of the neighbouring months are grey.
 */
public class CustomDayView extends DayView {
    private final TextView dateText;
    private final View selectedBackground;
    private final View mark;

    public CustomDayView(Context context) {
        super(context, R.layout.view_custom_day);
        dateText = findViewById(R.id.date);
        selectedBackground = findViewById(R.id.selected_background);
        mark = findViewById(R.id.mark);
    }

    @Override
    public void refreshContent() {
        dateText.setText(String.valueOf(day.getDate().getDay()));
        selectedBackground.setVisibility(day.isSelected() ? VISIBLE : INVISIBLE);
        mark.setVisibility(day.isMarked() ? VISIBLE : INVISIBLE);
        if (day.isSelected()) {
            dateText.setTextColor(Color.WHITE);
        } else if (!day.isCurrentMonth()) {
            dateText.setTextColor(Color.LTGRAY);
        } else if (day.isToday()) {
            dateText.setTextColor(getResources().getColor(R.color.app_primary, null));
        } else {
            dateText.setTextColor(Color.DKGRAY);
        }
    }
}
