package app.seat

import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.j0_2

internal class ConstrainWithMarginLambda(
    private val margin: Float,
) : Function1<f_2, Unit> {
    override fun invoke(constrainAs: f_2) {
        val cancel = constrainAs
        val margin = margin
        // Only this link carries the margin; the other two links use 0.
        b0_2.a_2.a(cancel.g(), cancel.j().a(), margin, 0.0f, 4, null)
        j0_2.a_2.a(cancel.k(), cancel.j().d(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(cancel.h(), cancel.j().b(), 0.0f, 0.0f, 6, null)
    }
}
