/*
 * Ties a component to operation names; the lookup returns itself only when it lists the given
 * name.
 */
package com.ixrezo.bookings.performance.tracker.model

data class KeyComponent(
    val screenId: ScreenId,
    val componentId: ComponentId,
    val operations: List<String>
) {
    fun getKeyComponentByOperationName(operationName: String): KeyComponent? {
        return if (operations.contains(operationName)) this else null
    }
}
