/*
 * Tests items stored with LitePal as AccountModel rows, and how they are listed, added and
 * deleted. JishiFragment shows one room at a time through tabs; HomeFrament opens AccountActivity
 * for one category type. store() writes rows straight to the database before a screen is built.
 * shown() reads the names of the laid-out rows, or returns null when the list holds only its empty
 * view. Adding goes through DialogAdd: the new row takes the current room or type, and a picked
 * image fills the slot that was tapped. Deleting goes through the confirm dialog that a long press
 * opens.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaActivity;
import com.zalneren.box.jtwo.activity.AccountActivity;
import com.zalneren.box.jtwo.entity.AccountModel;
import com.zalneren.box.jtwo.fragment.HomeFrament;
import com.zalneren.box.jtwo.fragment.JishiFragment;
import com.zalneren.box.jtwo.view.DialogAdd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Stored items: the room list (JishiFragment), the category screens (HomeFrament, AccountActivity), DialogAdd. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    /**
     * Rows saved here exist before the screen loads, so the screen's first query must already
     * include them.
     */
    private static AccountModel store(String type, String name) {
        AccountModel model = new AccountModel();
        model.setType(type);
        model.setName(name);
        model.save();
        return model;
    }

    /** The names the list shows, or null when it shows the empty view. */
    private static List<String> shown(RecyclerView list) {
        // Idling first lets pending adapter changes be laid out, since only attached children are
        // read below.
        Robo.idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.add_name);
            // A child without add_name is the empty view; asserting it is the only child keeps the
            // empty view from passing alongside real rows.
            if (name == null) {
                assertEquals(1, list.getChildCount());
                return null;
            }
            names.add(name.getText().toString());
        }
        return names;
    }

    private static void setField(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void longPressFirstAndDelete(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Robo.idle();
        // Robo.click is given the dialog's decor view and the label "删除", so the delete choice is
        // found by its text.
        Robo.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
    }

    @Test
    public void roomTabsFilterAndAddedItemWithPickedImageShows() {
        store("客厅", "沙发");
        store("厨房", "锅");
        JishiFragment fragment = Robo.show(new JishiFragment());
        RecyclerView tabs = fragment.getView().findViewById(R.id.funList);
        RecyclerView list = fragment.getView().findViewById(R.id.list1);
        // Only the 客厅 row shows at first, so the 厨房 row stored beside it proves the list filters
        // by room.
        assertEquals(List.of("沙发"), shown(list));

        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of("锅"), shown(list));
        // the page's view is rebuilt, as the pager does on a return, and keeps the room
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        Robo.idle();
        // The old views belong to the discarded view tree, so both lists are looked up again.
        tabs = fragment.getView().findViewById(R.id.funList);
        list = fragment.getView().findViewById(R.id.list1);
        for (int i = 0; i < 2; i++) {
            // Position 1 must be the only selected tab of the first two after the rebuild.
            assertEquals(i == 1, tabs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title).isSelected());
        }
        assertEquals(List.of("锅"), shown(list));

        fragment.getView().findViewById(R.id.add).performClick();
        Robo.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogAdd && dialog.isShowing());
        // Tapping the second image slot starts PickerMediaActivity for a result, and the result is
        // handed back through the host activity's shadow.
        dialog.findViewById(R.id.iv_img2).performClick();
        ShadowActivity host = shadowOf(fragment.requireActivity());
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        assertEquals(PickerMediaActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<MediaModel> picked = new ArrayList<>();
        picked.add(new MediaModel("/sdcard/Pictures/pan.png", "pan.png", 0, 0, 10));
        // The picked list travels in the "media" extra; its first entry's path is expected in
        // img2, with img1 left null.
        host.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("media", picked));
        Robo.idle();

        setField(dialog, R.id.et_name, "碗");
        setField(dialog, R.id.et_count, "4");
        dialog.findViewById(R.id.btn_save).performClick();
        Robo.idle();
        assertTrue(!dialog.isShowing());
        AccountModel saved = LitePal.where("name=?", "碗").find(AccountModel.class).get(0);
        // The new row takes the room selected before the dialog opened, 厨房, not the first room.
        assertEquals("厨房", saved.getType());
        assertEquals("4", saved.getCount());
        assertNull(saved.getImg1());
        assertEquals("/sdcard/Pictures/pan.png", saved.getImg2());
        // The saved row appears after the existing 锅 row without any tab being tapped again.
        assertEquals(List.of("锅", "碗"), shown(list));
    }

    @Test
    public void dialogRefusesNoNameAndKeepsSlotOnCancelledPick() {
        JishiFragment fragment = Robo.show(new JishiFragment());
        fragment.getView().findViewById(R.id.add).performClick();
        Robo.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A name of spaces only counts as empty, so the text is evidently trimmed before the
        // check.
        setField(dialog, R.id.et_name, "  ");
        dialog.findViewById(R.id.btn_save).performClick();
        Robo.idle();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(LitePal.findAll(AccountModel.class).isEmpty());

        dialog.findViewById(R.id.iv_img1).performClick();
        ShadowActivity host = shadowOf(fragment.requireActivity());
        // A cancelled pick returns no data, and the dialog must go on working with img1 still
        // unset.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        setField(dialog, R.id.et_name, "灯");
        dialog.findViewById(R.id.btn_save).performClick();
        Robo.idle();
        AccountModel saved = LitePal.findAll(AccountModel.class).get(0);
        // With no tab tapped, the current room is 客厅.
        assertEquals("客厅", saved.getType());
        assertNull(saved.getImg1());
    }

    @Test
    public void longPressCancelKeepsAndDeleteRemovesUntilEmptyView() {
        store("客厅", "沙发");
        store("客厅", "茶几");
        JishiFragment fragment = Robo.show(new JishiFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.list1);
        RecyclerView tabs = fragment.getView().findViewById(R.id.funList);

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Robo.idle();
        // Choosing "取消" in the long-press dialog must leave both rows in the database.
        Robo.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals(2, LitePal.findAll(AccountModel.class).size());

        // The first row is 沙发, the one stored first, so 茶几 is left.
        longPressFirstAndDelete(list);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("茶几"), shown(list));
        assertEquals("茶几", LitePal.findAll(AccountModel.class).get(0).getName());
        longPressFirstAndDelete(list);
        // After the last delete the list shows only its empty view.
        assertNull(shown(list));
        assertTrue(LitePal.findAll(AccountModel.class).isEmpty());

        store("书房", "书桌");
        // A row stored after the screen loaded shows once its room's tab is tapped, so tapping a
        // tab queries the database again; tab 4 stays empty and tab 5 holds 书房.
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertNull(shown(list));
        tabs.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(List.of("书桌"), shown(list));
    }

    @Test
    public void categoryOpensAccountActivityThatListsAddsAndDeletesItsType() {
        HomeFrament home = Robo.show(new HomeFrament());
        // The buttons and types pair up by index, for example R.id.food with 食品.
        int[] buttons = {R.id.book, R.id.clothes, R.id.cosmetics, R.id.food};
        String[] types = {"书籍", "衣服", "化妆品", "食品"};
        Intent started = null;
        for (int i = 0; i < buttons.length; i++) {
            home.getView().findViewById(buttons[i]).performClick();
            Robo.idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AccountActivity.class.getName(), started.getComponent().getClassName());
            // started keeps the last intent, the one for 食品, and that intent is used to build
            // AccountActivity below.
            assertEquals(types[i], started.getStringExtra("type"));
        }

        store("食品", "米");
        store("书籍", "字典");
        // This permission is granted before AccountActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, started).setup().get();
        RecyclerView list = account.findViewById(R.id.list1);
        // The 书籍 row 字典 is left out, so AccountActivity lists only the type from its intent.
        assertEquals(List.of("米"), shown(list));

        account.findViewById(R.id.add).performClick();
        Robo.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogAdd && dialog.isShowing());
        setField(dialog, R.id.et_name, "面");
        // shown() idles before reading, so no separate idle is needed after the save.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals(List.of("米", "面"), shown(list));
        // The added row takes the activity's type, not a room.
        assertEquals("食品", LitePal.where("name=?", "面").find(AccountModel.class).get(0).getType());

        longPressFirstAndDelete(list);
        assertEquals(List.of("面"), shown(list));
        assertTrue(LitePal.where("name=?", "米").find(AccountModel.class).isEmpty());
    }
}
