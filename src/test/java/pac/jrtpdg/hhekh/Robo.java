package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Shared steps of the tests: running the main looper while background work ends, hosting a fragment,
 * finding views, storage, outside programs and a server on the app's port.
 */
public final class Robo {
    private Robo() {
    }

    /** Runs the main looper, clock included, so posted and delayed work runs. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds; background threads post their results meanwhile. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Shows the fragment in an activity with the app's theme, as a pager page would. */
    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** Shows the adapter's rows in a list of their own, as a screen would. */
    public static RecyclerView host(RecyclerView.Adapter<?> adapter) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        Robo.idle();
        return list;
    }

    /** The TextView under root that shows exactly this text (zero-width spaces aside), or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace("\u200B", ""))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view under root that shows this text, then runs the looper. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        view.performClick();
        idle();
    }

    /** The resource an ImageView's drawable was made from. */
    public static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Points external storage at root, grants storage access, and lets the player play any file for durationMs. */
    public static void useStorage(File root, int durationMs) {
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The host's player does not decode: every source lasts durationMs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Taps save on an audio screen, waits for it to close, and checks the entry made in the app's
     * music folder against namePattern. The host has no media store: the entry is read from the
     * resolver, and its bytes go to saved.
     */
    public static void saveToMusic(Activity activity, View save, File saved, String namePattern) throws IOException {
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/1"), new FileOutputStream(saved));
        save.performClick();
        waitFor(activity::isFinishing, 60000);
        ContentValues entry = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertTrue(entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(namePattern));
        assertEquals("Music/" + activity.getString(R.string.app_name) + "/", entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    /** Runs a program of this machine (ffmpeg, ffprobe), which must succeed; returns its output. */
    public static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /**
     * Serves HTTP on the app's port 8087 in place of the stand-in server: each request is answered
     * with this status and the body that reply makes of "path?query&form"; stop it when done.
     */
    public static HttpServer serve(int status, Function<String, String> reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8087), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery()
                    + "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = reply.apply(request).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
