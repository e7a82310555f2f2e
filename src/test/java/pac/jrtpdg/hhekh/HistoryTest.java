package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Job 18: today in history from the stand-in server on 127.0.0.1:8087, and its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @After
    public void stop() {
        StubServer.stop();
        AdConfig.closeAd = false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when a TextView under root shows exactly this text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString().replace("\u200B", ""));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listsTodaysEntriesAndATapShowsThatEntry() throws Exception {
        StubServer.start(8087);
        AdConfig.closeAd = true;
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        List<JsonObject> expected = new ArrayList<>();
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("history.json"), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("month").getAsInt() == month && entry.get("day").getAsInt() == day) {
                expected.add(entry);
            }
        }

        Tab4Fragment fragment = Robo.show(new Tab4Fragment());
        View root = fragment.getView();
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(root, R.id.year));
        assertEquals(String.format("%02d月", month), text(root, R.id.month_d));
        assertEquals(String.format("%02d", day), text(root, R.id.day_d));
        RecyclerView list = root.findViewById(R.id.list);
        @SuppressWarnings("unchecked")
        List<DSAHistoryModel> shown = ((BaseQuickAdapter<DSAHistoryModel, ?>) list.getAdapter()).getData();
        Robo.waitFor(() -> shown.size() == expected.size(), 5000);
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).get("title").getAsString(), shown.get(i).getTitle());
        }
        // history.json covers every December day and a few others; on a day it lacks, the list stays empty
        if (expected.isEmpty()) {
            return;
        }
        JsonObject first = expected.get(0);
        Robo.idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Robo.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        View detail = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        Robo.waitFor(() -> !text(detail, R.id.tv_title).isEmpty(), 5000);
        assertEquals(first.get("title").getAsString(), text(detail, R.id.tv_title));
        assertEquals(first.get("des").getAsString() + "\n\n" + first.get("content").getAsString(), text(detail, R.id.tv_content));
    }

    @Test
    public void failedRequestsSayGettingDataFailed() throws Exception {
        Tab4Fragment fragment = Robo.show(new Tab4Fragment());
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "获取数据失败"), 5000);
        assertEquals(0, ((RecyclerView) fragment.getView().findViewById(R.id.list)).getAdapter().getItemCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class).putExtra("id", "19591201");
        Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup();
        Robo.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()), 5000);

        StubServer.start(8087);
        ShadowToast.reset();
        intent.putExtra("id", "no-such-id");
        Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup();
        Robo.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
