/*
 * Wraps GalleLinComponent in a ComposeView that a LinearLayout host can add. The view is a
 * centered square sized to the toolbar button height. Its composition is disposed when the view
 * tree's lifecycle is destroyed, not when the view is detached.
 */
package com.ixrezo.bookings.androidcommon.socialshare

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.eg.android.ui.components.R
import nm3.h_2
import rf3.c_2

object GalleLinComponentFactory {
    fun create(context: Context, newGrowthViewModel: NewGrowthViewModel): ComposeView {
        val buttonSize = context.resources.getDimensionPixelSize(R.dimen.toolbar__button__sizing_height)
        return ComposeView(context).apply {
            // These params only take effect when the parent is a LinearLayout; width and height
            // both use buttonSize.
            layoutParams = LinearLayout.LayoutParams(buttonSize, buttonSize).apply {
                gravity = Gravity.CENTER
            }
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    c_2.e {
                        // The style is fixed to LARGE_ICON_ONLY for every view this factory
                        // creates.
                        GalleLinComponent(newGrowthViewModel, h_2.LARGE_ICON_ONLY)
                    }
                }
            }
        }
    }
}
