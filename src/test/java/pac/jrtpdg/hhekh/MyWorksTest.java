/*
 * Checks the saved-works screen against records stored through MyWorksModel. With records, the
 * empty view is hidden and the list shows the newest first, and tapping a row starts
 * DistinguishActivity showing that record's content. With none, the empty view shows and the
 * adapter holds no items. Each test builds the real activity and runs the main looper through
 * Robo.idle before reading views, so posted work that fills the list has run.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.box.jtwo.activity.DistinguishActivity;
import com.zalneren.box.jtwo.activity.MyWorksActivity;
import com.zalneren.box.jtwo.entity.MyWorksModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My works: the saved works (MyWorksActivity) and a work opened in DistinguishActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    /**
     * Stores a record with only its content set; the order of calls to this decides which row is
     * listed first.
     */
    private static void save(String content) {
        MyWorksModel model = new MyWorksModel();
        model.setContent(content);
        model.save();
    }

    /**
     * A view holder exists only for a row already laid out, so this needs the activity set up and
     * idled before it is called.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listsNewestFirstAndTapShowsThatContent() {
        save("第一条");
        save("第二条");
        Activity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        Robo.idle();
        RecyclerView list = works.findViewById(R.id.list1);
        assertEquals(View.GONE, works.findViewById(R.id.empty_view).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // "第二条" was saved last, so it must sit at position 0, above the one saved first.
        assertEquals("第二条", row(list, 0));
        assertEquals("第一条", row(list, 1));

        // Position 1 holds the first record; the intent the tap started is then used to build the
        // detail screen, so that screen reads whatever extras the list put in it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DistinguishActivity.class.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(DistinguishActivity.class, intent).setup().get();
        assertEquals("第一条", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void noWorksShowsTheEmptyImage() {
        Activity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        Robo.idle();
        assertEquals(View.VISIBLE, works.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, ((RecyclerView) works.findViewById(R.id.list1)).getAdapter().getItemCount());
    }
}
