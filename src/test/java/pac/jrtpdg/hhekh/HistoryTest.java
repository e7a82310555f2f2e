/*
 * Tests the today-in-history tab (Tab4Fragment) and its detail screen (HistoryDetailActivity)
 * against an HTTP server the test starts itself, plus the failure paths. In the first test, the
 * server answers only a list request carrying the current month and day, and a detail request for
 * id e2. Every other request gets error_code 1. The test reads the list through the RecyclerView's
 * adapter, taps the second row, and builds the detail screen from the intent that tap started. The
 * second test starts no server of its own until the end, so both screens have to report the
 * failure. stop() runs after each test and undoes the shared state: the local server, StubServer,
 * and the static AdConfig.closeAd flag.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;
import com.zalneren.box.jtwo.activity.HistoryDetailActivity;
import com.zalneren.box.jtwo.ad.AdConfig;
import com.zalneren.box.jtwo.entity.DSAHistoryModel;
import com.zalneren.box.jtwo.fragment.Tab4Fragment;
import com.zalneren.box.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Today in history (Tab4Fragment): today's entries from the history API, and an entry's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Only the first test assigns this field, so stop() must allow it to be null.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        // StubServer is stopped whether or not the test started it, so port 8087 is free for later
        // tests.
        StubServer.stop();
        // closeAd is static and outlives the test instance, so it is reset here or it would carry
        // into other tests.
        AdConfig.closeAd = false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Entry n of the test's own history API, with its content for the detail request. */
    private static String entry(int n, boolean detail) {
        // For example, entry(2, true) gives
        // {"_id":"e2","title":"事件2","des":"摘要2","content":"正文2"}, and entry(1, false) leaves out
        // the content pair.
        return String.format("{\"_id\":\"e%d\",\"title\":\"事件%d\",\"des\":\"摘要%d\"%s}",
                n, n, n, detail ? ",\"content\":\"正文" + n + "\"" : "");
    }

    @Test
    public void listsTodaysEntriesAndATapShowsThatEntry() throws Exception {
        AdConfig.closeAd = true;
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 value the request carries.
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        // two entries for today's month and day, the detail of the second by its id, nothing else
        server = Robo.serve(200, request -> {
            // Splitting "/japi/toh?month=3&day=7" on ? and & gives ["/japi/toh", "month=3",
            // "day=7"], so whole key=value pairs are matched in any order.
            List<String> params = Arrays.asList(request.split("[?&]"));
            String result = "";
            if (request.startsWith("/japi/toh?") && params.containsAll(List.of("month=" + month, "day=" + day))) {
                result = entry(1, false) + "," + entry(2, false);
            } else if (request.startsWith("/japi/tohdet?") && params.contains("id=e2")) {
                result = entry(2, true);
            }
            // An empty result marks the request as unexpected and reports error_code 1; a matched
            // request reports 0.
            return "{\"error_code\":" + (result.isEmpty() ? 1 : 0) + ",\"result\":[" + result + "]}";
        });

        Tab4Fragment fragment = Robo.show(new Tab4Fragment());
        View root = fragment.getView();
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(root, R.id.year));
        // Month and day are zero-padded, so 7 March shows as "03月" and "07".
        assertEquals(String.format("%02d月", month), text(root, R.id.month_d));
        assertEquals(String.format("%02d", day), text(root, R.id.day_d));
        RecyclerView list = root.findViewById(R.id.list);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<DSAHistoryModel, ?> shown = (BaseQuickAdapter<DSAHistoryModel, ?>) list.getAdapter();
        // The entries arrive off the main thread, so the test waits up to 5 s for both to appear
        // instead of asserting at once.
        Robo.waitFor(() -> shown.getItemCount() == 2, 5000);
        assertEquals("事件1", shown.getItem(0).getTitle());
        assertEquals("事件2", shown.getItem(1).getTitle());
        // Rows must be laid out before findViewHolderForAdapterPosition, which otherwise gives
        // null.
        Robo.idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Robo.idle();
        // The detail screen is built from the very intent the tap started, so the id it carries
        // must be e2 or the server returns nothing.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        View detail = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        Robo.waitFor(() -> !text(detail, R.id.tv_title).isEmpty(), 5000);
        assertEquals("事件2", text(detail, R.id.tv_title));
        // The detail text is the summary and the content joined by a blank line.
        assertEquals("摘要2\n\n正文2", text(detail, R.id.tv_content));
    }

    @Test
    public void failedRequestsSayGettingDataFailed() throws Exception {
        // No server of this test is running yet, so the list request fails and the fragment shows
        // a dialog with "获取数据失败".
        Tab4Fragment fragment = Robo.show(new Tab4Fragment());
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Robo.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "获取数据失败") != null, 5000);
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.list)).getAdapter().getItemCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class).putExtra("id", "19591201");
        Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup();
        Robo.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // With StubServer up, a request for an unknown id must still end in the same failure
        // toast.
        StubServer.start(8087);
        // Clearing the toast from the first detail screen keeps it from satisfying the next wait.
        ShadowToast.reset();
        intent.putExtra("id", "no-such-id");
        Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup();
        Robo.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
