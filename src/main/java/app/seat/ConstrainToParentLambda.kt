package app.seat

import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.j0_2
import androidx.constraintlayout.compose.x_2

/**
 * Captures no state, so one object serves every caller. Every link goes through constrainAs.j(),
 * never to another reference.
 */
internal object ConstrainToParentLambda : Function1<f_2, Unit> {
    override fun invoke(divider: f_2) {
        val mainButton = divider
        b0_2.a_2.a(mainButton.m(), mainButton.j().e(), 0.0f, 0.0f, 6, null)
        b0_2.a_2.a(mainButton.g(), mainButton.j().a(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(mainButton.k(), mainButton.j().d(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(mainButton.h(), mainButton.j().b(), 0.0f, 0.0f, 6, null)
        mainButton.w(x_2.a_6.a())
        mainButton.t(x_2.a_6.a())
    }
}
