/*
 * Runs as an effect, and only when the trip is both new and loaded does it call onWelcome with
 * "welcome", then show the controller. In every other case it does nothing.
 */
package app.zallalio

import aiagent.ccui.sheet.ControllerVisibilityState
import kotlinx.coroutines.CoroutineScope

class WelcomeEffect(
    private val isNewTrip: Boolean,
    private val isLoaded: Boolean,
    private val onWelcome: (String) -> Unit,
    private val visibility: ControllerVisibilityState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isNewTrip && isLoaded) {
            onWelcome("welcome")
            visibility.show()
        }
    }
}
