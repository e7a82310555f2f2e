/*
 * Per-room list of stored AccountModel rows. A horizontal tab row picks a room name, and a
 * three-column grid shows the LitePal rows whose type equals that name. A long press confirms and
 * then deletes an item from both the database and the adapter. The add button opens DialogAdd for
 * the current room; its image callback launches a media picker, and picked paths are posted as an
 * UpdateImageEvent. An UpdateEvent delivered on the main thread reloads the current room.
 */
package com.zalneren.box.jtwo.fragment;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.r;
import com.zalneren.box.jtwo.ad.AdFragment;
import com.zalneren.box.jtwo.adapter.AccountAdapter;
import com.zalneren.box.jtwo.adapter.CheckAdapter;
import com.zalneren.box.jtwo.decoration.GridSpaceItemDecoration;
import com.zalneren.box.jtwo.entity.AccountModel;
import com.zalneren.box.jtwo.entity.UpdateEvent;
import com.zalneren.box.jtwo.entity.UpdateImageEvent;
import com.zalneren.box.jtwo.view.DialogAdd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import pac.jrtpdg.hhekh.R;

public class JishiFragment extends AdFragment {
    private CheckAdapter categoryAdapter;
    private AccountAdapter accountAdapter;

    private void loadAccounts() {
        // Runs the query on the calling thread. Every caller here is on the UI thread: initView,
        // tab clicks and main-thread events.
        List<AccountModel> list = LitePal.where("type=?", selectedType).find(AccountModel.class);
        // Overwritten on each load. Deletes go through the adapter and LitePal, not through this
        // field.
        accountList = list;
        accountAdapter.setList(list);
    }

    private void onTabClick(BaseQuickAdapter adapter, View view, int position) {
        // selectedTab and selectedType change together, so a rebuilt view and the add dialog agree
        // on the room.
        selectedTab = position;
        selectedType = tabNames[position];
        categoryAdapter.selectPosition(position);
        loadAccounts();
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.addAction(0, "删除", 2, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int i) {
                // position is the one captured at the long press. The row is deleted by its
                // database id first, then removed from the adapter at that same position.
                LitePal.delete(AccountModel.class, accountAdapter.getItem(position).getId());
                accountAdapter.removeAt(position);
                Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        builder.show();
        return false;
    }

    private void showAddDialog(View view) {
        // The current room name goes into the dialog, so an item added there belongs to the room
        // on screen.
        new DialogAdd(mActivity, selectedType).setmImgListener(new DialogAdd.ImgListener() {
            @Override
            public void onClick(int i) {
                r parameter = new r();
                parameter.g();
                parameter.h(i);
                // pickerLauncher must already be registered by initView. The picker's result
                // arrives in the callback registered there.
                pickerLauncher.launch(parameter);
            }
        }).show();
    }

    /**
     * Assigned in initView. A tap on add before initView has run would find it null.
     */
    private ActivityResultLauncher<r> pickerLauncher;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    public List<AccountModel> accountList;
    @BindView(R.id.add)
    QMUIAlphaImageButton add;
    private int selectedTab = 0;
    /**
     * Six room names. Each tab position indexes this array, and the name is the type value queried
     * in LitePal.
     */
    private String[] tabNames = new String[]{"客厅", "厨房", "主卧", "次卧", "杂物间", "书房"};
    @BindView(R.id.list1)
    RecyclerView list1;
    /**
     * Field initializers run in textual order. This line can read tabNames[0] only because
     * tabNames is declared above it.
     */
    private String selectedType = tabNames[selectedTab];

    @Override // com.zalneren.box.jtwo.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_jishi;
    }

    @Override
    @RequiresApi(api = 24)
    protected void initView() {
        showFeedAd(flFeed);
        // A horizontal linear list lets the six room tabs scroll in a single row.
        funList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new CheckAdapter(Arrays.asList(tabNames));
        funList.setAdapter(categoryAdapter);
        // A rebuilt view keeps the room selected before, which the list and the add dialog still use.
        categoryAdapter.selectPosition(selectedTab);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onTabClick(adapter, view, position));

        int spanCount = 3;
        list1.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        // A three-column grid with 9 dp gaps both ways between items.
        list1.addItemDecoration(new GridSpaceItemDecoration(spanCount, QMUIDisplayHelper.dp2px(mContext, 9), QMUIDisplayHelper.dp2px(mContext, 9)));
        accountAdapter = new AccountAdapter();
        list1.setAdapter(accountAdapter);
        accountAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));

        // 注册加载结果
        this.pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            // Nothing is posted when result.d() is false. Otherwise the paths from result.c() are
            // collected in order and posted together with result.b().
            if (result.d()) {
                final List<String> strings = new ArrayList<>();
                for (MediaModel media : result.c()) {
                    strings.add(media.getPath());
                }
                Log.d("TAG", "strings : " + strings.size());
                // This fragment has no subscriber for UpdateImageEvent; it only handles
                // UpdateEvent.
                EventBus.getDefault().post(new UpdateImageEvent(strings, result.b()));
            }
        });
        add.setOnClickListener((view) -> showAddDialog(view));

        // Loads the current room after the adapter and its listeners exist.
        loadAccounts();
        // The empty layout shows whenever the room has no rows.
        accountAdapter.setEmptyView(R.layout.empty_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(UpdateEvent eventBus) {
        // Any non-null UpdateEvent triggers a reload; its contents are not read.
        if (eventBus != null) {
            loadAccounts();
        }
    }

    /**
     * No deferred action waits for the ad here, unlike the other AdFragment screens.
     */
    @Override
    protected void onFragmentReady() {
    }
}
