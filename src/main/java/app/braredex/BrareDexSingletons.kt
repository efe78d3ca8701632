/*
 * Keeps one error fallback lambda in an object, so the query composable's default argument is the
 * same instance on every call; both fallback bodies draw nothing.
 */
package app.braredex

import androidx.compose.runtime.Composable

object BrareDexSingletons {
	private val errorFallback: @Composable (Throwable) -> Unit = { renderErrorFallback(it) }
	private val secondaryErrorFallback: @Composable (Throwable) -> Unit = { renderSecondaryErrorFallback(it) }

	fun getErrorFallback() = errorFallback

	@Composable private fun renderErrorFallback(it: Throwable) {
	}

	@Composable private fun renderSecondaryErrorFallback(it: Throwable) {
	}
}
