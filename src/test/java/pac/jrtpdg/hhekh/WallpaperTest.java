/*
 * Checks ImageFragment. Its category list has five entries, and each tap fills the grid with 60
 * asset images whose paths start with that category's prefix and marks that category's title as
 * selected. Tapping an image starts PreviewActivity with that image. AdConfig.closeAd is static,
 * so the test turns ads off and adsBackOn turns them back on afterwards.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalneren.box.jtwo.ad.AdConfig;
import com.zalneren.box.jtwo.entity.DataModel;
import com.zalneren.box.jtwo.fragment.ImageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.shinichi.library.PreviewActivity;

/** The wallpaper tab: categories, their grids, and the preview. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @After
    public void adsBackOn() {
        AdConfig.closeAd = false;
    }

    /**
     * Casts to the typed adapter so the img and content of each item can be read; getAdapter
     * returns an untyped adapter, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<DataModel, ?> images(RecyclerView rv) {
        return (BaseQuickAdapter<DataModel, ?>) rv.getAdapter();
    }

    @Test
    public void eachCategoryFillsTheGridAndATapPreviewsThatImage() {
        AdConfig.closeAd = true;
        ImageFragment fragment = Robo.show(new ImageFragment());
        RecyclerView tabs = fragment.getView().findViewById(R.id.funList);
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        // The first category, with acg_ images, fills the grid on opening; the wait allows for the
        // grid being filled by posted work.
        Robo.waitFor(() -> images(rv).getItemCount() == 60, 5000);
        assertEquals("file:///android_asset/wallpaper/acg_1.png", images(rv).getItem(0).img);

        String[] files = {"acg_", "fresh_", "heal_", "cool_", "anime_"};
        assertEquals(files.length, tabs.getAdapter().getItemCount());
        // Goes from last to first, so each tap changes the category, and waiting for the new first
        // path shows the new list has arrived.
        for (int i = files.length - 1; i >= 0; i--) {
            String first = "file:///android_asset/wallpaper/" + files[i] + "1.png";
            tabs.findViewHolderForAdapterPosition(i).itemView.performClick();
            Robo.waitFor(() -> first.equals(images(rv).getItem(0).img), 5000);
            assertEquals(60, images(rv).getItemCount());
            for (int j = 0; j < 60; j++) {
                String img = images(rv).getItem(j).img;
                assertTrue(img, img.startsWith("file:///android_asset/wallpaper/" + files[i]));
            }
            TextView title = tabs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
            assertTrue(title.isSelected());
        }

        // The loop ends on category 0, so this taps the third acg_ image.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Robo.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The "image" extra must equal both the content and the img of the tapped item.
        assertEquals(images(rv).getItem(2).content, intent.getStringExtra("image"));
        assertEquals(images(rv).getItem(2).img, intent.getStringExtra("image"));
    }
}
