/*
 * Exercises the audio picker screen and its two list adapters under Robolectric. Setup puts
 * song.wav under Music/ and made.wav in the app's folder, so flag 3 is expected to list only
 * song.wav, while flags 1 and 2 list both. The first two tests open the picker through open().
 * They tap row icons, then the confirm button, and read either the activity result or the next
 * started activity. The third test drives PickerAudioAdapter and Main2Adapter directly on hosted
 * RecyclerViews, with no activity involved.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.MediaModel;
import com.zalneren.box.jtwo.activity.CutterAudioActivity;
import com.zalneren.box.jtwo.activity.MixingActivity;
import com.zalneren.box.jtwo.activity.PickerAudioActivity;
import com.zalneren.box.jtwo.adapter.Main2Adapter;
import com.zalneren.box.jtwo.adapter.PickerAudioAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPickerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String song;

    @Before
    public void setUp() throws Exception {
        Robo.useStorage(tmp.newFolder("sd"), 1000);
        // The 2000 given here is what the first test expects to see as "00:02" in the row's time
        // text.
        song = AudioFilesTest.addAudio("Music/", "song.wav", 2000);
        AudioFilesTest.addAudio(AudioFilesTest.appFolder(), "made.wav", 3000);
    }

    @Test
    public void previewsByTapRefusesNoPickAndReturnsThePickForFlag3() {
        // Flag 3 with a count of 1: the file in the app folder must not show up, or the wait in
        // open() never succeeds.
        PickerAudioActivity picker = open(3, 1);
        RecyclerView list = picker.findViewById(R.id.recycler_audio);
        assertEquals("00:02", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        // The first tap on iv_item1 is expected to switch the row to the pause icon, and the
        // second tap at 58 switches it back to play.
        list.getChildAt(0).findViewById(R.id.iv_item1).performClick();
        Robo.idle();
        assertEquals(R.mipmap.ic_picker_audio_pause, Robo.icon(list.getChildAt(0).findViewById(R.id.iv_item1)));
        list.getChildAt(0).findViewById(R.id.iv_item1).performClick();
        Robo.idle();
        assertEquals(R.mipmap.ic_picker_audio_play, Robo.icon(list.getChildAt(0).findViewById(R.id.iv_item1)));

        // Confirming while no row is checked must show the prompt toast and leave the activity
        // open.
        picker.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("请选择音频！", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        list.getChildAt(0).findViewById(R.id.iv_item2).performClick();
        Robo.idle();
        picker.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result carries the checked MediaModel under "model", and its path must be the song
        // added in setUp.
        assertEquals(song, ((MediaModel) shadowOf(picker).getResultIntent().getSerializableExtra("model")).getPath());
    }

    @Test
    public void confirmOpensTheCutterForFlag1AndMixingForFlag2() {
        for (Class<?> next : Arrays.asList(CutterAudioActivity.class, MixingActivity.class)) {
            // Flag 1 must lead to the cutter and flag 2 to the mixing screen; both flags list two
            // rows.
            PickerAudioActivity picker = open(next == CutterAudioActivity.class ? 1 : 2, 2);
            RecyclerView list = picker.findViewById(R.id.recycler_audio);
            list.getChildAt(1).findViewById(R.id.iv_item2).performClick();
            Robo.idle();
            picker.findViewById(R.id.top_bar_right_image).performClick();
            Intent started = shadowOf(picker).getNextStartedActivity();
            assertEquals(next.getName(), started.getComponent().getClassName());
            // The checked model is read back from the adapter at position 1, the row tapped above,
            // so the forwarded "model" can be compared by path.
            MediaModel checked = ((PickerAudioAdapter) list.getAdapter()).getItem(1);
            assertEquals(checked.getPath(), ((MediaModel) started.getSerializableExtra("model")).getPath());
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void adaptersMoveTheCheckAndTheExpandedRowAndCollapseIt() {
        List<MediaModel> models = new ArrayList<>();
        for (String name : Arrays.asList("a.wav", "b.wav", "c.wav")) {
            models.add(new MediaModel("/m/" + name, name, 0, 1000, 10));
        }
        PickerAudioAdapter picker = new PickerAudioAdapter(new ArrayList<>(models));
        RecyclerView list = Robo.host(picker);
        list.getChildAt(0).findViewById(R.id.iv_item2).performClick();
        // Checking row 1 after row 0 must move the single check. setPlayingPosition(2) must leave
        // the checked position alone.
        list.getChildAt(1).findViewById(R.id.iv_item2).performClick();
        picker.setPlayingPosition(2);
        Robo.idle();
        assertEquals(1, picker.getCheckedPosition());
        // An unchecked row shows ic_picker_audio_check_f and the checked row shows
        // ic_picker_audio_check.
        assertEquals(R.mipmap.ic_picker_audio_check_f, Robo.icon(list.getChildAt(0).findViewById(R.id.iv_item2)));
        assertEquals(R.mipmap.ic_picker_audio_check, Robo.icon(list.getChildAt(1).findViewById(R.id.iv_item2)));
        // Tapping the checked row again unchecks it, which gives -1.
        list.getChildAt(1).findViewById(R.id.iv_item2).performClick();
        assertEquals(-1, picker.getCheckedPosition());

        Main2Adapter files = new Main2Adapter(new ArrayList<>(models));
        list = Robo.host(files);
        list.getChildAt(0).findViewById(R.id.ll_item1).performClick();
        // Expanding row 1 must collapse row 0, so at most one ll_item2 is visible.
        list.getChildAt(1).findViewById(R.id.ll_item1).performClick();
        Robo.idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_item2).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ll_item2).getVisibility());
        files.clearExpandedPosition();
        // The second call runs with nothing expanded and must not throw.
        files.clearExpandedPosition();
        Robo.idle();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_item2).getVisibility());
        // Expanding and collapsing must leave the items and their order unchanged.
        assertEquals(models, Arrays.asList(files.getItem(0), files.getItem(1), files.getItem(2)));
    }

    /**
     * Waits up to 5000 ms until both the adapter count and the laid-out child count reach count,
     * because the tests call getChildAt on rows right after this returns.
     */
    private static PickerAudioActivity open(int flag, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerAudioActivity.class).putExtra("flag", flag);
        PickerAudioActivity picker = Robolectric.buildActivity(PickerAudioActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_audio);
        Robo.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count, 5000);
        return picker;
    }
}
