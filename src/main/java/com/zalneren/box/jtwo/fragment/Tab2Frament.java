/*
 * Lists videos from VideoModel.getVideos() in a three-column grid. Tapping a cell stores that
 * video and shows an interstitial, and onFragmentReady then opens the stored video in
 * SimplePlayer. selectedVideo is the only state carried from the tap to the player launch.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.activity.SimplePlayer;
import com.zalneren.box.jtwo.ad.AdFragment;
import com.zalneren.box.jtwo.adapter.VideoAdapter;
import com.zalneren.box.jtwo.decoration.GridSpaceItemDecoration;
import com.zalneren.box.jtwo.entity.VideoModel;

import pac.jrtpdg.hhekh.R;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    private VideoModel selectedVideo;
    private VideoAdapter videoAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topBar.setTitle("搭配");
        list1.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The span count 3 matches the GridLayoutManager above. The two spacings are given in dp
        // and converted to pixels, e.g. 14 dp becomes 28 px on a screen of density 2.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 14), QMUIDisplayHelper.dp2px(getContext(), 16)));
        videoAdapter = new VideoAdapter(VideoModel.getVideos());
        list1.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                selectedVideo = (VideoModel) videoAdapter.getItem(i);
                showInterstitialAd();
            }
        });
    }

    @Override
    protected void onFragmentReady() {
        // Posted to the top bar's message queue, so the launch runs on the main thread after the
        // current callback returns.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (null != selectedVideo){
                    SimplePlayer.start(getContext(),selectedVideo.title,selectedVideo.url);
                }
                // Cleared after each run, so a later call with no new tap opens nothing instead of
                // replaying the last video.
                selectedVideo = null;
            }
        });
    }
}
