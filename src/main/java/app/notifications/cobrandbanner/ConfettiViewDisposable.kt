/*
 * Clears the particle view's state when its owning Compose effect is disposed.
 */
package app.notifications.cobrandbanner

import androidx.compose.runtime.DisposableEffectResult
import nl.dionsegijn.konfetti.KonfettiView

class ConfettiViewDisposable(private val confettiView: KonfettiView) : DisposableEffectResult {
    override fun dispose() {
        confettiView.reset()
    }
}
