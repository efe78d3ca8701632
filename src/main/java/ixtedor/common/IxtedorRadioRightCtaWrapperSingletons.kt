/*
 * Keeps one shared composable lambda in an object that calls radioRightCtaContent, so callers
 * reuse the same instance.
 */
package ixtedor.common

import androidx.compose.runtime.Composable

object IxtedorRadioRightCtaWrapperSingletons {
    val radioRightCtaLambda: @Composable () -> Unit = {
        radioRightCtaContent()
    }

    @Composable
    internal fun radioRightCtaContent() {
    }
}
