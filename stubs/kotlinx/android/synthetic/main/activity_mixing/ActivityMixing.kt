// Stands in for the Kotlin synthetic view accessors of layout activity_mixing
// (kotlinx.android.synthetic, no longer served): one property per id MixingActivity uses.
package kotlinx.android.synthetic.main.activity_mixing

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import pac.jrtpdg.hhekh.R

/**
 * Each access here calls findViewById again, without the per-activity view cache that Kotlin
 * Android Extensions keep.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById<QMUITopBarLayout>(R.id.topbar)!!
val Activity.tv_start_time: TextView get() = findViewById<TextView>(R.id.tv_start_time)!!
val Activity.tv_end_time: TextView get() = findViewById<TextView>(R.id.tv_end_time)!!
val Activity.btn_play: ImageView get() = findViewById<ImageView>(R.id.btn_play)!!
val Activity.iv_cutter_left: View get() = findViewById<View>(R.id.iv_cutter_left)!!
val Activity.iv_cutter_right: View get() = findViewById<View>(R.id.iv_cutter_right)!!
val Activity.iv_cutter_audio: View get() = findViewById<View>(R.id.iv_cutter_audio)!!
val Activity.v_cutter_audio_bg: View get() = findViewById<View>(R.id.v_cutter_audio_bg)!!
val Activity.v_cutter_audio_bg1: View get() = findViewById<View>(R.id.v_cutter_audio_bg1)!!
val Activity.recycler_audio_bg: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_audio_bg)!!
