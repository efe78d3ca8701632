package app.pricing.coachmark

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * Fades the animatable out to 0 after a delay.
 *
 * Timeline: 700ms wait, then a 200ms fade that starts after a further 100ms.
 */
internal suspend fun AnimateCoachMarkSuspend(animatable: Animatable<Float, AnimationVector1D>) {
    // The fade cannot begin until this wait ends, so it always starts at least 700ms in.
    delay(700)
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(200, 100, FastOutSlowInEasing)
    )
}
