/*
 * Drives CutterAudioActivity with a MediaModel built from a file. The first test makes a 4 s sine
 * tone with ffmpeg and checks that the start and end seek bars cannot cross. It also checks that
 * playback stops at the span's end, and that saving writes a file whose ffprobe duration equals
 * the span. The second test feeds a text file named .mp3 and expects the failure toast, an empty
 * music folder and no content provider insert.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quexin.pickmedialib.MediaModel;
import com.zalneren.box.jtwo.App;
import com.zalneren.box.jtwo.activity.CutterAudioActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CutterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // every source plays 4 s, like the tone made below
        Robo.useStorage(tmp.newFolder("sd"), 4000);
    }

    /**
     * The 4000 passed in the model matches the 4 s play length set in setUp; the last argument is
     * the file's byte length.
     */
    private CutterAudioActivity open(File audio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutterAudioActivity.class)
                .putExtra("model", new MediaModel(audio.getPath(), audio.getName(), 0, 4000, audio.length()));
        return Robolectric.buildActivity(CutterAudioActivity.class, intent).setup().get();
    }

    @Test
    public void playsAndCutsTheSpanIntoTheMusicFolder() throws Exception {
        File tone = new File(tmp.getRoot(), "tone.mp3");
        Robo.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", tone.getPath());
        CutterAudioActivity activity = open(tone);
        SeekBar start = activity.findViewById(R.id.seek_start);
        SeekBar end = activity.findViewById(R.id.seek_end);
        start.setProgress(1000);
        // Neither end of the span passes the other.
        end.setProgress(500);
        // The end was asked for 500 ms, below the 1000 ms start, so it is held at 1000.
        assertEquals(1000, end.getProgress());
        end.setProgress(3000);
        start.setProgress(3500);
        // The mirror case: a start of 3500 ms against a 3000 ms end is held at 3000.
        assertEquals(3000, start.getProgress());
        start.setProgress(1000);
        // With the span at 1000–3000 ms, the labels read whole seconds, 00:01 and 00:03.
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_end_time)).getText().toString());

        ImageView play = activity.findViewById(R.id.btn_play);
        play.performClick();
        assertEquals(R.mipmap.ic_pause, Robo.icon(play));
        // Play stops at the span's end (2 s on), before the file's end (3 s on).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(R.mipmap.ic_play, Robo.icon(play));

        File saved = new File(tmp.getRoot(), "saved.mp3");
        // The saved copy must be named audio_cut_, then eight digits, an underscore, six digits
        // and .mp3.
        Robo.saveToMusic(activity, activity.findViewById(R.id.btn_save), saved, "audio_cut_\\d{8}_\\d{6}\\.mp3");
        String duration = Robo.run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", saved.getPath());
        // The span is 3000 − 1000 = 2000 ms, so ffprobe should report about 2.0 s; 0.15 s of slack
        // is allowed.
        assertEquals(2.0, Double.parseDouble(duration.trim()), 0.15);
        assertEquals("音频已保存~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badInputShowsSaveFailedAndLeavesNoFile() throws Exception {
        File text = new File(tmp.getRoot(), "notes.mp3");
        Files.write(text.toPath(), "not audio".getBytes());
        CutterAudioActivity activity = open(text);
        activity.findViewById(R.id.btn_save).performClick();
        // Waits up to 60 s for the failure toast rather than asserting right after the click.
        Robo.waitFor(() -> "保存失败！".equals(ShadowToast.getTextOfLatestToast()), 60000);
        assertFalse(activity.isFinishing());
        // A failed cut must leave the music folder empty and must not register anything through
        // the content resolver.
        assertEquals(0, new File(App.getInstance().getMusicFolderPath()).list().length);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
