/*
 * Wraps a Kotlin function as an Observer that passes each changed value to it. Equality and hash
 * code follow the wrapped function, so two wrappers around the same function count as the same
 * observer.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WelnoBexSummaryFragmentKtSamAndroidxLifecycleObserver0(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
