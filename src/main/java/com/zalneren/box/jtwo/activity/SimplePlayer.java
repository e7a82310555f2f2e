/*
 * Plays one video from a URL passed to start, with its title in the top bar. MediaController adds
 * the system play, pause and seek controls, and playback starts as soon as the view is set up.
 */
package com.zalneren.box.jtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.base.BaseActivity;

import pac.jrtpdg.hhekh.R;

/**
 * Plays one video URL with the system controls, its title in the top bar.
 */
public class SimplePlayer extends BaseActivity {

    /**
     * Both extras are read in initView: "title" for the top bar, and "url", which is parsed with
     * Uri.parse.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Called right after setVideoURI. VideoView holds the request until the media is prepared,
        // then starts playing.
        videoView.start();
    }
}
