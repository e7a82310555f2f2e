/*
 * Lets the user choose a span of an audio file, preview it and encode that span as an MP3. The
 * file arrives as a MediaModel extra. initView prepares a MediaPlayer synchronously and sets both
 * seek bars to run from 0 to the duration in milliseconds. spanListener keeps startPosition no
 * later than endPosition, and spanWatcher polls playback so a preview stops at endPosition.
 * cutAudio builds an ffmpeg-style command from the two positions and hands it to EpEditor.
 * CutCallback then either registers the output with the media store or deletes it. The player and
 * handler last as long as the activity and are released in onDestroy.
 */
package com.zalneren.box.jtwo.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.zalneren.box.jtwo.App;
import com.zalneren.box.jtwo.base.BaseActivity;
import com.zalneren.box.jtwo.util.AudioSaver;
import com.zalneren.box.jtwo.util.FileDeleter;
import com.zalneren.box.jtwo.util.TextAssetReader;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import java.io.Serializable;
import java.util.Locale;

import pac.jrtpdg.hhekh.R;

/**
 * 音频裁剪: two seek bars set the start and end of the span, play previews it, save cuts it into
 * the music folder.
 */
public class CutterAudioActivity extends BaseActivity {
    /**
     * Prepared once in initView. Its positions and duration are in milliseconds, the same unit as
     * the seek bars' progress, so values pass between them unchanged.
     */
    private final MediaPlayer player = new MediaPlayer();
    /**
     * Bound to the main looper, so spanWatcher runs on the UI thread and may change btnPlay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaModel mediaModel;
    private SeekBar seekStart;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private ImageView btnPlay;
    /**
     * The span bounds are in ms. endPosition stays 0 until initView sets it to the duration, and
     * spanListener keeps startPosition at or below it.
     */
    private int startPosition = 0;
    private int endPosition = 0;

