package app.seat

import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.j0_2
import androidx.constraintlayout.compose.x_2

/**
 * Constraint block built around one captured reference. The caller wraps it in remember keyed on
 * that reference, so the same block object is reused while the reference stays the same.
 */
internal class ConstrainStartToLabelLambda(
    private val label: g_2,
) : Function1<f_2, Unit> {
    override fun invoke(constrainAs: f_2) {
        constrain(constrainAs)
    }
    public fun constrain(constrainAs: f_2) {
        val label = label
        b0_2.a_2.a(constrainAs.g(), label.e(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(constrainAs.k(), constrainAs.j().d(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(constrainAs.h(), constrainAs.j().b(), 0.0f, 0.0f, 6, null)
        constrainAs.w(x_2.a_6.a())
    }
}
