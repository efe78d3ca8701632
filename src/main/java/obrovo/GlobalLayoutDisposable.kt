/*
 * Removes a global layout listener on dispose, skipping the removal once the observer is no longer
 * alive.
 */
package obrovo

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class GlobalLayoutDisposable(private val observer: ViewTreeObserver, private val listener: ViewTreeObserver.OnGlobalLayoutListener) : DisposableEffectResult {
    override fun dispose() {
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(listener)
        }
    }
}
