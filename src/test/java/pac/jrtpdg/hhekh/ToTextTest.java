/*
 * Runs ToTextActivity on real WAV files that ffmpeg makes on the host. A spoken phrase is
 * recognised into the edit box, played with the play button and seek bar, edited and saved as a
 * MyWorksModel. Silence ends in a failure dialog, and nothing is saved. The media player shadow
 * does not decode, so setUp fixes every source at 3 s. Recognition runs off the main thread, so
 * the tests wait for it with Robo.waitFor for up to 60 s.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quexin.pickmedialib.MediaModel;
import com.zalneren.box.jtwo.activity.ToTextActivity;
import com.zalneren.box.jtwo.entity.MyWorksModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToTextTest {
    /**
     * Gives each test a fresh folder for its audio file, deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Kept so the test can take the activity through pause, stop and destroy.
     */
    private ActivityController<ToTextActivity> controller;

    @Before
    public void setUp() {
        // The host's player does not decode: every source is 3 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Opens the screen on a WAV that ffmpeg makes from the given lavfi source. */
    private ToTextActivity open(String source) throws Exception {
        File audio = tmp.newFile("audio.wav");
        // The lavfi input builds audio from a filter expression rather than a file, "-y"
        // overwrites and "-v error" limits output to errors; Robo.run fails the test on a non-zero
        // exit.
        Robo.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", source, audio.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToTextActivity.class)
                .putExtra("model", new MediaModel(audio.getPath(), audio.getName(), 0, 3000, audio.length()));
        controller = Robolectric.buildActivity(ToTextActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void playsRecognisesEditsAndSavesTheText() throws Exception {
        ToTextActivity activity = open("flite=text='hello world':voice=slt");
        EditText text = activity.findViewById(R.id.ed_to_text);
        Robo.waitFor(() -> text.length() > 0, 60000);
        assertEquals("hello world", text.getText().toString());
        // "hello world" is 11 characters, the space included, and the length label counts all of
        // them.
        assertEquals("11个字", ((TextView) activity.findViewById(R.id.tv_text_length)).getText().toString());

        ImageView play = activity.findViewById(R.id.ib_play);
        SeekBar seek = activity.findViewById(R.id.seek_bar_audio);
        play.performClick();
        assertEquals(R.mipmap.ic_pause, Robo.icon(play));
        // Half a second of looper time lets the progress updates run, so a progress above 0 shows
        // the seek bar follows playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(seek.getProgress() > 0);
        play.performClick();
        assertEquals(R.mipmap.ic_play, Robo.icon(play));

        text.setText("hello world again");
        activity.findViewById(R.id.top_bar_right_text).performClick();
        // Save was tapped once after the edit, so exactly one record exists, and it holds the
        // edited text.
        List<MyWorksModel> works = LitePal.findAll(MyWorksModel.class);
        assertEquals(1, works.size());
        assertEquals("hello world again", works.get(0).getContent());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // mediaPlayer is private, so reflection reads it to check that destroying the activity
        // left the player in the END state.
        Field player = ToTextActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) player.get(activity)).getState());
    }

    @Test
    public void failedRecognitionShowsATipAndEmptyTextIsNotSaved() throws Exception {
        // aevalsrc=0 for 2 s is pure silence, which recognition cannot turn into text.
        ToTextActivity activity = open("aevalsrc=0:d=2");
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Robo.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转文字失败了！") != null, 60000);
        assertEquals(0, ((EditText) activity.findViewById(R.id.ed_to_text)).length());
        // Saving empty text must give a toast and store no record.
        activity.findViewById(R.id.top_bar_right_text).performClick();
        assertEquals("无内容可保存！", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(MyWorksModel.class).isEmpty());
    }
}
