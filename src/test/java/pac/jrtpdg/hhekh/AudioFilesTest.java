/*
 * Robolectric tests of the audio files page, Main2Fragment. Each test seeds the media store
 * through addAudio, which inserts an entry and writes a tiny WAV file at the path the entry
 * reports, then shows the page with open and finds rows by their name text. The tests cover which
 * folder is listed, the play and pause icons, importing a picked file, the row action bar, and
 * renaming and deleting, which must change the file, the media store entry and the list together.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quexin.pickmedialib.MediaModel;
import com.zalneren.box.jtwo.App;
import com.zalneren.box.jtwo.activity.CutterAudioActivity;
import com.zalneren.box.jtwo.activity.PickerAudioActivity;
import com.zalneren.box.jtwo.activity.ToTextActivity;
import com.zalneren.box.jtwo.fragment.Main2Fragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test gets its own sd folder under the temporary folder, so files from one test do
        // not carry over into the next.
        Robo.useStorage(tmp.newFolder("sd"), 1000);
    }

    @Test
    public void listsTheMusicFolderOnlyAndPlaysPausesByTap() throws Exception {
        // Only the first of these two entries lies in the app's own folder, so the page must list
        // exactly one row.
        addAudio(appFolder(), "mine.wav", 2000);
        addAudio("Music/", "other.wav", 2000);
        RecyclerView list = open(1);
        // The empty view is a sibling of the list and is hidden when the list has rows.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.layout_empty).getVisibility());
        // The first tap starts playback and shows the pause icon, and the second tap returns to
        // the play icon; each tap is followed by idle so the row is rebound before its icon is
        // read.
        row(list, "mine.wav").findViewById(R.id.iv_item1).performClick();
        Robo.idle();
        assertEquals(R.mipmap.ic_pause, Robo.icon(row(list, "mine.wav").findViewById(R.id.iv_item1)));
        row(list, "mine.wav").findViewById(R.id.iv_item1).performClick();
        Robo.idle();
        assertEquals(R.mipmap.ic_play, Robo.icon(row(list, "mine.wav").findViewById(R.id.iv_item1)));
    }

    @Test
    public void importCopiesThePickIntoTheMusicFolder() throws Exception {
        File song = tmp.newFile("song.wav");
        Files.write(song.toPath(), wav());
        RecyclerView list = open(0);
        // With no entries, the list is empty and the empty view shows.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.layout_empty).getVisibility());

        Activity host = (Activity) list.getContext();
        // The top bar's right text opens the audio picker for a result, with flag 3.
        host.findViewById(R.id.top_bar_right_text).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PickerAudioActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("flag", 0));
        // The host's file descriptors cannot be closed, so the media store's stream for the new entry is a plain file.
        File stored = tmp.newFile("stored.wav");
        // The import inserts the first media store entry of this test, id 1, so the bytes written
        // for that entry land in stored and can be compared with the source.
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/1"), new FileOutputStream(stored));
        // The arguments are path, name, date added, a duration of 1000 ms, and size.
        MediaModel picked = new MediaModel(song.getPath(), "song.wav", 0, 1000, song.length());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("model", picked));
        // Waits up to 15 s for the imported file to appear as the page's only row.
        Robo.waitFor(() -> list.getAdapter().getItemCount() == 1, 15000);
        String path = model(list, 0).getPath();
        // The imported copy must sit in the app's music folder, with a name that starts with
        // import_ and ends in .wav.
        assertTrue(path, path.startsWith(App.getInstance().getMusicFolderPath() + "/import_") && path.endsWith(".wav"));
        assertArrayEquals(wav(), Files.readAllBytes(stored.toPath()));

        // Leaving the page during the wait after a second import crashes nothing.
        List<Throwable> crashes = new ArrayList<>();
        // Collects exceptions that no thread catches, so a crash in background work after the page
        // is gone fails the test instead of passing unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        host.findViewById(R.id.top_bar_right_text).performClick();
        pick = shadowOf(host).getNextStartedActivityForResult().intent;
        File stored2 = tmp.newFile("stored2.wav");
        // The second import makes entry id 2, so its bytes go to stored2.
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/2"), new FileOutputStream(stored2));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("model", picked));
        FragmentManager fragments = ((AppCompatActivity) host).getSupportFragmentManager();
        // Removes the page at once, while the second copy may still be running.
        fragments.beginTransaction().remove(fragments.getFragments().get(0)).commitNow();
        // Waits until the copy has written every byte, then allows 3 s more for any work that
        // follows the copy to run against the removed page.
        Robo.waitFor(() -> stored2.length() == wav().length, 5000);
        Thread.sleep(3000);
        // Restores the default handler before asserting, so the handler change does not reach
        // other tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void rowActionsOpenWithToTextAndCutButRefuseTextForOverThreeMinutes() throws Exception {
        // 180000 ms is exactly three minutes and must still be accepted, while 180001 ms must be
        // refused.
        String path = addAudio(appFolder(), "short.wav", 180000);
        addAudio(appFolder(), "long.wav", 180001);
        RecyclerView list = open(2);
        View row = expand(list, "short.wav");
        // In the action bar, ib_item1 opens speech to text, ib_item5 opens the cutter, and
        // ib_item2 opens a chooser; each start is read back in the order it was made.
        row.findViewById(R.id.ib_item1).performClick();
        assertStarted(ToTextActivity.class, path);
        row.findViewById(R.id.ib_item5).performClick();
        assertStarted(CutterAudioActivity.class, path);
        row.findViewById(R.id.ib_item2).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a view intent whose data is the file's media store entry; querying
        // that entry back confirms it points at the same file.
        Uri entry = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData();
        try (Cursor cursor = app.getContentResolver().query(entry, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(path, cursor.getString(0));
        }

        expand(list, "long.wav").findViewById(R.id.ib_item1).performClick();
        // The over-long file gets a dialog with this message, and no screen is started.
        assertTrue(Robo.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "非常抱歉，暂时只支持3分钟以内的音频转文字！") != null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void renameAndDeleteChangeTheFileTheMediaStoreAndTheList() throws Exception {
        String path = addAudio(appFolder(), "old.wav", 2000);
        RecyclerView list = open(1);
        expand(list, "old.wav").findViewById(R.id.ib_item3).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Renaming with an empty name only shows a toast.
        dialog.findViewById(R.id.tv_rename).performClick();
        assertEquals("请输入文件名！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("new");
        dialog.findViewById(R.id.tv_rename).performClick();
        // The typed name gets the original extension and stays in the same folder, so "new"
        // becomes new.wav next to old.wav.
        String renamed = new File(path).getParent() + "/new.wav";
        // Both the path and the name of the row must change, since either could be updated without
        // the other.
        Robo.waitFor(() -> model(list, 0).getPath().equals(renamed) && model(list, 0).getName().equals("new.wav"), 5000);
        assertFalse(new File(path).exists());

        row(list, "new.wav").findViewById(R.id.ib_item4).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Robo.find(confirm, "确定删除此文件？") != null);
        // Tapping the confirm button of the delete dialog removes the row, the file and the media
        // store entry.
        Robo.click(confirm, "确定");
        Robo.waitFor(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertFalse(new File(renamed).exists());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.layout_empty).getVisibility());
        // Only one entry was ever added, so a count of 0 proves that the entry itself was removed.
        try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    /** Shows the files page as the pager does and waits for its list to hold count rows. */
    private static RecyclerView open(int count) {
        Main2Fragment fragment = Robo.show(new Main2Fragment());
        fragment.setUserVisibleHint(true);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_main2);
        // Waits for both the adapter count and the attached child count, so the rows are laid out
        // before row searches them.
        Robo.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count, 5000);
        return list;
    }

    /**
     * Searches only the rows currently attached to the list, and throws AssertionError when no row
     * has that name.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_item1)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens the row's action bar. */
    private static View expand(RecyclerView list, String name) {
        // Tapping ll_item1 opens the row's action bar, ll_item2; the row is looked up again after
        // idle because the list may have bound it to a different view.
        row(list, name).findViewById(R.id.ll_item1).performClick();
        Robo.idle();
        View row = row(list, name);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_item2).getVisibility());
        return row;
    }

    private static MediaModel model(RecyclerView list, int position) {
        return (MediaModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    private void assertStarted(Class<?> screen, String path) {
        // Takes the next recorded start, so calls must match the order in which the screens were
        // started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(path, ((MediaModel) started.getSerializableExtra("model")).getPath());
    }

    static String appFolder() {
        // The app's own folder, "Music/" followed by the app_name string and a slash.
        return "Music/" + App.getInstance().getString(R.string.app_name) + "/";
    }

    /** Adds a WAV file to the media store under relativePath, as a recorder would; returns its path. */
    static String addAudio(String relativePath, String name, long durationMs) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        values.put(MediaStore.Audio.Media.SIZE, wav().length);
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // Reads back the path the media store gave the entry from its relative path and display
        // name, and writes the WAV bytes there so the file and the entry agree.
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), wav());
            return file.getPath();
        }
    }

    /** A 0.1 s silent 8 kHz mono 8-bit PCM WAV file. */
    static byte[] wav() {
        // 844 bytes are a 44-byte header plus 800 data bytes. The RIFF size is 844 - 8 = 836. 8000
        // samples per second at 1 byte each give a byte rate of 8000 and a block size of 1, so 800
        // bytes last 0.1 s. The duration the tests use comes from the DURATION column, not from
        // this length.
        ByteBuffer b = ByteBuffer.allocate(844).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(836).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(800);
        return b.array();
    }
}
