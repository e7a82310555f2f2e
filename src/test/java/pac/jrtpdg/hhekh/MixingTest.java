/*
 * Tests MixingActivity on a 4-second 440 Hz tone that ffmpeg writes into a temporary folder.
 * Robo.useStorage gives every source a length of 4000 ms, and setUp waits until three background
 * tracks are listed, which every test relies on. The tests cover trimming the span with the right
 * slider, playing the span, previewing and checking a track, mixing to a file that ffprobe
 * measures, refusing to mix with no checked track, and releasing both MediaPlayer fields on
 * destroy.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.MediaModel;
import com.zalneren.box.jtwo.activity.MixingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MixingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The controller is kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MixingActivity> controller;
    private MixingActivity activity;

    @Before
    public void setUp() throws Exception {
        // every source plays 4 s, like the tone made below
        Robo.useStorage(tmp.newFolder("sd"), 4000);
        File input = new File(tmp.getRoot(), "tone.mp3");
        // The tone is made by running the ffmpeg command, so the test needs ffmpeg, and later
        // ffprobe, to be runnable.
        Robo.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", input.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixingActivity.class)
                .putExtra("model", new MediaModel(input.getPath(), "tone.mp3", 0, 4000, input.length()));
        controller = Robolectric.buildActivity(MixingActivity.class, intent).setup();
        activity = controller.get();
        // The track list fills asynchronously, so the test waits up to 10 s for all three rows.
        Robo.waitFor(() -> tracks().getAdapter().getItemCount() == 3, 10000);
    }

    @Test
    public void playsTheSpanPreviewsTracksAndMixesIntoTheMusicFolder() throws Exception {
        // Dragging the right slider from the end to 5/8 of the bar ends the span at 2.5 s.
        View right = activity.findViewById(R.id.iv_cutter_right);
        drag(right, -right.getX() * 3 / 8);
        // The 2.5 s end is shown as "00:02", so the display drops the fraction of a second.
        assertEquals("00:02", ((TextView) activity.findViewById(R.id.tv_end_time)).getText().toString());
        View play = activity.findViewById(R.id.btn_play);
        play.performClick();
        assertEquals(R.mipmap.ic_pause, Robo.icon(play));
        // Play stops at the span's end, before the 4 s of the file are over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(R.mipmap.ic_play, Robo.icon(play));

        assertEquals("bright_melody.mp3", ((TextView) item(0, R.id.tv_item)).getText().toString());
        // A tap on a track's first icon starts its preview, and a second tap pauses it.
        tap(1, R.id.iv_item1);
        assertEquals(R.mipmap.ic_pause, Robo.icon(item(1, R.id.iv_item1)));
        tap(1, R.id.iv_item1);
        assertEquals(R.mipmap.ic_play, Robo.icon(item(1, R.id.iv_item1)));

        tap(0, R.id.iv_item2);
        // Tapping a track's second icon checks it as the background music to mix.
        assertEquals(R.mipmap.ic_music_used, Robo.icon(item(0, R.id.iv_item2)));
        File saved = new File(tmp.getRoot(), "saved.mp3");
        // The pattern expects a name of audio_mix_, eight digits, an underscore, six digits and
        // .mp3.
        Robo.saveToMusic(activity, activity.findViewById(R.id.top_bar_right_image), saved, "audio_mix_\\d{8}_\\d{6}\\.mp3");
        // The mix is as long as the span (whole seconds), in stereo.
        String[] probe = Robo.run("ffprobe", "-v", "error", "-show_entries", "stream=channels:format=duration",
                "-of", "csv=p=0", saved.getPath()).trim().split("\\s+");
        // ffprobe prints the stream's channel count before the format's duration, so probe[0] is
        // the channels and probe[1] the seconds; the 2.5 s span gives about 2 s.
        assertEquals("2", probe[0]);
        assertEquals(2.0, Double.parseDouble(probe[1]), 0.2);
    }

    @Test
    public void mixingWithoutACheckedTrackIsRefused() {
        // A second tap on the checked track unchecks it.
        tap(2, R.id.iv_item2);
        // One tap alone would leave track 2 checked, so the second tap is what makes the mix have
        // no track.
        tap(2, R.id.iv_item2);
        assertEquals(R.mipmap.ic_music_used_not, Robo.icon(item(2, R.id.iv_item2)));
        activity.findViewById(R.id.top_bar_right_image).performClick();
        Robo.idle();
        assertTrue(Robo.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未使用背景音乐！") != null);
        // The refusal shows a dialog and keeps the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingReleasesBothPlayers() throws Exception {
        tap(1, R.id.iv_item1);
        activity.findViewById(R.id.btn_play).performClick();
        // Both a preview and the main player are running before the lifecycle is driven to
        // destroy.
        controller.pause().stop().destroy();
        Robo.idle();
        for (String name : new String[]{"player", "musicPlayer"}) {
            // The private fields player and musicPlayer are read by name, so renaming either
            // breaks this test.
            Field field = MixingActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // END is the state a ShadowMediaPlayer reaches after release.
            assertEquals(name, ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field.get(activity)).getState());
        }
    }

    private RecyclerView tracks() {
        return activity.findViewById(R.id.recycler_audio_bg);
    }

    private View item(int position, int id) {
        return tracks().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void tap(int position, int id) {
        item(position, id).performClick();
        Robo.idle();
    }

    /**
     * Coordinates are in the view's own frame, so the move and up events end dx pixels from the
     * down event at (10, 10).
     */
    private static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }
}
