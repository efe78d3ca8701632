package app.notifications.cobrandbanner

import android.content.Context
import nl.dionsegijn.konfetti.models.Shape

/**
 * Turns a confetti shape into the particle shape that the confetti view draws.
 */
object PostAncillaryScreen {
    @Suppress("UNUSED_PARAMETER")
    fun createShape(context: Context, shape: AncillaryRequest): Shape = when (shape) {
        AncillaryRequest.SQUARE -> Shape.Square
        AncillaryRequest.CIRCLE -> Shape.Circle
    }
}
