package com.ixrezo.productdetails.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import com.ixrezo.productdetails.data.ComponentPositionProvider
import e75.h_2

internal suspend fun scrollToLastVisibleComponent(
    scrollState: ScrollState,
    componentPositionProvider: ComponentPositionProvider,
    id: String,
    onAction: (ProductDetailsAction) -> Unit
) {
    h_2.e()

    val scrollPosition = componentPositionProvider.getComponentPosition(id)
    // animateScrollBy scrolls relative to the current offset, so the position is used as a delta.
    scrollState.animateScrollBy(value = scrollPosition.toFloat())

    // Runs only after the animation finishes. If the coroutine is cancelled mid-scroll, the stored
    // id is not cleared.
    onAction(ProductDetailsAction.UpdateLastVisibleComponentIdForScroll(id = null))
}
