// Stands in for the Kotlin synthetic view accessors of layout activity_to_text
// (kotlinx.android.synthetic, no longer served): one property per id ToTextActivity uses.
package kotlinx.android.synthetic.main.activity_to_text

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import pac.jrtpdg.hhekh.R

/**
 * Every property looks its view up again on each access, where Kotlin Android Extensions cache
 * views per activity.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById<QMUITopBarLayout>(R.id.topBar)!!
val Activity.tv_start_time: TextView get() = findViewById<TextView>(R.id.tv_start_time)!!
val Activity.tv_end_time: TextView get() = findViewById<TextView>(R.id.tv_end_time)!!
val Activity.seek_bar_audio: SeekBar get() = findViewById<SeekBar>(R.id.seek_bar_audio)!!
val Activity.ib_play: ImageView get() = findViewById<ImageView>(R.id.ib_play)!!
val Activity.ed_to_text: EditText get() = findViewById<EditText>(R.id.ed_to_text)!!
val Activity.tv_text_length: TextView get() = findViewById<TextView>(R.id.tv_text_length)!!
val Activity.fl_ad: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_ad)!!
val Activity.fl_ad_2: View get() = findViewById<View>(R.id.fl_ad_2)!!
