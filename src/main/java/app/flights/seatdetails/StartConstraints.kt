package app.flights.seatdetails

import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.j0_2

/**
 * margin is fixed at construction and applies only to the link from g() to the parent's a().
 */
class StartConstraints(private val margin: Float) : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        applyStartConstraints(constrainScope)
    }

    fun applyStartConstraints(constrainScope: f_2) {
        val parent = constrainScope.j()
        b0_2.a_2.a(constrainScope.g(), parent.a(), margin, 0.0f, 4, null)
        // The remaining two links use zero margins.
        j0_2.a_2.a(constrainScope.k(), parent.d(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(constrainScope.h(), parent.b(), 0.0f, 0.0f, 6, null)
    }
}
