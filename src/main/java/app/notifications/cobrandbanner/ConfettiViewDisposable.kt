package app.notifications.cobrandbanner

import androidx.compose.runtime.DisposableEffectResult
import confetti.ActionHandler2

/**
 * Resets the confetti view when the effect leaves composition.
 */
class ConfettiViewDisposable(private val confettiView: ActionHandler2) : DisposableEffectResult {
    override fun dispose() {
        confettiView.reset()
    }
}
