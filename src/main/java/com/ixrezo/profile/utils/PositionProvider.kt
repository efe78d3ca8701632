package com.ixrezo.profile.utils

import components.ItemModel

/**
 * Picks the position that a page scrolls to among its items; -1 means none.
 */
interface PositionProvider {
    fun getPosition(list: List<ItemModel<*>>): Int
}
