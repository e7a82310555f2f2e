/*
 * Shows a feed ad in flFeed above a vertical list of videos from VideoModel.getVideos1(). Tapping
 * a video stores it in selectedVideo and shows an interstitial. onFragmentReady then opens that
 * video in SimplePlayer and clears it, so a later call with no new tap opens nothing.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalneren.box.jtwo.activity.SimplePlayer;
import com.zalneren.box.jtwo.ad.AdFragment;
import com.zalneren.box.jtwo.adapter.VideoAdapter;
import com.zalneren.box.jtwo.entity.VideoModel;

import pac.jrtpdg.hhekh.R;

public class ZixunFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    private VideoAdapter videoAdapter;
    private VideoModel selectedVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zixun;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        videoAdapter = new VideoAdapter(VideoModel.getVideos1());
        rv.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onVideoClick(adapter, view, position));
    }

    private void onVideoClick(BaseQuickAdapter adapter, View view, int position) {
        selectedVideo = videoAdapter.getItem(position);
        showInterstitialAd();
    }

    @Override
    protected void onFragmentReady() {
        // Posted through flFeed, the one bound view here besides the list, so the launch runs on
        // the main thread after the current callback returns.
        flFeed.post(new Runnable() {
            @Override
            public void run() {
                if (selectedVideo != null) {
                    SimplePlayer.start(getContext(), selectedVideo.title, selectedVideo.url);
                }
                selectedVideo = null;
            }
        });
    }
}
