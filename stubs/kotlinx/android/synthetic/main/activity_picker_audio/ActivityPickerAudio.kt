// Stands in for the Kotlin synthetic view accessors of layout activity_picker_audio
// (kotlinx.android.synthetic, no longer served): one property per id PickerAudioActivity uses.
package kotlinx.android.synthetic.main.activity_picker_audio

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import pac.jrtpdg.hhekh.R

val Activity.topBar: QMUITopBarLayout get() = findViewById<QMUITopBarLayout>(R.id.topBar)!!
val Activity.recycler_audio: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_audio)!!
val Activity.layout_empty: View get() = findViewById<View>(R.id.layout_empty)!!
