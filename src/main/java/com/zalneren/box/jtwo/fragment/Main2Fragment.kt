/*
 * Shows the app's audio files in a list, limited to entries under the app's music folder, and lets
 * the user play, import, rename, delete or pass a file to other screens. Playback uses one shared
 * MediaPlayer, whose state must stay in step with the adapter's selected row. Listing, import,
 * rename and delete all end by calling loadAudioList, which refreshes the adapter and the empty
 * view. Share, rename and info clicks only record a pending action and the chosen model, then call
 * checkPermissionAndDispatch; dispatchPendingAction later turns that record into a screen or an
 * open-with request.
 */
package com.zalneren.box.jtwo.fragment

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.MediaModel
import com.zalneren.box.jtwo.App
import com.zalneren.box.jtwo.R as AppR
import com.zalneren.box.jtwo.activity.CutterAudioActivity
import com.zalneren.box.jtwo.activity.PickerAudioActivity
import com.zalneren.box.jtwo.activity.ToTextActivity
import com.zalneren.box.jtwo.ad.AdFragment
import com.zalneren.box.jtwo.adapter.Main2Adapter
import com.zalneren.box.jtwo.entity.MessageEvent
import com.zalneren.box.jtwo.util.AudioLoader
import com.zalneren.box.jtwo.util.AudioSaver
import com.zalneren.box.jtwo.util.FileDeleter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import pac.jrtpdg.hhekh.R

class Main2Fragment : AdFragment(), Main2Adapter.OnItemOperationListener {
    /**
     * The model chosen by the latest share, info or rename click, read later by
     * dispatchPendingAction.
     */
    private var currentModel: MediaModel? = null
    private var adapter: Main2Adapter? = null
    /**
     * One player serves every row, so starting a track replaces whatever was playing before.
     */
    private val mediaPlayer = MediaPlayer()

    /**
     * Starts true and is changed only by a MessageEvent; while false, loadAudioList returns
     * without touching the list.
     */
    private var permissionGranted = true
    /**
     * Only the first load shows the loading indicator, so later refreshes update the list without
     * it.
     */
    private var firstLoad = true

