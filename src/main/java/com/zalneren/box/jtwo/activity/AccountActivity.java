/*
 * Lists the AccountModel rows of one type, passed in the "type" intent extra, and lets the user
 * delete a row by long press or open DialogAdd after a storage permission request. Rows are read
 * from LitePal into the adapter when the screen starts, and refreshEvent reloads them when it
 * receives an UpdateEvent. When DialogAdd reports an image click, a media picker launches, and the
 * picked paths go out as an UpdateImageEvent on the default EventBus.
 */
package com.zalneren.box.jtwo.activity;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.r;
import com.zalneren.box.jtwo.ad.AdActivity;
import com.zalneren.box.jtwo.adapter.AccountAdapter;
import com.zalneren.box.jtwo.util.PermissionUtils;
import com.zalneren.box.jtwo.entity.AccountModel;
import com.zalneren.box.jtwo.entity.UpdateEvent;
import com.zalneren.box.jtwo.entity.UpdateImageEvent;
import com.zalneren.box.jtwo.view.DialogAdd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import pac.jrtpdg.hhekh.R;

public class AccountActivity extends AdActivity {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.add)
    QMUIAlphaImageButton add;
    private AccountAdapter adapter;
    /**
     * loadAccounts replaces this list on each call, and the adapter is given the same list object.
     */
    public List<AccountModel> accounts;
    /**
     * Read from the intent in initView and used as both the title and the query filter, so it must
     * be set before loadAccounts runs.
     */
    private String type;


    private void loadAccounts() {
        // Replaces the whole list with a fresh query instead of patching it, so rows added or
        // deleted elsewhere appear after a reload.
        accounts = LitePal.where("type=?", type).find(AccountModel.class);
        adapter.setList(accounts);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Returns false at once, before the user answers. Deletion happens later, inside the dialog's
     * delete action.
     */
    private boolean confirmDelete(BaseQuickAdapter adapter, View view, final int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.mContext);
        builder.setMessage("确定要删除吗？");
        QMUIDialogAction.ActionListener cancelListener =
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                };
        builder.addAction("取消", cancelListener);
        QMUIDialogAction.ActionListener deleteListener =
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The database delete comes first because it reads the id from the adapter
                        // item at position, and removeAt then drops that item.
                        LitePal.delete(AccountModel.class, AccountActivity.this.adapter.getItem(position).getId());
                        AccountActivity.this.adapter.removeAt(position);
                        Toast.makeText(AccountActivity.this.mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                };
        builder.addAction(0, "删除", 2, deleteListener);
        builder.show();
        return false;
    }

    private void onAddClick(View v) {
        // The dialog is created only inside onGranted.
        PermissionUtils.request(mContext, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                new DialogAdd(mContext, type).setmImgListener(new DialogAdd.ImgListener() {
                    @Override
                    public void onClick(int index) {
                        // The index from the dialog's image listener is passed on to the picker
                        // parameters. The result comes back to the callback registered in
                        // initView.
                        r params = new r();
                        params.g();
                        params.h(index);
                        resultLauncher.launch(params);
                    }
                }).show();
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * Must be registered in initView, before the activity is started, as registerForActivityResult
     * requires.
     */
    private ActivityResultLauncher<r> resultLauncher;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, and type is then null for both the
        // title and the query.
        type = getIntent().getStringExtra("type");
        String category = type;

        topbar.setTitle(category);
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        list1.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.adapter = new AccountAdapter();
        list1.setAdapter(this.adapter);

        // A long press goes to confirmDelete, whose false return leaves the event unconsumed.
        this.adapter.setOnItemLongClickListener((adapter, view, position) -> {
            return confirmDelete(adapter, view, position);
        });

        resultLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
                    if (result.d()) {
                        List<String> paths = new ArrayList<>();
                        // Each picked MediaModel adds its path in order, and the list is posted
                        // together with result.b() as a single UpdateImageEvent.
                        for (MediaModel media : result.c()) {
                            paths.add(media.getPath());
                        }
                        Log.d("TAG", "strings : " + paths.size());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateImageEvent(paths, result.b()));
                    }
                }
        );
        // The add listener is set after resultLauncher exists, because the flow from onAddClick
        // ends in resultLauncher.launch.
        add.setOnClickListener(this::onAddClick);
        loadAccounts();
        // The adapter shows this empty view whenever its list has no rows, including after the
        // first load.
        adapter.setEmptyView(R.layout.empty_view);
        showBannerAd(bannerView, findViewById(R.id.bannerView2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(UpdateEvent event) {
        // Any non-null UpdateEvent triggers a full reload; the event's contents are not read.
        if (event != null) {
            loadAccounts();
        }
    }
}
