package com.ixrezo.profile.utils

import components.ItemModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The items that a page shows anchored outside its scrolling list; each emission replaces the
 * ones shown before.
 */
class AnchoredViewsFlowProvider {
    private val views = MutableSharedFlow<List<ItemModel<*>>>(replay = 1)

    fun getFlow(): MutableSharedFlow<List<ItemModel<*>>> = views
}
