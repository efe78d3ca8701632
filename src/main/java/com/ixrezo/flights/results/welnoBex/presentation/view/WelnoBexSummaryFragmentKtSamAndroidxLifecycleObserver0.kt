package com.ixrezo.flights.results.welnoBex.presentation.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class WelnoBexSummaryFragmentKtSamAndroidxLifecycleObserver0(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function(p0)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function are
     * treated as the same observer.
     */
    override fun equals(p0: Any?): Boolean {
        return p0 is Observer<*> && p0 is FunctionAdapter && functionDelegate == p0.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
