package com.ixrezo.productdetails.data

import androidx.compose.runtime.State

/**
 * Keeps where the details page's components sit on the screen, so the page can scroll to one and
 * tell which are in view.
 */
interface ComponentPositionProvider {
    /**
     * The only identifiers whose positions are kept; empty keeps every one.
     */
    val trackedComponentIdentifiers: List<String>

    /**
     * The identifiers of the components now on screen.
     */
    val visibleComponents: State<Set<String>>

    /**
     * How far to scroll to bring the component to the top, below the navigation bar.
     */
    fun getComponentPosition(componentIdentifier: String): Float

    fun updateComponentPosition(componentIdentifier: String, position: ComponentLayoutPos)
}