    override fun getLayoutId(): Int = R.layout.fragment_main2

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Released only here; after this the player cannot be reused, which matches the fragment's
        // end of life.
        mediaPlayer.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Reset after pause means the next play always starts from setDataSource, and selection -1
        // clears the playing row's highlight.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            mediaPlayer.reset()
            adapter?.setSelectedPosition(-1)
        }
        super.onPause()
    }

    override fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hasPermissions(message: MessageEvent?) {
        if (message == null) return
        // Only events flagged for this page update the permission flag; a false value also blocks
        // later reloads.
        if (message.isRefreshMain2) {
            permissionGranted = message.isHasPermissions
            if (!permissionGranted) {
                Toast.makeText(context, "无法访问本地存储，文件获取失败！", Toast.LENGTH_SHORT).show()
            }
        }
        if (message.isSoundRecordTurn) {
            // A sound-record event expands the first row.
            adapter?.setExpandedPosition(0)
        }
    }

    override fun initView() {
        val topBar = requireView().findViewById<QMUITopBarLayout>(AppR.id.topbar)
        topBar.setTitle("文件")

        val rightTextButton = topBar.addRightTextButton("导入音频", R.id.top_bar_right_text)
        rightTextButton.setOnClickListener {
            importAudio()
        }

        adapter = Main2Adapter(ArrayList())
        adapter!!.setOnItemActionListener(this)
        val recyclerView = requireView().findViewById<RecyclerView>(AppR.id.recycler_main2)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the page becomes visible the list is reloaded; when it is hidden, any playback
        // stops as in onPause.
        if (isVisibleToUser) {
            loadAudioList()
        } else {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                mediaPlayer.reset()
                adapter?.setSelectedPosition(-1)
            }
        }
    }

    // Registered at construction time; registering after the fragment is created is not allowed.
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Only a MediaModel under the "model" extra is imported; any other result is ignored.
            val data = result.data
            if (data != null) {
                val model = data.getSerializableExtra("model")
                if (model is MediaModel) {
                    showLoading("")
                    Thread {
                        val musicPath = App.getInstance().getMusicFolderPath()
                        val cacheName = AudioSaver.generateFileName()
                        // Despite its name, this holds the extension, for example ".mp3" from
                        // "/sdcard/a/song.mp3", so the copy becomes "<music
                        // folder>/import_<generated name>.mp3".
                        val path = model.path.substring(model.path.lastIndexOf("."))
                        val cachePath = musicPath + "/import_" + cacheName + path
                        FileDeleter.copyFile(model.path, cachePath)
                        AudioSaver.saveToMediaStore(mContext, cachePath)
                        // Copy, media-store save and a two-second pause run off the main thread;
                        // only the final reload runs on the UI thread.
                        Thread.sleep(2000)
                        // A page left during the wait has no activity, and nothing is reloaded.
                        activity?.runOnUiThread {
                            hideLoading()
                            loadAudioList()
                        }
                    }.start()
                }
            }
        }
    }

    private fun importAudio() {
        val intent = Intent(context, PickerAudioActivity::class.java)
        intent.putExtra("flag", 3)
        // The picker is opened with flag 3, and its result comes back through launcher.
        launcher.launch(intent)
    }

    private fun loadAudioList() {
        if (!permissionGranted) return

        if (firstLoad) {
            showLoading("")
        }
        AudioLoader.load(activity, object : AudioLoader.AudioLoadCallback {
            override fun onAudioLoaded(list: ArrayList<MediaModel>) {
                val result = ArrayList<MediaModel>()
                for (model in list) {
                    val path = model.path
                    // Only files stored under the app's music folder are shown, whatever else the
                    // loader returns.
                    if (path.startsWith(App.getInstance().getMusicFolderPath())) {
                        result.add(model)
                    }
                }
                if (firstLoad) {
                    hideLoading()
                    firstLoad = false
                }
                adapter?.setList(result)
                updateEmptyView()
            }
        })
    }

    private fun updateEmptyView() {
        val emptyView = requireView().findViewById<LinearLayout>(AppR.id.layout_empty)
        // The empty layout shows only when the adapter exists and holds zero items.
        emptyView.visibility = if (adapter != null && adapter!!.itemCount <= 0) View.VISIBLE else View.GONE
    }

    override fun onItemClick(model: MediaModel, oldPosition: Int, newPosition: Int) {
        try {
            // Tapping the playing row pauses and deselects it; tapping another row while playing
            // pauses, then falls through to start the new file.
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                if (oldPosition == newPosition) {
                    adapter?.setSelectedPosition(-1)
                    return
                }
            }
            // prepare runs synchronously, so a bad path or format throws here and leads to the
            // failure toast.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(model.path)
            mediaPlayer.isLooping = false
            mediaPlayer.prepare()
            // When a track ends on its own, the highlight is cleared so the row no longer looks
            // active.
            mediaPlayer.setOnCompletionListener {
                adapter?.setSelectedPosition(-1)
            }
            mediaPlayer.start()
            adapter?.setSelectedPosition(newPosition)
        } catch (e: Exception) {
            Toast.makeText(context, "播放失败！", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    override fun onShareClick(model: MediaModel) {
        // Durations are in milliseconds, so 180000 is three minutes; longer files get a notice
        // dialog and no pending action.
        if (model.duration > 180000) {
            val builder = QMUIDialog.MessageDialogBuilder(context)
            builder.setMessage("非常抱歉，暂时只支持3分钟以内的音频转文字！")
            builder.addAction("确定", ConfirmDialogListener())
            builder.show()
            return
        }
        // Value 1 makes dispatchPendingAction open ToTextActivity with this model.
        pendingAction = 1
        currentModel = model
        checkPermissionAndDispatch()
    }

    override fun onInfoClick(model: MediaModel) {
        // Value 3 makes dispatchPendingAction open CutterAudioActivity.
        pendingAction = 3
        currentModel = model
        checkPermissionAndDispatch()
    }

    override fun onMoveClick(model: MediaModel, position: Int) {
        val dialog = Dialog(mContext, R.style.CustomDialog)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null)
        val etName = view.findViewById<EditText>(AppR.id.et_rename)!!
        // The hint is the current name without its extension, for example "song" for "song.mp3".
        etName.setHint(model.name.substring(0, model.name.lastIndexOf(".")))
        view.findViewById<TextView>(AppR.id.tv_cancel).setOnClickListener(DismissClickListener(dialog))
        view.findViewById<TextView>(AppR.id.tv_rename).setOnClickListener {
            val etName = view.findViewById<EditText>(AppR.id.et_rename)!!
            val newName = etName.getText().toString()
            // An empty entry keeps the dialog open and shows a prompt.
            if (newName.isEmpty()) {
                Toast.makeText(context, "请输入文件名！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            // The original directory and extension are kept: path "/m/song.mp3" with input "take2"
            // gives "/m/take2.mp3".
            val dir = model.path.substring(0, model.path.lastIndexOf("/") + 1)
            val extension = model.name.substring(model.name.lastIndexOf("."))
            val toPath = dir + newName + extension
            val result = FileDeleter.rename(model.path, toPath)
            // A null result from the rename means failure, and the media store and list are left
            // unchanged.
            if (result == null) {
                Toast.makeText(context, "重命名失败！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The media store is updated with the old and new paths before the list is reloaded,
            // so the reload can see the new name.
            AudioLoader.rename(context, model.path, toPath)
            loadAudioList()
        }
        dialog.setContentView(view)
        dialog.show()
    }

    override fun onDeleteClick(model: MediaModel) {
        val builder = QMUIDialog.MessageDialogBuilder(context)
        builder.setMessage("确定删除此文件？")
        builder.addAction("取消", CancelDialogListener())
        builder.addAction("确定", ConfirmDialog(model))
        builder.show()
    }

    override fun onRenameClick(model: MediaModel) {
        currentModel = model
        // Value 2 makes dispatchPendingAction hand the file to FileDeleter.openWith.
        pendingAction = 2
        checkPermissionAndDispatch()
    }

    /**
     * -1 means no action is pending; any value other than 1, 2 or 3 makes dispatchPendingAction do
     * nothing.
     */
    private var pendingAction = -1

    /**
     * Both pendingAction and currentModel must be set before checkPermissionAndDispatch is called,
     * since this reads them; the model is passed under the "model" extra.
     */
    override fun dispatchPendingAction() {
        when (pendingAction) {
            1 -> requireActivity().startActivity<ToTextActivity>("model" to currentModel)
            2 -> FileDeleter.openWith(context, currentModel?.path)
            3 -> requireActivity().startActivity<CutterAudioActivity>("model" to currentModel)
        }
    }

    /**
     * Closes the notice dialog and does nothing else.
     */
    private inner class ConfirmDialogListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Used by the rename dialog's cancel button to close the dialog without renaming.
     */
    private inner class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Cancel on the delete prompt closes the dialog and leaves the file in place.
     */
    private inner class CancelDialogListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    /**
     * The media-store entry is removed before the file is deleted. The expanded row is collapsed,
     * and the list is reloaded without the file.
     */
    private inner class ConfirmDialog(private val model: MediaModel) : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
            AudioLoader.deleteFromMediaStore(context, model.path)
            FileDeleter.delete(model.path)
            adapter?.clearExpandedPosition()
            loadAudioList()
        }
    }
}
