/*
 * Covers two video lists and the player they open. The first test turns ads on, initialises
 * AdSdkManager with an empty callback and a zero ad delay, and shows ZixunFragment. It checks the
 * list against VideoModel.getVideos1(), then taps row 1 and expects the interstitial to show and
 * close before SimplePlayer starts with that video's title and url. The second test shows
 * Tab2Frament's three-column grid, opens the player for item 4 and checks its top bar. Calling
 * showInterstitialAd alone must start nothing. The @After method resets the shared static ad
 * state.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.activity.SimplePlayer;
import com.zalneren.box.jtwo.ad.AdActivity;
import com.zalneren.box.jtwo.ad.AdConfig;
import com.zalneren.box.jtwo.ad.AdSdkManager;
import com.zalneren.box.jtwo.entity.VideoModel;
import com.zalneren.box.jtwo.fragment.Tab2Frament;
import com.zalneren.box.jtwo.fragment.ZixunFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** The guides tab and Tab2Frament: the two video lists and SimplePlayer. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    /**
     * AdConfig.closeAd and TTAdSdk's private static initSuccess are reset here so one test's ad
     * state does not carry into the next; initSuccess is reached by reflection.
     */
    @After
    public void adsAsBefore() throws Exception {
        AdConfig.closeAd = false;
        Field initSuccess = TTAdSdk.class.getDeclaredField("initSuccess");
        initSuccess.setAccessible(true);
        initSuccess.setBoolean(null, false);
    }

    /**
     * Works only for a row that is laid out; otherwise findViewHolderForAdapterPosition gives null
     * and the click throws.
     */
    private static void tap(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Each call removes the intent it returns, so a later call sees only activities started after
     * it.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void guidesListTapPlaysThatVideoAfterTheAd() {
        AdConfig.closeAd = false;
        AdConfig.disabled = false;
        AdActivity.adDelayMillis = 0;
        AdSdkManager.init(new TTAdSdk.Callback() {
            public void fail(int code, String msg) {
            }

            public void success() {
            }
        });
        Robo.idle();
        ZixunFragment fragment = Robo.show(new ZixunFragment());
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        List<VideoModel> videos = VideoModel.getVideos1();
        assertEquals(videos.size(), rv.getAdapter().getItemCount());
        TextView title = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title);
        assertEquals(videos.get(1).title, title.getText().toString());

        // Zeroing both timestamps means the check at 510 can pass only on values set by this tap.
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        tap(rv, 1);
        Robo.idle();
        assertTrue("the interstitial is asked for and closed first",
                AdActivity.lastShowTime > 0 && AdActivity.lastCloseTime >= AdActivity.lastShowTime);
        Intent intent = nextStarted();
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(videos.get(1).title, intent.getStringExtra("title"));
        assertEquals(videos.get(1).url, intent.getStringExtra("url"));
    }

    @Test
    public void gridTapPlaysInPlayerOnceAndAdCloseAloneReplaysNothing() {
        AdConfig.closeAd = true;
        Tab2Frament fragment = Robo.show(new Tab2Frament());
        RecyclerView grid = fragment.getView().findViewById(R.id.list1);
        List<VideoModel> videos = VideoModel.getVideos();
        // The grid has three columns, so item 4 sits in the second row, middle column.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(videos.size(), grid.getAdapter().getItemCount());

        tap(grid, 4);
        Robo.idle();
        Intent intent = nextStarted();
        // The title is checked on a player built from the intent, so it proves the "title" extra
        // reaches the top bar.
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        QMUITopBarLayout topBar = player.findViewById(R.id.topBar);
        assertEquals(videos.get(4).title, topBar.getTopBar().getTitle().toString());
        assertEquals(videos.get(4).url, intent.getStringExtra("url"));

        // The intent from the tap was already taken at 529, so null here means closing the ad on
        // its own starts no player.
        fragment.showInterstitialAd();
        Robo.idle();
        assertNull(nextStarted());
    }
}
