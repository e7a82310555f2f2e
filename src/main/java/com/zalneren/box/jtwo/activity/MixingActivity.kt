/*
 * Lets the user trim a span of a chosen audio file with two draggable handles, preview that span,
 * pick a background track from the app's bundled music assets, and merge the two into a new MP3.
 * The handle positions become startPosition and endPosition in milliseconds. These bound preview
 * playback through PlaybackHandler polling and also set the time labels that the merge command
 * reads. Two MediaPlayers are kept: player for the source file and musicPlayer for previewing a
 * background track, and starting either one pauses the other. Saving goes from a permission
 * request, to copying the asset into the cache on a worker thread, to an EpEditor command whose
 * callback saves or deletes the output.
 */
package com.zalneren.box.jtwo.activity

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quexin.pickmedialib.MediaModel
import com.zalneren.box.jtwo.App
import com.zalneren.box.jtwo.adapter.MusicAdapter
import com.zalneren.box.jtwo.base.BaseActivity
import com.zalneren.box.jtwo.util.AudioLoader
import com.zalneren.box.jtwo.util.AudioSaver
import com.zalneren.box.jtwo.util.FileCopier
import com.zalneren.box.jtwo.util.FileDeleter
import com.zalneren.box.jtwo.util.TextAssetReader

import VideoHandle.EpEditor
import VideoHandle.OnEditorListener

import kotlinx.android.synthetic.main.activity_mixing.*

import pac.jrtpdg.hhekh.R

import java.io.File

/**
 * 混音页面（合并音频）
 */
class MixingActivity : BaseActivity(), MusicAdapter.OnItemActionListener {
    /**
     * Folder inside the assets that holds the background tracks; it is also the path prefix used
     * to open one with openFd and to copy it out.
     */
    private val musicFolderName = "music"

    /**
     * Plays the source file from mediaModel for the trimmed preview; the touch handlers, the play
     * button and PlaybackHandler all read it, and onDestroy releases it.
     */
    private val player = MediaPlayer()
    /**
     * Previews one background track from the asset list at a time, and is reset before each new
     * track is loaded.
     */
    private val musicPlayer = MediaPlayer()
    private lateinit var adapter: MusicAdapter
    private lateinit var mediaModel: MediaModel
    /**
     * Playback position in milliseconds, saved in onPause and sought back to in onResume.
     */
    private var pausedPosition = 0
    /**
     * Trim start in milliseconds, derived from the left handle; PlaybackHandler seeks back here
     * when the preview stops.
     */
    private var startPosition = 0
    /**
     * Trim end in milliseconds, derived from the right handle; preview polling stops once player
     * reaches it.
     */
    private var endPosition = 0
    /**
     * Leftmost and rightmost x the handles may reach, captured after the first layout pass;
     * rightBound is also the divisor that turns a handle x into a time.
     */
    private var leftBound = 0f
    private var rightBound = 0f

    override fun getLayoutId(): Int {
        return R.layout.activity_mixing
    }

