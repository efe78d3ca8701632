/*
 * Tracks scrolling for a LazyListState-backed ScrollNode by hooking its layout-info field and
 * turning each measure result into an integer scroll delta.
 */
package com.lanvotro.instrument.internal

import androidx.compose.foundation.lazy.LazyListState

/**
 * Compose lazy list implementation of [ScrollTrackerBase]. Hooks the concrete
 * [LazyListState]'s `layoutInfoState` field via reflection and reads the consumed scroll
 * from a `LazyListMeasureResult`.
 */
internal class LazyListScrollTracker(dataStore: DataStore, scrollNode: ScrollNode) : ScrollTrackerBase(dataStore, scrollNode) {

    override val isScrollTracked: Boolean = true

    override val isLazyListSupported: Boolean = true

    @Throws(NoSuchFieldException::class)
    override fun hookLayoutInfoState() {
        val state = sourceNode.state as LazyListState
        // Looked up on the runtime class of the state; a missing field throws NoSuchFieldException
        // to the caller.
        val field = state.javaClass.getDeclaredField("layoutInfoState")
        LayoutTreeUtils.hookField(state, field, this)
    }

    override fun getConsumedScrollDelta(measureResult: Any?): Int {
        // Any other result type, including null, contributes a delta of 0.
        if (measureResult != null && measureResult.javaClass.simpleName == "LazyListMeasureResult") {
            val consumedScroll = ReflectionUtils.invokeMethod(measureResult, "getConsumedScroll")
            if (consumedScroll is Float) {
                // The consumed scroll is rounded to the nearest pixel, so 2.6 becomes 3 and -2.6
                // becomes -3.
                return Math.round(consumedScroll.toFloat())
            }
        }
        return 0
    }
}
