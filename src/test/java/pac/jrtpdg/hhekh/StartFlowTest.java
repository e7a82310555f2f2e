/*
 * Drives the app's start. LauncherActivity requests a config on port 8087, applies the reply to
 * AdConfig, AdActivity.adDelayMillis and the ad SDK, then starts MainActivity and finishes.
 * Replies come either from StubServer or from a Robo.serve server that counts requests, and both
 * are stopped after each test. The AdConfig fields, the delay and the SDK's private initSuccess
 * flag are static, so each test first resets them, which keeps one test's reply from carrying into
 * the next. The last test opens MainActivity alone and checks its four tabs against the pager's
 * pages.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;
import com.zalneren.box.jtwo.MainActivity;
import com.zalneren.box.jtwo.activity.LauncherActivity;
import com.zalneren.box.jtwo.ad.AdActivity;
import com.zalneren.box.jtwo.ad.AdConfig;
import com.zalneren.box.jtwo.fragment.ImageFragment;
import com.zalneren.box.jtwo.fragment.JishiFragment;
import com.zalneren.box.jtwo.fragment.MineFragment;
import com.zalneren.box.jtwo.fragment.ZixunFragment;
import com.zalneren.box.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/** The start (launcher, config reply, ad SDK, on to the main screen) and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * The current test's own server, or null when none runs; serve replaces it and stopOwnServer
     * clears it.
     */
    private HttpServer server;
    /**
     * Counts requests across every serve call of one test, since serve never resets it.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void resetStatics() throws Exception {
        AdConfig.closeAd = false;
        AdConfig.disabled = false;
        AdConfig.adMode = 0;
        AdConfig.splashEnabled = true;
        AdActivity.adDelayMillis = 0;
        // initSuccess is private in TTAdSdk, so reflection sets it back to false; otherwise an
        // earlier test's init would make isInitSuccess true here.
        Field initSuccess = TTAdSdk.class.getDeclaredField("initSuccess");
        initSuccess.setAccessible(true);
        initSuccess.setBoolean(null, false);
    }

    @After
    public void stopServers() {
        stopOwnServer();
        StubServer.stop();
    }

    /** Answers every config request on the app's port with this HTTP status and body, counting them. */
    private void serve(int status, String body) throws IOException {
        // Stopping first frees port 8087 before the new server binds it within the same test.
        stopOwnServer();
        server = Robo.serve(status, request -> {
            requests.incrementAndGet();
            return body;
        });
    }

    private void stopOwnServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Starts the launcher, waits for the screen it opens, which must be MainActivity. */
    private static void launch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // One-slot array so the lambda can keep the intent it polls for, because
        // getNextStartedActivity hands each started intent out once.
        Intent[] next = new Intent[1];
        // Polls for up to 15 s because the config request finishes off the main thread and posts
        // its result back to the looper.
        Robo.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void stubServerConfigInitsAdsAndOpensMain() throws Exception {
        StubServer.start(8087);
        launch();
        assertFalse(AdConfig.closeAd);
        assertTrue(TTAdSdk.isInitSuccess());
        assertEquals(1, AdConfig.adMode);
        assertEquals(60000, AdActivity.adDelayMillis);
        assertTrue(AdConfig.splashEnabled);
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void errorsAreRetriedTwiceAndADownServerStillOpensMain() throws Exception {
        serve(500, "");
        launch();
        // Every try gets status 500: one request plus two retries makes 3, and adMode keeps the 0
        // set in resetStatics.
        assertEquals(3, requests.get());
        assertEquals(0, AdConfig.adMode);

        // With no server on the port at all, the launcher must still reach MainActivity.
        stopOwnServer();
        launch();
    }

    @Test
    public void closeAdReplySkipsTheAdSdk() throws Exception {
        serve(200, "{\"code\":200,\"obj\":{\"status\":\"1\"},\"closeAd\":1,\"vacation\":2}");
        launch();
        assertTrue(AdConfig.closeAd);
        assertFalse(TTAdSdk.isInitSuccess());
        // adMode becomes 2, the reply's vacation value, while closeAd 1 keeps the SDK
        // uninitialised.
        assertEquals(2, AdConfig.adMode);
    }

    @Test
    public void configReplySetsModeDelayAndSplash() throws Exception {
        serve(200, "{\"code\":200,\"obj\":{\"adMode\":\"3\",\"adDelay\":\"2\"},\"closeAd\":0,\"vacation\":1}");
        launch();
        assertEquals(3, AdConfig.adMode);
        // adDelay "2" becomes 2 × 60000 = 120000 ms, and with adMode 3 the splash is off.
        assertEquals(120000, AdActivity.adDelayMillis);
        assertFalse(AdConfig.splashEnabled);
        assertTrue(TTAdSdk.isInitSuccess());

        serve(200, "{\"code\":200,\"obj\":{\"zol\":\"1\",\"adMode\":\"9\",\"adDelay\":\"x\"},\"closeAd\":0,\"vacation\":4}");
        launch();
        // With obj adMode "9" and adDelay "x", the mode ends at 4, equal to vacation, and the
        // delay stays at the 120000 of the previous launch, because statics are reset only before
        // each test.
        assertEquals(4, AdConfig.adMode);
        assertEquals(120000, AdActivity.adDelayMillis);
        assertFalse(AdConfig.splashEnabled);

        // status 0 with this channel's value 5.3 closes ads; closed ads turn the splash flag on
        serve(200, "{\"code\":200,\"obj\":{\"status\":\"0\",\"vivo\":\"5.3\",\"zol\":\"1\"},\"closeAd\":0,\"vacation\":1}");
        launch();
        assertTrue(AdConfig.closeAd);
        assertTrue(AdConfig.splashEnabled);

        // a reply other than 200 sets closeAd from its own closeAd outright
        serve(200, "{\"code\":404,\"closeAd\":0}");
        launch();
        assertFalse(AdConfig.closeAd);
    }

    @Test
    public void mainShowsFourTabsThatSwitchThePager() {
        // Built directly, without the launcher, so no config is requested before the tabs are
        // read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.idle();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        String[] titles = {"首页", "攻略", "壁纸", "我的"};
        Class<?>[] pages = {JishiFragment.class, ZixunFragment.class, ImageFragment.class, MineFragment.class};
        assertEquals(4, tabs.getTabCount());
        // Walks from the last tab down, so each selectTab moves the pager away from its current
        // page, and the last pass selects tab 0 from page 1.
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
            tabs.selectTab(i);
            Robo.idle();
            assertEquals(i, pager.getCurrentItem());
        }
        View banner = main.findViewById(R.id.bannerView);
        assertNotNull(banner);
        // no ad comes without the ad SDK, so the banner is hidden
        assertEquals(View.GONE, banner.getVisibility());
    }
}
