package app.flights.seatdetails

import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.j0_2

/**
 * The body matches StartConstraints exactly, including which link gets margin; the two classes
 * differ only by name.
 */
class EndConstraints(private val margin: Float) : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        applyEndConstraints(constrainScope)
    }

    fun applyEndConstraints(constrainScope: f_2) {
        val parent = constrainScope.j()
        b0_2.a_2.a(constrainScope.g(), parent.a(), margin, 0.0f, 4, null)
        j0_2.a_2.a(constrainScope.k(), parent.d(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(constrainScope.h(), parent.b(), 0.0f, 0.0f, 6, null)
    }
}
