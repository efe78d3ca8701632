package com.ixrezo.hotels.searchresults.old

import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Consumer

// Passes the value to the pending callback once, then clears it.
internal class ShowComparablePropertyConsumer(
    private val onShowComparableProperty: Ref.ObjectRef<((Boolean) -> Unit)?>,
) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        onShowComparableProperty.element?.invoke(value)
        // A value that arrives after clearing is dropped until a new callback is stored. One
        // stored during invoke is overwritten here.
        onShowComparableProperty.element = null
    }
}
