/*
 * Tests the diary calendar in RecordFragment together with LogActivity, on LitePal records keyed
 * by a "year-month-day" string with no zero padding. Records are seeded straight into LitePal
 * through record(). The fragment is then read through its CalendarViewAdapter marks and the
 * RecordAdapter's titles. Writing and editing go through the intent the fragment starts, which the
 * tests feed into a LogActivity built by hand. The fragment sees saved changes only after it is
 * resumed or after its own delete action runs.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.view.MonthPager;
import com.quexin.pickmedialib.MediaModel;
import com.zalneren.box.jtwo.activity.LogActivity;
import com.zalneren.box.jtwo.adapter.RecordAdapter;
import com.zalneren.box.jtwo.entity.RecordModel;
import com.zalneren.box.jtwo.fragment.RecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    private final Calendar now = Calendar.getInstance();
    private final int year = now.get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so 1 is added to match the month the screen shows.
     */
    private final int month = now.get(Calendar.MONTH) + 1;
    private final int today = now.get(Calendar.DAY_OF_MONTH);
    /**
     * 15 or 16 always differs from today and exists in every month, so both keys fall in the month
     * on screen.
     */
    private final int otherDay = today == 15 ? 16 : 15;

    @Test
    public void calendarMarksStoredDatesSwitchesModeAndPagesMonths() {
        record(key(today), "today note");
        record(key(otherDay), "other note");
        View view = Robo.show(new RecordFragment()).requireView();
        CalendarViewAdapter calendar = calendar(view);
        assertEquals(2, calendar.getMarkData().size());
        assertTrue(calendar.getMarkData().containsKey(key(today)) && calendar.getMarkData().containsKey(key(otherDay)));
        // Both dates are marked, but the list starts on today's date and so holds only today's
        // note.
        assertEquals(Arrays.asList("today note"), titles(view));

        view.findViewById(R.id.ib_calendar_switch).performClick();
        assertEquals(CalendarAttr.CalendarType.WEEK, calendar.getCalendarType());
        view.findViewById(R.id.ib_calendar_switch).performClick();
        assertEquals(CalendarAttr.CalendarType.MONTH, calendar.getCalendarType());

        TextView monthLabel = view.findViewById(R.id.tv_record_month);
        assertEquals(month + "月", monthLabel.getText().toString());
        view.findViewById(R.id.iv_next_month).performClick();
        Robo.idle();
        // monthAfter(1) handles a year boundary, so month 12 is followed by 1.
        assertEquals(monthAfter(1) + "月", monthLabel.getText().toString());
        view.findViewById(R.id.iv_prev_month).performClick();
        Robo.idle();
        // One step forward and two back land one month before the current month.
        view.findViewById(R.id.iv_prev_month).performClick();
        Robo.idle();
        assertEquals(monthAfter(-1) + "月", monthLabel.getText().toString());
    }

    @Test
    public void selectedDateListsItsRecordsAndWriteSavesOneForIt() {
        record(key(otherDay), "other note");
        // The fragment is hosted in a controllable activity so the test can pause and resume it at
        // 355 to see the new record.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecordFragment()).commitNow();
        Robo.idle();
        View view = host.get().findViewById(R.id.coordinator_layout);
        // Today has no record yet, so the empty image shows until a day with a record is tapped.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_empty).getVisibility());
        tapDay(view, otherDay);
        // The date label uses year年month月day日, with no zero padding.
        assertEquals(year + "年" + month + "月" + otherDay + "日", ((TextView) view.findViewById(R.id.pickerDate)).getText().toString());
        assertEquals(Arrays.asList("other note"), titles(view));
        assertEquals(View.GONE, view.findViewById(R.id.iv_empty).getVisibility());

        tapDay(view, today);
        // Today must have no mark before the write, so the mark checked at 358 comes from the
        // save.
        assertFalse(calendar(view).getMarkData().containsKey(key(today)));
        view.findViewById(R.id.ib_write_log).performClick();
        Intent write = shadowOf(host.get()).getNextStartedActivity();
        // The write intent carries type 0; the edit intent in the next test carries type 1.
        assertEquals(0, write.getIntExtra("type", 0));
        LogActivity log = Robolectric.buildActivity(LogActivity.class, write).setup().get();
        log.findViewById(R.id.top_bar_right_image).performClick();
        // Saving with no text must raise the dialog with the prompt and store nothing, leaving
        // only the seeded record.
        assertTrue(Robo.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入内容！") != null);
        assertFalse(log.isFinishing());
        assertEquals(1, LitePal.findAll(RecordModel.class).size());

        log.findViewById(R.id.add).performClick();
        ArrayList<MediaModel> media = new ArrayList<>(Arrays.asList(new MediaModel("/sdcard/DCIM/a.jpg", "a.jpg", 0, 0, 10)));
        // The pick request started by the add button is answered with RESULT_OK and a one-item
        // "media" list. Its path must end up in the saved record's img.
        shadowOf(log).receiveResult(shadowOf(log).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("media", media));
        ((EditText) log.findViewById(R.id.title)).setText("new title");
        ((EditText) log.findViewById(R.id.content)).setText("new content");
        log.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(log.isFinishing());
        RecordModel saved = LitePal.where("title=?", "new title").find(RecordModel.class).get(0);
        // The record takes the date last tapped, today, not the date of the seeded record.
        assertEquals(Arrays.asList(key(today), "new content", "/sdcard/DCIM/a.jpg"),
                Arrays.asList(saved.getDate(), saved.getContent(), saved.getImg()));
        // back on the calendar, the date's list and its mark show the new record
        host.pause().resume();
        Robo.idle();
        assertEquals(Arrays.asList("new title"), titles(view));
        assertTrue(calendar(view).getMarkData().containsKey(key(today)));
    }

    @Test
    public void tappedRecordIsEditedAndDeleteRemovesItAndItsMark() {
        record(key(today), "old title");
        View view = Robo.show(new RecordFragment()).requireView();
        RecyclerView list = view.findViewById(R.id.recycler_record);
        // Child 1 is the first record, because the list's first row is its header.
        list.getChildAt(1).performClick();
        // Watches the application's started activities, waiting up to 5000 ms for the edit intent.
        Robo.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("type", 0));
        LogActivity log = Robolectric.buildActivity(LogActivity.class, edit).setup().get();
        EditText title = log.findViewById(R.id.title);
        assertEquals("old title", title.getText().toString());
        title.setText("edited title");
        log.findViewById(R.id.top_bar_right_image).performClick();
        List<RecordModel> stored = LitePal.findAll(RecordModel.class);
        assertEquals(1, stored.size());
        // Editing must update the one record in place, keeping its date, rather than add a second
        // record.
        assertEquals(Arrays.asList("edited title", key(today)), Arrays.asList(stored.get(0).getTitle(), stored.get(0).getDate()));

        list.getChildAt(1).findViewById(R.id.delete).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Robo.find(dialog, "确定删除此条记录吗？") != null);
        // Confirming the dialog must delete the record, drop today's mark, empty the list and show
        // the empty image, all without a resume.
        Robo.click(dialog, "确定");
        assertEquals(0, LitePal.findAll(RecordModel.class).size());
        assertFalse(calendar(view).getMarkData().containsKey(key(today)));
        assertTrue(titles(view).isEmpty());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_empty).getVisibility());
    }

    private String key(int day) {
        // Matches the unpadded key the fragment uses, so the 5th of month 3 gives year-3-5.
        return year + "-" + month + "-" + day;
    }

    private int monthAfter(int months) {
        // Works on a clone so now stays unchanged; the result is 1–12, so month 1 with −1 gives
        // 12.
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * Saves a record holding only a date and a title; every other field is left unset.
     */
    private static void record(String date, String title) {
        RecordModel model = new RecordModel();
        model.setDate(date);
        model.setTitle(title);
        model.save();
    }

    private static CalendarViewAdapter calendar(View root) {
        return (CalendarViewAdapter) ((MonthPager) root.findViewById(R.id.calendar_view)).getAdapter();
    }

    /** Taps the day of this month on the calendar page shown (Sunday first, six rows). */
    private void tapDay(View root, int day) {
        // The adapter's page list is indexed by the pager's current item modulo 3.
        View page = calendar(root).getPagers().get(((MonthPager) root.findViewById(R.id.calendar_view)).getCurrentItem() % 3);
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index is the 1st's offset from Sunday plus day − 1. If the 1st falls on a
        // Wednesday (offset 3), day 10 is cell 12, which is column 5 of row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Only an ACTION_UP is sent, at the centre of the cell: x = (column + 0.5) · width / 7 and
        // y = (row + 0.5) · height / 6.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                (cell % 7 + 0.5f) * page.getWidth() / 7, (cell / 7 + 0.5f) * page.getHeight() / 6, 0));
        Robo.idle();
    }

    /** The titles of the records the list holds (its first row is the header). */
    private static List<String> titles(View root) {
        RecordAdapter adapter = (RecordAdapter) ((RecyclerView) root.findViewById(R.id.recycler_record)).getAdapter();
        List<String> titles = new ArrayList<>();
        // Stops one short of getItemCount() because the count includes the header row.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            titles.add(adapter.getItem(i).getTitle());
        }
        return titles;
    }
}
