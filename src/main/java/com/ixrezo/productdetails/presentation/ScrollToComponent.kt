/*
 * Scrolls the details screen by the offset that the position provider gives for the component
 * named in a ScrollToComponent action.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import com.ixrezo.productdetails.data.ComponentPositionProvider

internal suspend fun scrollToComponent(
    scrollState: ScrollState,
    componentPositionProvider: ComponentPositionProvider,
    action: ProductDetailsAction,
) {
    // Callers must pass a ScrollToComponent action, or this cast throws.
    val position =
        componentPositionProvider.getComponentPosition((action as ProductDetailsAction.ScrollToComponent).componentId)
    scrollState.animateScrollBy(position.toFloat())
}
