package app.seat

import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.j0_2
import androidx.constraintlayout.compose.x_2

/**
 * Same links as ConstrainStartToLabelLambda plus one to anchor.j().e(), and it calls t where that
 * class calls w.
 */
internal class ConstrainWithBottomLambda(
    private val label: g_2,
) : Function1<f_2, Unit> {
    override fun invoke(anchor: f_2) {
        val label = label
        b0_2.a_2.a(anchor.g(), label.e(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(anchor.k(), anchor.j().d(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(anchor.h(), anchor.j().b(), 0.0f, 0.0f, 6, null)
        b0_2.a_2.a(anchor.m(), anchor.j().e(), 0.0f, 0.0f, 6, null)
        anchor.t(x_2.a_6.a())
    }
}
