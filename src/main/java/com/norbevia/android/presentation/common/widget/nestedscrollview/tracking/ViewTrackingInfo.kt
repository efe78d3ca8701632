package com.norbevia.android.presentation.common.widget.nestedscrollview.tracking

/**
 * Whether a followed view is in sight.
 */
data class ViewTrackingInfo(private val visible: Boolean) {

    fun isVisible(): Boolean = visible
}
