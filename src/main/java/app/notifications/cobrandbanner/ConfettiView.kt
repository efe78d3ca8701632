/*
 * Shows a short confetti burst over a banner area, using a particle view embedded through interop
 * and clipped to a box as tall as the given pixel size. One particle view is kept across
 * recompositions and reset when the composable leaves composition. Each time the size changes the
 * burst starts again, and after a fixed wait the caller is told it has ended.
 */
package app.notifications.cobrandbanner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import com.renvarix.egds.tokens.ColorTokens
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Size

@Composable
fun ConfettiView(
    size: IntSize,
    modifier: Modifier = Modifier,
    onAnimationEnd: () -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // The same view is kept across recompositions and handed to the factory and both effects; it
    // takes no clicks or focus.
    val confettiView = remember {
        KonfettiView(context).apply {
            isClickable = false
            isFocusable = false
        }
    }

    // Resets the particle view when this composable leaves composition.
    DisposableEffect(Unit) {
        ConfettiViewDisposable(confettiView)
    }

    val secondaryColor = ColorTokens.secondaryColor().toArgb()
    val tertiaryColor = ColorTokens.tertiaryColor().toArgb()
    val accentColor = ColorTokens.accentColor().toArgb()
    val colors = listOf(secondaryColor, tertiaryColor, accentColor)

    val confettiShapes = AncillaryRequest.entries.map { shape ->
        PostAncillaryScreen.createShape(context, shape)
    }
    val height = with(density) { size.height.toDp() }

    val boxModifier = modifier
        .testTag("CoBrandBannerConfettiView")
        .fillMaxWidth()
        .height(height)

    // Clipping keeps particles inside the banner's height.
    Box(modifier = boxModifier.clipToBounds()) {
        AndroidView(
            factory = { confettiView },
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
        )
    }

    // Keyed on size, so a new size cancels the pending wait and starts a fresh burst from the top
    // centre.
    LaunchedEffect(size) {
        confettiView.build()
            .addColors(*colors.toIntArray())
            .addShapes(*confettiShapes.toTypedArray())
            .addSizes(Size(7, 6f))
            .setDirection(0.0, 360.0)
            .setSpeed(2f, 6f)
            .setRotationEnabled(true)
            .setFadeOutEnabled(true)
            .setTimeToLive(1500L)
            .setPosition(confettiView.width / 2f, 0f)
            .streamFor(300, 400L)

        // Emission lasts 400 ms and each particle lives 1500 ms, so 400 + 1500 = 1900 ms covers
        // the last particle before onAnimationEnd runs.
        delay(1900L)
        onAnimationEnd()
    }
}
