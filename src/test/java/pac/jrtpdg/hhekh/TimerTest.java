/*
 * Checks the focus timer fragment Tab3Frament, hosted through Robo.show, along with the
 * TimeDownCount view and TextAssetReader's time helpers. Time moves only when the main looper's
 * clock is advanced, so the tests tap, advance a number of seconds and then read the clock text.
 * Dialogs are reached through ShadowDialog.getLatestDialog and tapped by their button text.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalneren.box.jtwo.activity.SettingActivity;
import com.zalneren.box.jtwo.ad.AdConfig;
import com.zalneren.box.jtwo.fragment.Tab3Frament;
import com.zalneren.box.jtwo.util.TextAssetReader;
import com.zalneren.box.jtwo.view.TimeDownCount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The focus timer tab, its countdown view and the time labels. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    /**
     * Set up in show before each test; clock shows the remaining time and button both starts and
     * gives up the countdown.
     */
    private Tab3Frament fragment;
    private TextView clock;
    private TextView button;

    @Before
    public void show() {
        // closeAd is static, so it is set before the fragment is built and turned back off in
        // adsBackOn for later tests.
        AdConfig.closeAd = true;
        fragment = Robo.show(new Tab3Frament());
        clock = fragment.getView().findViewById(R.id.tomatoView);
        button = fragment.getView().findViewById(R.id.cancel);
    }

    @After
    public void adsBackOn() {
        AdConfig.closeAd = false;
    }

    /** The first view of this type under root showing this text (any text when null), or null; QMUI adds U+200B. */
    private static <V extends TextView> V find(View root, Class<V> type, String text) {
        // A null text matches any view of the type, which is how the dialog's first EditText is
        // reached; removing U+200B lets QMUI labels match plain text.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString().replace("\u200B", "")))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps inside whichever dialog was shown last and returns that dialog so callers can check it
     * after the tap; fails with NullPointerException if no view has the text.
     */
    private static Dialog tapInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
        Robo.idle();
        return dialog;
    }

    private void tap(View view) {
        view.performClick();
        Robo.idle();
    }

    /**
     * Moving the looper clock runs the countdown's ticks and finish as if that much time had
     * passed.
     */
    private void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void setMinutesThenCountDownToTheSuccessDialog() {
        TextView tip = fragment.getView().findViewById(R.id.title);
        assertTrue(TextAssetReader.readLines("rensheng.txt").contains(tip.getText().toString()));
        assertEquals("60:00", clock.getText().toString());

        tap(fragment.getView().findViewById(R.id.top_bar_left_image));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText minutes = find(dialog.getWindow().getDecorView(), EditText.class, null);
        // "1x" is not a number: a toast appears, the dialog stays open and the clock keeps 60:00.
        minutes.setText("1x");
        tapInLatestDialog("确定");
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        assertTrue("a refused entry keeps the dialog open", dialog.isShowing());
        assertEquals("60:00", clock.getText().toString());
        minutes.setText("1");
        tapInLatestDialog("确定");
        assertFalse(dialog.isShowing());
        // Once set, the idle clock shows "1:00" without a leading zero, while a running count
        // shows "01:00".
        assertEquals("1:00", clock.getText().toString());

        tap(button);
        assertEquals("放弃", button.getText().toString());
        assertEquals("01:00", clock.getText().toString());
        advance(1);
        assertEquals("00:59", clock.getText().toString());
        // The 1 + 60 seconds advanced pass the one-minute length, so the finish shows the success
        // dialog.
        advance(60);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertNotNull(find(done.getWindow().getDecorView(), TextView.class, "恭喜您，专注成功"));
        tapInLatestDialog("确认");
        assertEquals("开始关注", button.getText().toString());
        assertEquals("1:00", clock.getText().toString());
    }

    @Test
    public void giveUpAsksBeforeStoppingAndSettingsOpens() {
        tap(button);
        // Tapping give up after 5 s asks first; choosing to continue keeps counting, so one more
        // second gives 60:00 minus 6 s, which is 59:54.
        advance(5);
        tap(button);
        Dialog ask = tapInLatestDialog("继续计时");
        assertNotNull(find(ask.getWindow().getDecorView(), TextView.class, "结束关注吗?"));
        assertEquals("放弃", button.getText().toString());
        advance(1);
        assertEquals("59:54", clock.getText().toString());

        tap(button);
        tapInLatestDialog("结束");
        assertEquals("开始关注", button.getText().toString());
        assertEquals("60:00", clock.getText().toString());
        // After stopping, 2 more seconds must leave 60:00, so no tick from the stopped count still
        // reaches the clock.
        advance(2);
        assertEquals("the stopped countdown shows no more", "60:00", clock.getText().toString());

        tap(fragment.getView().findViewById(R.id.top_bar_right_image));
        assertEquals(SettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timeLabels() {
        // formatTime drops partial seconds and does not cap minutes at 59: 999 ms shows 00:00,
        // 59999 ms 00:59 and 3600000 ms 60:00.
        assertEquals("00:00", TextAssetReader.formatTime(0));
        assertEquals("00:00", TextAssetReader.formatTime(999));
        assertEquals("00:59", TextAssetReader.formatTime(59999));
        assertEquals("01:00", TextAssetReader.formatTime(60000));
        assertEquals("60:00", TextAssetReader.formatTime(3600000));
        // durationBetween subtracts clock times: 03:15 − 01:30 = 01:45, and 11:00 − 00:59 = 10:01.
        assertEquals("01:45", TextAssetReader.durationBetween("01:30", "03:15"));
        assertEquals("00:00", TextAssetReader.durationBetween("07:07", "07:07"));
        assertEquals("10:01", TextAssetReader.durationBetween("00:59", "11:00"));

        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // onFinish does nothing here, so only onTick's effect on the view is checked.
        TimeDownCount countdown = new TimeDownCount(60000, 1000) {
            @Override
            public void onFinish() {
            }
        };
        countdown.setClockShow(view);
        // In these cases onTick rounds partial seconds up, unlike formatTime: 59001 ms shows 01:00
        // and 1 ms 00:01. A value of 1500000 ms shows 25:00 even though this count was made for
        // 60000.
        long[] left = {1500000, 60000, 59001, 1000, 1};
        String[] shown = {"25:00", "01:00", "01:00", "00:01", "00:01"};
        for (int i = 0; i < left.length; i++) {
            countdown.onTick(left[i]);
            assertEquals(shown[i], view.getText().toString());
        }
    }
}
