/*
 * Defines a Compose modifier node that reports its layout's window y position and pixel height to
 * the position provider taken from the composition local. It does this each time global
 * positioning runs, and skips components left out of a non-empty tracked list before doing any
 * work.
 */
package com.ixrezo.productdetails.data

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.currentValueOf
import kotlinx.coroutines.launch

class CompositionPositionTracker(
    var componentIdentifier: String
) : Modifier.Node(), GlobalPositionAwareModifierNode, CompositionLocalConsumerModifierNode {

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val localComponentPositionProvider = currentValueOf(LocalComponentPositionProvider)

        // Skip processing completely for untracked components
        val trackedComponentIdentifiers = localComponentPositionProvider.trackedComponentIdentifiers
        // An empty tracked list means every identifier is reported, and the provider repeats this
        // same check when it stores a position.
        if (trackedComponentIdentifiers.isNotEmpty() && !trackedComponentIdentifiers.contains(componentIdentifier)) return

        //Use the coroutineScope from the Modifier.Node
        coroutineScope.launch {
            // The stored y and height are what the provider uses to decide visibility and to
            // offset positions.
            localComponentPositionProvider.updateComponentPosition(
                componentIdentifier,
                ComponentLayoutPos(
                    coordinates.positionInWindow().y,
                    coordinates.size.height
                )
            )
        }
    }
}
