/*
 * Plays a chosen audio file with a seek bar and sends its bytes for recognition, showing the
 * returned text in an editable box that can be saved as a MyWorksModel. initView checks the model
 * extra, then calls setupPlayer before startRecognition; the text arrives later through f.
 * Playback and the seek bar share savedPosition and seeking: PlaybackHandler ticks copy the player
 * position into both while playing, and pause, completion, seek-bar release and the lifecycle
 * methods write savedPosition, so the next start resumes from it.
 */
package com.zalneren.box.jtwo.activity

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.widget.SeekBar
import android.widget.Toast
import com.quexin.pickmedialib.MediaModel
import com.zalneren.box.jtwo.ad.AdActivity
import com.zalneren.box.jtwo.entity.MyWorksModel
import com.zalneren.box.jtwo.util.TextAssetReader
import e.e.a.a.d.b
import e.e.a.a.d.c
import java.io.FileInputStream
import kotlinx.android.synthetic.main.activity_to_text.*
import pac.jrtpdg.hhekh.R

class ToTextActivity : AdActivity(), c {
    private val mediaPlayer = MediaPlayer()
    /**
     * Last known playback point in milliseconds; play, onResume and the end of a drag seek the
     * player to it.
     */
    private var savedPosition: Int = 0
    /**
     * True while the user drags the thumb, so ticks keep updating savedPosition but leave the
     * thumb alone.
     */
    private var seeking: Boolean = false
    private lateinit var mediaModel: MediaModel
    private val playbackHandler = PlaybackHandler()

    inner class PlaybackHandler : Handler(Looper.getMainLooper()) {
        fun postTick() {
            sendEmptyMessage(0)
        }

        private val tickTask = Runnable { postTick() }
        // Each tick reposts tickTask 50 ms later, and that task sends another message, so the loop
        // runs about 20 times a second and ends by itself on the first tick after playback stops.
        override fun handleMessage(msg: Message) {
            if (!mediaPlayer.isPlaying) {
                return
            }
            savedPosition = mediaPlayer.currentPosition
            if (!seeking) {
                seek_bar_audio.progress = savedPosition
            }
            postDelayed(tickTask, 50L)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupPlayer() {
        mediaPlayer.setDataSource(mediaModel.path)
        mediaPlayer.isLooping = false
        mediaPlayer.prepare()
        mediaPlayer.setOnPreparedListener {
            tv_end_time.text = TextAssetReader.formatTime(mediaPlayer.duration)
            seek_bar_audio.max = mediaPlayer.duration
        }
        // On completion the position returns to 0 and the player seeks back to the start, so the
        // next play begins from the beginning.
        mediaPlayer.setOnCompletionListener {
            ib_play.setImageResource(R.mipmap.ic_play)
            savedPosition = 0
            seek_bar_audio.progress = savedPosition
            mediaPlayer.seekTo(savedPosition)
        }

        ib_play.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                savedPosition = mediaPlayer.currentPosition
                ib_play.setImageResource(R.mipmap.ic_play)
                mediaPlayer.pause()
            } else {
                // Seeking to savedPosition first applies a drag made while paused, or the point
                // saved in onPause; postTick then starts the progress loop.
                mediaPlayer.seekTo(savedPosition)
                ib_play.setImageResource(R.mipmap.ic_pause)
                mediaPlayer.start()
                playbackHandler.postTick()
            }
        }
        seek_bar_audio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for drags and for tick updates alike, so the start-time label follows
                // playback too.
                tv_start_time.text = TextAssetReader.formatTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                savedPosition = seek_bar_audio.progress
                // The player jumps only when the drag ends, not on each progress change.
                mediaPlayer.seekTo(savedPosition)
            }

        })
        ed_to_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_text_length.text = ed_to_text.length().toString() + "个字"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun getLayoutId() = R.layout.activity_to_text

    override fun initView() {
        topBar.setTitle("转文字")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton(
            "保存",
            R.id.top_bar_right_text
        ).setOnClickListener {
            val content = ed_to_text.text.toString()
            if (content.isEmpty()) {
                Toast.makeText(mContext, "无内容可保存！", Toast.LENGTH_SHORT).show()
            } else {
                val myWorksModel = MyWorksModel()
                myWorksModel.setContent(content)
                myWorksModel.save()
                Toast.makeText(mContext, "保存完成", Toast.LENGTH_SHORT).show()
            }
            // The screen closes whether or not anything was saved.
            finish()
        }
        val obj = intent.getSerializableExtra("model")
        // A missing or wrong-typed extra closes the screen before mediaModel is set, so
        // setupPlayer and startRecognition never touch the uninitialized lateinit.
        if (obj == null || obj !is MediaModel) {
            Toast.makeText(this, "音频文件有误！", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            mediaModel = obj
            setupPlayer()
            startRecognition()
            showBannerAd(fl_ad, fl_ad_2)
        }
    }

    private fun startRecognition() {
        showLoading("")
        val recognizer = b(
            "YOUR_APP_ID",
            "YOUR_SECRET_ID",
            "YOUR_SECRET_KEY"
        )
        // This activity implements c and is passed to p before the request goes to o; f below is
        // its override of c.
        recognizer.p(this)
        // The whole file is read into memory using the size reported by available(), and the byte
        // array is then passed to the request's O call.
        val inputStream = FileInputStream(mediaModel.path)
        val data = ByteArray(inputStream.available())
        inputStream.read(data)
        inputStream.close()
        val request =
            e.e.a.a.b.c.x().apply {
                O(data)
                U(e.e.a.a.a.b.QCloudSourceTypeData)
                Q(2)
                R(0)
                N(1)
                S("")
            }
        recognizer.o(request)
    }

    override fun f(
        recognizer: b?,
        requestId: Long,
        result: String?,
        status: Int,
        exception: Exception?
    ) {
        println("recognizer=$recognizer")
        println("requestId=$requestId")
        println("result=$result")
        println("status=$status")
        println("exception=$exception")
        // Only statuses 2 and 3 are acted on; any other status only logs and leaves the loading
        // view up.
        when (status) {
            2 -> {
                hideLoading()
                // The recognized text follows the leading "]"
                val length = result!!.indexOf("]")
                ed_to_text.setText(
                    result.substring(
                        length + 1,
                        result.length
                    )
                )
            }
            3 -> {
                hideLoading()
                showErrorTip(topBar, "转文字失败了！")
            }

        }
    }

    override fun onPause() {
        // Saved before pausing so onResume can seek back to the same point; pausing also makes the
        // next tick end the progress loop.
        savedPosition = mediaPlayer.currentPosition
        ib_play.setImageResource(R.mipmap.ic_play)
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restores savedPosition only; playback stays paused until the play button is pressed.
        mediaPlayer.seekTo(savedPosition)
    }

    override fun onDestroy() {
        // Ticks stop before the player is released, since they read it.
        playbackHandler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
        super.onDestroy()
    }
}
