/*
 * Keeps extension data keyed by operation name in one state flow, so a screen can watch for its
 * entry as it is saved, replaced or deleted.
 */
package com.ixrezo.performance.tracker.extensions

import com.ixrezo.bookings.androidcommon.performance.ScreenIdentifier
import com.ixrezo.performance.tracker.data.ExtensionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

class UisPrimeDataRepository {
    /**
     * Every write swaps in a new immutable map, which is what lets the StateFlow emit.
     */
    private val uisPrimeDatas: MutableStateFlow<Map<String, ExtensionData>> =
        MutableStateFlow(mapOf())

    fun delete(operation: String) {
        uisPrimeDatas.value = uisPrimeDatas.value - operation
    }

    /**
     * Emits only while the screen's operation has an entry, and after a delete nothing is emitted
     * until it is saved again.
     */
    fun queryPageDataByScreenId(screenId: ScreenIdentifier): Flow<ExtensionData> =
        uisPrimeDatas.mapNotNull { it[screenId.operationName] }

    fun save(operation: String, extensionData: ExtensionData) {
        // Saving an operation that already has an entry replaces its earlier data.
        uisPrimeDatas.value += (operation to extensionData)
    }
}
