/*
 * Drives one full start-up under Robolectric with native graphics: the stub server answers the
 * app's requests, the launcher runs, the activity it starts is built from the recorded intent, and
 * each tab of the main screen is selected in turn and drawn to a PNG.
 */
package pac.jrtpdg.hhekh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zalneren.box.jtwo.activity.LauncherActivity;
import com.zalneren.box.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a unit test (surefire runs *Test only): starts the app as a user would, with the stand-in
 * server on 127.0.0.1, from the launcher through the splash to the main screen and its four tabs,
 * printing each screen and writing a PNG of it to ${screenshots.dir} (default target/screenshots).
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the launcher so its first requests find a server; the finally block stops
        // it even when a step fails.
        StubServer.start(StubServer.DEFAULT_PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
            shoot(launcher, "1-launcher");

            // Robolectric only records an activity start, so the test polls up to 20 s for that
            // start and then builds the activity itself from the intent's class name.
            Robo.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shoot(main, "2-main");
            QMUITabSegment tabs = main.findViewById(R.id.tabs);
            // One screenshot per tab, named 3-tab1, 3-tab2 and so on.
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.selectTab(i);
                shoot(main, "3-tab" + (i + 1));
            }
        } finally {
            StubServer.stop();
        }
    }

    private static void shoot(Activity activity, String name) throws Exception {
        // About half a second of 20 ms sleeps, each followed by running the main looper, lets
        // background work post its results and the screen settle before it is drawn.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            Robo.idle();
        }
        View view = activity.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi, 2 px per dp, so the bitmap is sized
        // to the decor view on a 720 by 1280 pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The folder comes from the screenshots.dir system property and falls back to
        // target/screenshots.
        File out = new File(System.getProperty("screenshots.dir", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + out.getAbsolutePath());
    }
}
