/*
 * Calls App, SalaryLoader and DataBinderMapperImpl directly, outside any screen. SalaryLoader.load
 * reads the "AttendanceRecordSalary" preferences, giving zeros when nothing is stored and the
 * stored values once written. App copies text to the clipboard with a toast and reports its music,
 * pictures and cache folder paths. The data binding mapper answers lookups for unknown layouts and
 * ids and lists its dependency mappers.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zalneren.box.app.salary.SalaryLoader;
import com.zalneren.box.jtwo.App;
import com.zalneren.box.jtwo.DataBinderMapperImpl;
import com.zalneren.box.jtwo.entity.SalaryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/** The app's public calls other parts use. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void salaryLoaderGivesDefaultsThenTheStoredValues() {
        App app = App.getInstance();
        // Nothing has been written to the preferences yet in this test, so load must fall back to
        // 0 for the pattern and every pay field.
        SalaryModel defaults = SalaryLoader.load(app);
        assertEquals(0, defaults.getPattern());
        assertEquals(0f, defaults.getBase(), 0f);
        assertEquals(0f, defaults.getHolidayHourlyPay(), 0f);

        // commit writes synchronously, so the values are in place before the next load. Values 1
        // to 8 follow the getter order below, so one loop can check that each key feeds its own
        // getter. The keys ending in "_" are separate entries from the plain ones.
        app.getSharedPreferences("AttendanceRecordSalary", Context.MODE_PRIVATE).edit()
                .putInt("pattern", 2).putFloat("base", 1f).putFloat("normalHourlyRate", 2f)
                .putFloat("overtimeHourlyPay_", 3f).putFloat("overtimeHourlyPay", 4f)
                .putFloat("weekendHourlyPay_", 5f).putFloat("weekendHourlyPay", 6f)
                .putFloat("holidayHourlyPay_", 7f).putFloat("holidayHourlyPay", 8f).commit();
        SalaryModel model = SalaryLoader.load(app);
        assertEquals(2, model.getPattern());
        float[] read = {model.getBase(), model.getNormalHourlyRate(), model.getOvertimeHourlyPay_(),
                model.getOvertimeHourlyPay(), model.getWeekendHourlyPay_(), model.getWeekendHourlyPay(),
                model.getHolidayHourlyPay_(), model.getHolidayHourlyPay()};
        // read[i] must equal i + 1, for example read[0] (base) is 1 and read[7] (holidayHourlyPay)
        // is 8, so a key read into the wrong field shows as a wrong value at that index.
        for (int i = 0; i < read.length; i++) {
            assertEquals(i + 1f, read[i], 0f);
        }
    }

    @Test
    public void clipboardAndFolders() {
        App app = App.getInstance();
        app.copyToClipboard("收纳清单");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("收纳清单", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());

        // Both media folders must end in "/" plus the app name and exist as directories once their
        // getters return.
        String name = "/" + app.getString(R.string.app_name);
        for (String path : new String[]{app.getMusicFolderPath(), app.getPicturesFolderPath()}) {
            assertTrue(path, path.endsWith(name) && new File(path).isDirectory());
        }
        assertTrue(app.getMusicFolderPath().contains("Music"));
        assertTrue(app.getPicturesFolderPath().contains("Pictures"));
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), app.getCacheDirPath());
    }

    @Test
    public void dataBinderMapperLookups() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // A null tag and a tag the mapper does not know both give layout id 0.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        // Id 0 is named "_all"; id 1 has no name, and getDataBinder with layout id 1 returns null.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
        assertNull(mapper.getDataBinder(null, new View(App.getInstance()), 1));
        // Class names are compared as an ordered list, so the mapper must list exactly these two
        // dependencies in this order.
        List<String> dependencies = mapper.collectDependencies().stream()
                .map(m -> m.getClass().getName()).collect(Collectors.toList());
        assertEquals(List.of("androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
                "com.chad.library.DataBinderMapperImpl"), dependencies);
    }
}