    override fun initView() {
        topbar.setTitle("音频添加背景乐")
        topbar.addLeftBackImageButton()
            .setOnClickListener { finish() }
        // The source file arrives as a serialized MediaModel under the key model; anything else
        // closes the page with an error toast.
        val serializableExtra = intent.getSerializableExtra("model")
        if (serializableExtra is MediaModel) {
            // Swipe-back is switched off only when the first child of the content view is a
            // SwipeBackLayout; other layouts are left as they are.
            if ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) is SwipeBackLayout) {
                ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) as SwipeBackLayout)
                    .setEnableSwipeBack(false)
            }
            topbar.addRightImageButton(
                R.mipmap.ic_top_bar_sure,
                R.id.top_bar_right_image
            ).setOnClickListener {
                // getCheckedPosition returns -1 when no background track is selected, and saving
                // needs one.
                if (adapter.getCheckedPosition() == -1) {
                    showTip(topbar, "未使用背景音乐！")
                    return@setOnClickListener
                }
                requestStoragePermission()
            }
            // mediaModel must be assigned before initPlayersAndCutter runs, because that method
            // reads its path at once.
            mediaModel = serializableExtra
            initPlayersAndCutter()
            loadAssetMusicList()
        } else {
            Toast.makeText(this, "音频文件有误！", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPlayersAndCutter() {
        // prepare runs synchronously here, so player.duration is available to the touch handlers
        // set up below.
        player.setDataSource(mediaModel.path)
        player.isLooping = false
        player.prepare()
        player.setOnPreparedListener {
            tv_end_time.text =
                TextAssetReader.formatTime(player.duration)
            endPosition = player.duration
        }
        // When the source file plays to its end, only the play icon is reset.
        player.setOnCompletionListener {
            btn_play.setImageResource(R.mipmap.ic_play)
        }
        // 按滑块宽度调整波形图和背景条的边距
        iv_cutter_left
            .post {
                // Posted so that the handle widths are already measured. The waveform and the grey
                // bar are inset by half a handle on each side, so their ends line up with the
                // handle centres.
                iv_cutter_audio.layoutParams =
                    (iv_cutter_audio.layoutParams as RelativeLayout.LayoutParams).apply {
                        marginStart = iv_cutter_left.width / 2
                        marginEnd = iv_cutter_left.width / 2
                    }
                v_cutter_audio_bg.layoutParams =
                    (v_cutter_audio_bg.layoutParams as RelativeLayout.LayoutParams).apply {
                        height = iv_cutter_audio.height
                        marginStart = iv_cutter_left.width / 2
                        marginEnd = iv_cutter_left.width / 2
                    }
                // The coloured selection bar starts half a handle left of the grey bar, and the
                // drag handlers later move and resize it.
                v_cutter_audio_bg1.layoutParams =
                    (v_cutter_audio_bg1.layoutParams as RelativeLayout.LayoutParams).apply {
                        height = iv_cutter_audio.height
                        marginStart = -iv_cutter_left.width / 2
                        marginEnd = iv_cutter_left.width / 2
                    }
                // The handles' starting x values become the drag limits; any touch before this
                // runs sees both bounds as 0.
                leftBound = iv_cutter_left.x
                rightBound = iv_cutter_right.x
            }
        // 左滑块
        var x1 = 0f
        // event.x is relative to the handle, so offset is how far the finger has moved from where
        // it went down. The handle is clamped between leftBound and one handle width left of the
        // right handle.
        iv_cutter_left
            .setOnTouchListener { _, event ->
                val x2 = event.x
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 按下事件
                        x1 = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // 移动事件
                        val offset = x2 - x1
                        // 移动界限
                        if (iv_cutter_left.x + offset < leftBound) {
                            iv_cutter_left.x = leftBound
                        } else if (iv_cutter_left.x + offset > (iv_cutter_right.x - iv_cutter_left.width)) {
                            iv_cutter_left.x = iv_cutter_right.x - iv_cutter_left.width
                        } else {
                            iv_cutter_left.x += offset
                        }
                        // The coloured bar starts at the left handle's centre and spans to the
                        // right handle's x.
                        v_cutter_audio_bg1.x = iv_cutter_left.x + iv_cutter_left.width / 2
                        // 颜色条长度
                        v_cutter_audio_bg1.layoutParams =
                            (v_cutter_audio_bg1.layoutParams as RelativeLayout.LayoutParams).apply {
                                width = (iv_cutter_right.x - iv_cutter_left.x).toInt()
                            }
                        // 左滑块位置就是开始时间
                        startPosition = if (iv_cutter_left.x == 0f) 0
                        else (iv_cutter_left.x / rightBound * player.duration).toInt()
                        // startPosition above is left.x as a fraction of rightBound, times the
                        // duration. With rightBound 800, a 60000 ms file and left.x 200, it is 200
                        // / 800 * 60000 = 15000 ms. The label then shows this value and player
                        // seeks there.
                        tv_start_time.text =
                            TextAssetReader.formatTime(startPosition)
                        // 移动播放器
                        player.seekTo(startPosition)
                    }
                }
                true
            }
        // 右滑块
        var x2 = 0f
        // The right handle is clamped between one handle width right of the left handle and
        // rightBound, and it resizes the coloured bar from the left handle.
        iv_cutter_right
            .setOnTouchListener { _, event ->
                val x = event.x
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 按下事件
                        x2 = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // 移动事件
                        val offset = x - x2
                        // 移动界限
                        if (iv_cutter_right.x + offset > rightBound) {
                            iv_cutter_right.x = rightBound
                        } else if (iv_cutter_right.x + offset < (iv_cutter_left.x + iv_cutter_left.width)) {
                            iv_cutter_right.x = iv_cutter_left.x + iv_cutter_left.width
                        } else {
                            iv_cutter_right.x += offset
                        }
                        // 颜色条长度
                        v_cutter_audio_bg1.layoutParams =
                            (v_cutter_audio_bg1.layoutParams as RelativeLayout.LayoutParams).apply {
                                width = (iv_cutter_right.x - iv_cutter_left.x).toInt()
                            }
                        // 右滑块位置就是结束时间
                        endPosition = if (iv_cutter_right.x == rightBound) player.duration
                        else player.duration - ((rightBound - iv_cutter_right.x) / rightBound * player.duration).toInt()
                        // endPosition above counts back from the end of the file. With right.x
                        // 600, rightBound 800 and a 60000 ms file, it is 60000 - 200 / 800 * 60000
                        // = 45000 ms; at rightBound it is exactly the duration. Unlike the left
                        // handle, this handler does not move the player.
                        tv_end_time.text =
                            TextAssetReader.formatTime(endPosition)
                    }
                }
                true
            }
        // Toggles the source preview; a playing background track is paused and its row indicator
        // is cleared first.
        btn_play
            .setOnClickListener {
                // 单曲播放与列表播放互斥
                if (musicPlayer.isPlaying) {
                    musicPlayer.pause()
                    adapter.setPlayingPosition(-1)
                }
                if (player.isPlaying) {
                    btn_play.setImageResource(R.mipmap.ic_play)
                    player.pause()
                } else {
                    btn_play.setImageResource(R.mipmap.ic_pause)
                    player.start()
                    // Polling starts right after start, so handleMessage sees isPlaying as true
                    // and keeps checking against endPosition.
                    playbackHandler.requestPoll()
                }
            }
        // The adapter starts empty and loadAssetMusicList fills it; change animations are turned
        // off for its row updates.
        adapter = MusicAdapter(arrayListOf()).setOnItemActionListener(this)
        recycler_audio_bg.layoutManager = LinearLayoutManager(this)
        recycler_audio_bg.adapter = adapter
        (recycler_audio_bg.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
    }

    /**
     * Lists the asset folder on a worker thread and hands the names to the adapter on the UI
     * thread; on an exception the stack trace is printed and the list stays empty.
     */
    private fun loadAssetMusicList() {
        showLoading("")
        val list = arrayListOf<String>()
        Thread {
            try {
                assets.list(musicFolderName)!!.apply {
                    forEach { list.add(it) }
                    runOnUiThread {
                        hideLoading()
                        adapter.setList(list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Pauses the source preview first. If a track is playing and the two positions are equal, the
     * track is paused, the indicator is cleared and nothing new starts. Otherwise the player is
     * reset and the tapped track plays from the beginning.
     */
    override fun onItemClick(item: String, currentPosition: Int, position: Int) {
        // 单曲播放与片段播放互斥
        if (player.isPlaying) {
            player.pause()
            btn_play.setImageResource(R.mipmap.ic_play)
        }
        // 点开即播放assets音乐文件
        try {
            if (musicPlayer.isPlaying) {
                musicPlayer.pause()
                if (currentPosition == position) {
                    adapter.setPlayingPosition(-1) // 手动触发暂停的变化
                    return
                }
            }
            musicPlayer.reset()
            // The asset is played through its file descriptor with offset and length, and the
            // descriptor is closed once setDataSource has it.
            val afd = assets.openFd("$musicFolderName/$item")
            musicPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            musicPlayer.isLooping = false
            musicPlayer.prepare()
            // When the track finishes, the row indicator is cleared.
            musicPlayer.setOnCompletionListener { adapter.setPlayingPosition(-1) }
            musicPlayer.start()
            adapter.setPlayingPosition(position) // 手动触发播放的变化
        } catch (e: Exception) {
            // Any failure while loading or starting the track ends in a toast, and the row
            // indicator is left unchanged.
            Toast.makeText(this, "播放失败！", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Both players are paused. musicPlayer is also reset, so a previewed track restarts only on a
     * new tap, while player's position is kept for onResume.
     */
    override fun onPause() {
        // 停止播放
        pausedPosition = player.currentPosition
        btn_play.setImageResource(R.mipmap.ic_play)
        if (player.isPlaying) player.pause()
        if (musicPlayer.isPlaying) {
            musicPlayer.pause()
            musicPlayer.reset()
            adapter.setPlayingPosition(-1) // 手动触发暂停的变化
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player.seekTo(pausedPosition)
    }

    override fun onDestroy() {
        // Polling stops before the players are released, since it reads player.
        playbackHandler.removeCallbacksAndMessages(null)
        player.release()
        musicPlayer.release()
        super.onDestroy()
    }

    /**
     * Input options placed before each -i apply to that input. The source is read from the start
     * label for the span given by the end label, and the background track from zero for the length
     * between the two labels. amerge joins both streams, -ac 2 outputs stereo and libmp3lame
     * encodes at quality 4. The label text is used as it stands, in whatever format formatTime
     * produced.
     */
    private fun mixAudio(inputPath: String) {
        // 混音完成输出路径
        val outputPath = "${App.getInstance().getMusicFolderPath()}/audio_mix_${
            AudioSaver.generateFileName()
        }.mp3"
        /*
        -i  : 输入音频
        -ss : 开始时间
        -ac : 设置声道数
        -q:a [0-9] 数字越小质量越好
         */
        val command = "" +
                // 输入一：媒体文件
                "-ss ${tv_start_time.text} -t ${tv_end_time.text} " +
                "-i ${mediaModel.path} " +
                // 输入二：音频文件
                "-ss 00:00:00 " +
                "-t ${TextAssetReader.durationBetween(tv_start_time.text.toString(), tv_end_time.text.toString())} -i $inputPath " +
                // 参数一：合并方式
                "-filter_complex amerge -ac 2 " +
                // 参数二：质量压缩
                "-c:a libmp3lame -q:a 4 " +
                // 输出路径
                outputPath
        // MixCallback is given the output path, so it can publish that file or delete it.
        EpEditor.execCmd(command, 0L, MixCallback(outputPath))
    }

    /**
     * The checked track is copied from the assets into the cache once and reused by file name on
     * later saves. A failed copy deletes any partial target and hides the loading view. mixAudio
     * goes back to the UI thread because it reads the time labels.
     */
    private fun prepareSelectedMusic() {
        showLoading("")
        // 复制背景音乐到手机并混音
        Thread {
            val selectedAssetName =
                "$musicFolderName/${adapter.getItem(adapter.getCheckedPosition())}"
            val targetPath =
                "${App.getInstance().getCacheDirPath()}/${
                    adapter.getItem(
                        adapter.getCheckedPosition()
                    )
                }"
            if (File(targetPath).exists()) {
                runOnUiThread { mixAudio(targetPath) }
            } else {
                if (FileCopier.copy(this, selectedAssetName, targetPath)) {
                    runOnUiThread { mixAudio(targetPath) }
                } else {
                    FileDeleter.delete(targetPath)
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }.start()
    }

    /**
     * Saving continues only when every requested permission is granted; a partial grant shows a
     * storage toast instead.
     */
    private fun requestStoragePermission() {
        val request = XXPermissions.with(this)
        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
        request.request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String?>, all: Boolean) {
                if (all) prepareSelectedMusic()
                else Toast.makeText(this@MixingActivity, "无法访问本地存储！", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Ignores progress and moves EpEditor's result onto the UI thread. Success publishes the
     * output through AudioSaver and closes the page; failure hides the loading view, deletes the
     * output file and shows an error toast.
     */
    private inner class MixCallback(private val outputPath: String) : OnEditorListener {
        override fun onProgress(progress: Float) {}
        override fun onSuccess() {
            runOnUiThread(SaveSuccessTask())
        }

        override fun onFailure() {
            runOnUiThread(SaveFailedTask())
        }

        private inner class SaveSuccessTask : Runnable {
            override fun run() {
                hideLoading()
                AudioSaver.saveToMediaStore(this@MixingActivity, outputPath)
                Toast.makeText(this@MixingActivity, "音频已保存~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        private inner class SaveFailedTask : Runnable {
            override fun run() {
                hideLoading()
                AudioLoader.load(this@MixingActivity, outputPath)
                FileDeleter.delete(outputPath)
                Toast.makeText(this@MixingActivity, "保存失败！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs on the main looper and re-polls player every 50 ms through pollRunnable while the
     * preview plays.
     */
    private val playbackHandler: PlaybackHandler = PlaybackHandler()
    private inner class PlaybackHandler : Handler(Looper.getMainLooper()) {
        private val pollRunnable = Runnable { requestPoll() }
        fun requestPoll() {
            sendEmptyMessage(0)
        }

        // Each message either schedules the next poll or ends the preview. Once player has stopped
        // or reached endPosition, it is paused if needed, rewound to startPosition and the icon is
        // reset. For example, with endPosition at 45000 ms, a poll that reads 45010 stops playback
        // and seeks back.
        override fun handleMessage(msg: Message) {
            if (player.isPlaying && player.currentPosition < endPosition) {
                postDelayed(pollRunnable, 50)
            } else {
                // 播完或到点，暂停并恢复播放按钮和起始位置
                if (player.isPlaying) player.pause()
                player.seekTo(startPosition)
                btn_play.setImageResource(R.mipmap.ic_play)
            }
        }
    }
}
