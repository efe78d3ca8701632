package com.ixrezo.hotels.searchresults.old

import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Consumer

// Runs the pending redraw callback once, then clears it.
internal class ReDrawDialogConsumer(
    private val reDrawDialog: Ref.ObjectRef<(() -> Unit)?>,
) : Consumer<Unit> {
    /**
     * The callback runs before it is cleared, so one stored from inside the callback is wiped out
     * by the next line.
     */
    override fun accept(it: Unit) {
        reDrawDialog.element?.invoke()
        reDrawDialog.element = null
    }
}
