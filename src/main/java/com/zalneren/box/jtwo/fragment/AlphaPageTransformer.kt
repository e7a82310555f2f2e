package com.zalneren.box.jtwo.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.sqrt

object AlphaPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float){
        // Fades pages by distance: position 0 gives alpha 1, ±0.5 gives about 0.71, and ±1 or
        // beyond gives 0.
        page.alpha = sqrt(1 - abs(position).coerceAtMost(1f))
    }
}
