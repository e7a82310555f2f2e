/*
 * Exercises four adapters outside any screen. The three list adapters are handed data, and
 * Robo.host attaches each one to a RecyclerView, whose rows are then read and tapped.
 * FragmentAdapter is given two fragments and two titles and set on a ViewPager in a live activity,
 * which checks that it serves the given objects.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalneren.box.jtwo.adapter.FragmentAdapter;
import com.zalneren.box.jtwo.adapter.MineAdapter;
import com.zalneren.box.jtwo.adapter.Tab3Adapter;
import com.zalneren.box.jtwo.adapter.Tab3Adapter2;
import com.zalneren.box.jtwo.base.BaseFragment;
import com.zalneren.box.jtwo.entity.TabModel;
import com.zalneren.box.jtwo.fragment.BlankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The adapters that no screen uses yet, each given data and attached as a screen would. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    @Test
    public void rowsShowTheirItemsAndReportShareAndCopyTaps() {
        TabModel tab = new TabModel();
        tab.title = "书籍";
        Tab3Adapter tabs = new Tab3Adapter() {};
        tabs.setList(Collections.singletonList(tab));
        // Robo.host returns the RecyclerView; its child 0 is the bound row for the single
        // TabModel.
        View tabRow = Robo.host(tabs).getChildAt(0);
        assertEquals("书籍", ((TextView) tabRow.findViewById(R.id.title)).getText().toString());
        assertNotNull(tabRow.findViewById(R.id.img));

        MineAdapter mine = new MineAdapter() {};
        mine.setList(Collections.singletonList(R.mipmap.ic_empty));
        // The row's image is expected to show the drawable id passed as the item itself.
        assertEquals(R.mipmap.ic_empty, Robo.icon(Robo.host(mine).getChildAt(0).findViewById(R.id.iv_item_mine)));

        List<String> taps = new ArrayList<>();
        // The listener records each tap as text, so the test can check both the order and the
        // positions passed in.
        Tab3Adapter2 texts = new Tab3Adapter2() {}.setOnItemActionListener(new Tab3Adapter2.OnItemActionListener() {
            @Override
            public void onShareClick(int position) {
                taps.add("share " + position);
            }

            @Override
            public void onCopyClick(int position) {
                taps.add("copy " + position);
            }
        });
        texts.setList(Arrays.asList("一", "二"));
        RecyclerView textList = Robo.host(texts);
        assertEquals("二", ((TextView) textList.getChildAt(1).findViewById(R.id.content)).getText().toString());
        // The share tap on row 1 and the copy tap on row 0 must arrive with those adapter
        // positions, in tap order.
        textList.getChildAt(1).findViewById(R.id.share).performClick();
        textList.getChildAt(0).findViewById(R.id.copy).performClick();
        assertEquals(Arrays.asList("share 1", "copy 0"), taps);
    }

    @Test
    public void pagesAreTheGivenFragmentsWithTheirTitles() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<BaseFragment> pages = new ArrayList<>(Arrays.asList(new BlankFragment(), new BlankFragment()));
        FragmentAdapter adapter = new FragmentAdapter(activity.getSupportFragmentManager(), pages,
                new ArrayList<>(Arrays.asList("一", "二"))) {};
        assertEquals(2, adapter.getCount());
        // Titles are matched to pages by index, so page 1 gets "二".
        assertEquals("二", adapter.getPageTitle(1));
        ViewPager pager = new ViewPager(activity);
        // The pager gets an id and is put on screen before the adapter is set, so the fragment
        // manager has a container to add the pages to.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        Robo.idle();
        // The first page's view sits inside the pager, so the adapter showed the given fragment
        // and not a new one.
        assertSame(pager, pages.get(0).getView().getParent());
    }
}
