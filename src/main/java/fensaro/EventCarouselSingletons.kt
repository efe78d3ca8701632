package fensaro

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable

private object EventCarouselSingletons {
    @Composable
    private fun v_2.CarouselContent() {
        Preview()
    }

    /**
     * Stored once in the object, so every use gets the same lambda instance.
     */
    val carouselLambda: @Composable v_2.(Int) -> Unit = {
        CarouselContent()
    }
}
