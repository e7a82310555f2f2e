/*
 * Image gallery screen: a five-tab category row above a three-column image grid. A tab tap sets
 * category and starts a worker-thread load. loadData takes the first 60 items for that type and
 * applies them on the UI thread only if that category is still selected. onImageClick and
 * onFragmentReady share pendingPreviewPath to defer the preview until after the ad.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.a;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zalneren.box.jtwo.ad.AdFragment;
import com.zalneren.box.jtwo.adapter.CheckAdapter;
import com.zalneren.box.jtwo.adapter.ImageAdapter2;
import com.zalneren.box.jtwo.decoration.GridSpaceItemDecoration;
import com.zalneren.box.jtwo.entity.DataModel;
import com.zalneren.box.jtwo.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pac.jrtpdg.hhekh.R;

/**
 * Tapping an image stores its path and shows an ad. The preview itself opens later, from
 * onFragmentReady.
 */
public class ImageFragment extends AdFragment {
    /**
     * Created in initView. refreshAdapter and the UI callback in loadData both need initView to
     * have run first.
     */
    private ImageAdapter2 imageAdapter;
    /**
     * Set by onImageClick and cleared by openPreview. Null means no preview is waiting.
     */
    private String pendingPreviewPath;

    private void refreshAdapter() {
        // Replaces the grid's whole data with dataList rather than appending to it.
        imageAdapter.setList(dataList);
    }

    // Runs on a worker thread; the list and the adapter are updated on the UI thread.
    private void loadData(String type) {
        // The type must yield at least 60 items, because subList(0, 60) throws otherwise. The grid
        // shows items 0 to 59 of what DataUtils returns.
        List<DataModel> list = DataUtils.getDataByType(type).subList(0, 60);
        mActivity.runOnUiThread(() -> {
            // A load for a category that is no longer selected is dropped.
            if (type.equals(category)) {
                dataList = list;
                refreshAdapter();
            }
        });
    }

    private void openPreview() {
        // Does nothing unless an image tap left a path. requireContext throws if the fragment is
        // no longer attached.
        if (pendingPreviewPath != null) {
            a preview = a.m();
            preview.K(requireContext());
            preview.L(pendingPreviewPath);
            preview.M(true);
            preview.N(true);
            preview.O();
            // Cleared after opening, so a later onFragmentReady with no new tap shows nothing.
            pendingPreviewPath = null;
        }
    }

    private void onTabClick(BaseQuickAdapter adapter, View view, int position) {
        // Highlights the tapped tab first, before the category changes and the load starts.
        categoryAdapter.selectPosition(position);

        // Each of the five tab positions maps to its own category key for DataUtils. A position
        // past 4 would keep the old category and simply reload it.
        if (position == 0) {
            category = "二次元";
        } else if (position == 1) {
            category = "清新";
        } else if (position == 2) {
            category = "治愈";
        } else if (position == 3) {
            category = "炫酷";
        } else if (position == 4) {
            category = "动漫";
        }
        // Starts a fresh load even when the same tab is tapped again.
        startLoading();
    }

    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's content string is used as the path handed to the preview later.
        pendingPreviewPath = imageAdapter.getItem(position).content;
        showInterstitialAd();
    }

    /**
     * Starts a new thread on every call. Overlapping loads may finish in any order; only the
     * selected category's fills the grid.
     */
    private void startLoading() {
        // The category is copied before the thread starts. For example, tapping tab 1 and then tab
        // 3 quickly starts loads for 清新 and 炫酷. The 清新 result is dropped whenever it lands,
        // because category is already 炫酷.
        String type = category;
        new Thread(() -> loadData(type)).start();
    }

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rv)
    RecyclerView rv;
    private List<DataModel> dataList = new ArrayList<>();
    private CheckAdapter categoryAdapter;
    /**
     * Matches the key for tab 0, so the first load in initView fetches the same items that tapping
     * tab 0 would.
     */
    private String category = "二次元";
    /**
     * Only labels are shown from this array. Its length of 5 must match the tab span count and the
     * cases in onTabClick.
     */
    private String[] tabNames = {"热门", "清新", "可爱", "炫酷", "动漫"};

    @Override // com.zalneren.box.jtwo.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        // A span of 5 fits all five tabs on a single row.
        funList.setLayoutManager(new GridLayoutManager(mContext, 5));
        categoryAdapter = new CheckAdapter(Arrays.asList(tabNames));
        funList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onTabClick(adapter, view, position));

        // spanCount is also passed as the 3 dp gap size to the decoration, so changing the column
        // count also changes the spacing.
        int spanCount = 3;
        rv.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        rv.addItemDecoration(new GridSpaceItemDecoration(spanCount, QMUIDisplayHelper.dp2px(mContext, spanCount), QMUIDisplayHelper.dp2px(mContext, spanCount)));
        imageAdapter = new ImageAdapter2();
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageClick(adapter, view, position));

        // The first load starts only after imageAdapter exists, because the UI callback in
        // loadData writes to it.
        startLoading();
    }

    @Override
    protected void onFragmentReady() {
        // Posting defers openPreview to the UI thread, after any work already queued on flFeed.
        flFeed.post(() -> openPreview());
    }
}
