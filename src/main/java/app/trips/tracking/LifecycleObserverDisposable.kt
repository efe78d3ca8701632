package app.trips.tracking

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.v_2

internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: v_2
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        owner.lifecycle.d(observer)
    }
}
