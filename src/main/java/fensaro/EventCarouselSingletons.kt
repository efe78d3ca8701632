/*
 * Holds one shared BoxScope composable lambda that ignores its Int argument and always calls
 * Preview().
 */
package fensaro

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

private object EventCarouselSingletons {
    @Composable
    private fun BoxScope.CarouselContent() {
        Preview()
    }

    val carouselLambda: @Composable BoxScope.(Int) -> Unit = {
        CarouselContent()
    }
}
