/*
 * Lets the user browse device audio in a four-column grid, preview a file by tapping it, and pick
 * one with the top bar's confirm button. initView reads the flag extra, which later decides both
 * which files are listed and where the chosen MediaModel goes, then asks for storage permission;
 * only a full grant starts AudioLoader, whose callback fills the adapter. One MediaPlayer is
 * shared by onItemClick, onPause and onDestroy, and the adapter's playing position is kept in step
 * with it so that only the sounding item is marked.
 */
package com.zalneren.box.jtwo.activity

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quexin.pickmedialib.MediaModel
import com.zalneren.box.jtwo.App
import com.zalneren.box.jtwo.adapter.PickerAudioAdapter
import com.zalneren.box.jtwo.base.BaseActivity
import com.zalneren.box.jtwo.util.AudioLoader
import kotlinx.android.synthetic.main.activity_picker_audio.*
import org.jetbrains.anko.startActivity
import pac.jrtpdg.hhekh.R

class PickerAudioActivity : BaseActivity(), PickerAudioAdapter.OnItemActionListener {
    /**
     * Set by the caller: 1 opens the cutter, 2 opens mixing, 3 returns the pick as a result; with
     * any other value the confirm button does nothing.
     */
    private var flag = 0
    private lateinit var adapter: PickerAudioAdapter

    /**
     * Created once and reused for every preview, so it must be reset before each new data source;
     * it is released in onDestroy.
     */
    private val mediaPlayer = MediaPlayer()
    override fun getLayoutId() = R.layout.activity_picker_audio

    override fun initView() {
        topBar.setTitle("选择音频")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(
            R.mipmap.ic_top_bar_sure,
            R.id.top_bar_right_image
        ).setOnClickListener { onSureClicked() }
        flag = intent.getIntExtra("flag", flag)
        adapter = PickerAudioAdapter(arrayListOf()).apply {
            setOnItemActionListener(this@PickerAudioActivity)
        }
        recycler_audio.layoutManager = GridLayoutManager(this@PickerAudioActivity, 4)
        recycler_audio.adapter = adapter
        (recycler_audio.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        requestStoragePermission()
    }

    private fun onSureClicked() {
        // -1 means no item is checked, so the user is asked to choose one and the screen stays
        // open.
        if (adapter.getCheckedPosition() == -1) {
            Toast.makeText(
                this, "请选择音频！",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val model = adapter.getItem(adapter.getCheckedPosition())
        when (flag) {
            1 -> startActivity<CutterAudioActivity>("model" to model)
            2 -> startActivity<MixingActivity>("model" to model)
            // With flag 3 the MediaModel goes back to the activity that started this one instead
            // of opening a new screen.
            3 -> {
                val intent = Intent()
                intent.putExtra("model", model)
                setResult(RESULT_OK, intent)
            }
            else -> return
        }

        // Reached only for flags 1 to 3, so the picker closes after handing the choice on.
        finish()
    }

    override fun onItemClick(model: MediaModel, oldPosition: Int, newPosition: Int) {
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                // Tapping the item that is already playing pauses it and clears the play mark.
                // Tapping another item switches playback to that item.
                if (oldPosition == newPosition) {
                    adapter.setPlayingPosition(-1)
                    return
                }
            }
            // Without reset, calling setDataSource on a player that already holds a file would
            // throw; tapping the same item while paused or finished therefore restarts it from the
            // beginning.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(model.path)
            mediaPlayer.isLooping = false
            // prepare runs synchronously, so an unreadable file throws into the catch below before
            // setPlayingPosition, leaving the play mark where it was.
            mediaPlayer.prepare()
            // The play mark is cleared when playback ends, so it follows the sound that is playing.
            mediaPlayer.setOnCompletionListener { adapter.setPlayingPosition(-1) }
            mediaPlayer.start()
            adapter.setPlayingPosition(newPosition)
        } catch (e: Exception) {
            Toast.makeText(
                this, "播放失败！",
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
    }

    private fun requestStoragePermission() {
        val perms = XXPermissions.with(this)
        perms.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
        perms.request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                // Only a full grant loads audio; a partial grant shows the storage toast instead.
                if (allGranted) {
                    showLoading("")
                    AudioLoader.load(this@PickerAudioActivity,
                        object : AudioLoader.AudioLoadCallback {
                            override fun onAudioLoaded(list: ArrayList<MediaModel>) {
                                if (flag != 3) {
                                    adapter.setList(list)
                                } else {
                                    // Leave out audio files that this app produced itself
                                    val musics = arrayListOf<MediaModel>()
                                    list.forEach { model ->
                                        if (!model.path.contains(App.getInstance().musicFolderPath)) {
                                            musics.add(model)
                                        }
                                    }
                                    adapter.setList(musics)
                                }
                                hideLoading()
                                // Runs after setList so the empty layout reflects the list
                                // actually shown, after filtering for flag 3.
                                updateEmptyView()
                            }
                        })
                } else {
                    Toast.makeText(
                        this@PickerAudioActivity,
                        "无法访问本地存储！",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    private fun updateEmptyView() {
        layout_empty.visibility =
            if (adapter.getItemCount() > 0) View.GONE else View.VISIBLE
    }

    override fun onPause() {
        // Stops the preview on leaving.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            // Resetting as well as pausing means the next tap loads its file again, and clearing
            // the mark keeps a stopped item from showing as playing.
            mediaPlayer.reset()
            adapter.setPlayingPosition(-1)
        }
        super.onPause()
    }

    override fun onDestroy() {
        // After release the player cannot be used again, so this comes after every other use of
        // it.
        mediaPlayer.release()
        super.onDestroy()
    }
}
