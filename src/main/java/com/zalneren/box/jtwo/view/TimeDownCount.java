package com.zalneren.box.jtwo.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown that shows the time left as "mm:ss" in the clock view; subclasses say what happens at
 * the end.
 */
public abstract class TimeDownCount extends CountDownTimer {
    private TextView clockShow;

    public TimeDownCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setClockShow(TextView clockShow) {
        this.clockShow = clockShow;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds rounded up, so a 25-minute run starts at "25:00" and ends at "00:01".
        long seconds = (millisUntilFinished + 999) / 1000;
        clockShow.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }
}
