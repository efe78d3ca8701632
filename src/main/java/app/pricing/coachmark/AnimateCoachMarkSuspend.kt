package app.pricing.coachmark

import coroutines.delay
import x.b_2
import x.l_2
import x.n0_2
import x.o_2

/**
 * Fades the animatable out to 0 after a delay.
 *
 * Timeline: 700ms wait, then a 200ms fade that starts after a further 100ms.
 */
internal suspend fun AnimateCoachMarkSuspend(animatable: b_2<Float, o_2>) {
    // The fade cannot begin until this wait ends, so it always starts at least 700ms in.
    delay(700)
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = l_2.m(200, 100, n0_2.e())
    )
}
