package com.ixrezo.profile.personalinfo

import components.ItemModel
import kotlinx.coroutines.flow.Flow

/**
 * The items of the profile screen's page, a new list each time the page changes.
 */
interface EGCItemsFlowProvider {
    fun getFlow(): Flow<List<ItemModel<*>>>
}