    /**
     * Runs every 50 ms while playing; at the end of the span it pauses and rewinds to its start.
     */
    private final Runnable spanWatcher = new Runnable() {
        @Override
        public void run() {
            // Polling continues only while playback is running and still short of the end. With an
            // end of 30000, a position of 29980 posts again, while 30010 falls to the else branch.
            if (player.isPlaying() && player.getCurrentPosition() < endPosition) {
                handler.postDelayed(this, 50);
            } else {
                if (player.isPlaying()) {
                    player.pause();
                }
                // Rewinding here means the next press of play previews the span from its
                // beginning.
                player.seekTo(startPosition);
                btnPlay.setImageResource(R.mipmap.ic_play);
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener spanListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The start never passes the end, nor the end the start.
            if (seekBar == seekStart) {
                // Snapping the bar back calls this listener again with progress equal to
                // endPosition, which passes the check. With an end of 20000, dragging the start to
                // 25000 leaves the bar at 20000 and startPosition at 20000.
                if (progress > endPosition) {
                    seekBar.setProgress(endPosition);
                    return;
                }
                startPosition = progress;
                tvStartTime.setText(TextAssetReader.formatTime(progress));
                // Seeking on every start change makes the next preview begin at the new start.
                player.seekTo(progress);
            } else {
                if (progress < startPosition) {
                    seekBar.setProgress(startPosition);
                    return;
                }
                // Moving the end does not seek. spanWatcher reads endPosition on each tick, so a
                // running preview follows the new end.
                endPosition = progress;
                tvEndTime.setText(TextAssetReader.formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cutter_audio;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("音频裁剪");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // A missing extra, or one of another type, closes the screen before any view is looked up.
        // btnPlay then stays null, which onPause checks for.
        Serializable extra = getIntent().getSerializableExtra("model");
        if (!(extra instanceof MediaModel)) {
            Toast.makeText(this, "音频文件有误！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mediaModel = (MediaModel) extra;
        try {
            // prepare runs synchronously, so getDuration below already has a value. A file that
            // cannot be opened or prepared closes the screen.
            player.setDataSource(mediaModel.getPath());
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "音频文件有误！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(mediaModel.getName());
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        btnPlay = findViewById(R.id.btn_play);
        seekStart = findViewById(R.id.seek_start);
        SeekBar seekEnd = findViewById(R.id.seek_end);
        // The span starts as the whole file.
        int duration = player.getDuration();
        endPosition = duration;
        seekStart.setMax(duration);
        seekEnd.setMax(duration);
        // The listeners are attached only after this call, so moving the end bar to its maximum
        // does not run spanListener.
        seekEnd.setProgress(duration);
        tvStartTime.setText(TextAssetReader.formatTime(0));
        tvEndTime.setText(TextAssetReader.formatTime(duration));
        seekStart.setOnSeekBarChangeListener(spanListener);
        seekEnd.setOnSeekBarChangeListener(spanListener);
        btnPlay.setOnClickListener(v -> {
            if (player.isPlaying()) {
                pausePlayback();
            } else {
                // After a preview has played to the end, the position sits at or past endPosition.
                // Without this rewind, the watcher would stop playback at its first tick.
                if (player.getCurrentPosition() >= endPosition) {
                    player.seekTo(startPosition);
                }
                player.start();
                btnPlay.setImageResource(R.mipmap.ic_pause);
                // post runs the watcher at once and it then re-posts itself every 50 ms.
                // pausePlayback removes it.
                handler.post(spanWatcher);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> cutAudio());
    }

    private void pausePlayback() {
        // The watcher is removed before pausing. Otherwise its next tick would see the player
        // stopped and rewind to startPosition.
        handler.removeCallbacks(spanWatcher);
        if (player.isPlaying()) {
            player.pause();
        }
        btnPlay.setImageResource(R.mipmap.ic_play);
    }

    /**
     * Converts milliseconds to seconds with three decimals. Locale.US keeps the decimal separator
     * a dot, so 12345 becomes "12.345".
     */
    private static String seconds(int ms) {
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }

    private void cutAudio() {
        // Stops the preview so it does not keep playing while the span is encoded.
        pausePlayback();
        showLoading("");
        // The output goes to the app's music folder, named by AudioSaver.generateFileName.
        String outputPath = App.getInstance().getMusicFolderPath() + "/audio_cut_"
                + AudioSaver.generateFileName() + ".mp3";
        /*
        -i  : 输入音频
        -ss : 开始时间（秒）
        -t  : 时长（秒）
        -q:a [0-9] 数字越小质量越好
         */
        String command = "-i " + mediaModel.getPath()
                + " -ss " + seconds(startPosition) + " -t " + seconds(endPosition - startPosition)
                + " -c:a libmp3lame -q:a 4 " + outputPath;
        // The span length in ms is passed alongside the command. With a start of 5000 and an end
        // of 20000, the command carries "-ss 5.000 -t 15.000" and the length is 15000.
        EpEditor.execCmd(command, (long) (endPosition - startPosition), new CutCallback(outputPath));
    }

    /**
     * The ffmpeg callbacks may come from a worker thread, so each hops to the UI thread.
     */
    private class CutCallback implements OnEditorListener {
        /**
         * Fixed when the cut starts. It is used to register the result on success or delete it on
         * failure.
         */
        private final String outputPath;

        CutCallback(String outputPath) {
            this.outputPath = outputPath;
        }

        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onSuccess() {
            runOnUiThread(() -> {
                hideLoading();
                // The file is registered with the media store before the screen closes, so it
                // shows up in other apps.
                AudioSaver.saveToMediaStore(mContext, outputPath);
                Toast.makeText(mContext, "音频已保存~", Toast.LENGTH_SHORT).show();
                // Only success closes the screen. On failure it stays open, and the user can
                // change the span and save again.
                finish();
            });
        }

        @Override
        public void onFailure() {
            runOnUiThread(() -> {
                hideLoading();
                // A partial output would otherwise show up in the music folder.
                FileDeleter.delete(outputPath);
                Toast.makeText(mContext, "保存失败！", Toast.LENGTH_SHORT).show();
            });
        }
    }

    @Override
    protected void onPause() {
        // btnPlay is null when initView returned early on a bad extra or file, and pausePlayback
        // would use it.
        if (btnPlay != null) {
            pausePlayback();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(spanWatcher);
        // The watcher is removed before the release, so no queued tick touches a released player.
        player.release();
        super.onDestroy();
    }
}
