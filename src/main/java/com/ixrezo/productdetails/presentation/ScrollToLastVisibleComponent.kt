/*
 * Animates a scroll by the stored offset of the given component, then clears the remembered
 * last-visible id through onAction.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import com.ixrezo.productdetails.data.ComponentPositionProvider
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal suspend fun scrollToLastVisibleComponent(
    scrollState: ScrollState,
    componentPositionProvider: ComponentPositionProvider,
    id: String,
    onAction: (ProductDetailsAction) -> Unit
) {
    COROUTINE_SUSPENDED

    val scrollPosition = componentPositionProvider.getComponentPosition(id)
    scrollState.animateScrollBy(value = scrollPosition.toFloat())

    // This is sent only after the animated scroll returns. A cancelled scroll leaves the id set.
    onAction(ProductDetailsAction.UpdateLastVisibleComponentIdForScroll(id = null))
}
