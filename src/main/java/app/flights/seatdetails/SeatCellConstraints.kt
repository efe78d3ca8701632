package app.flights.seatdetails

import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.j0_2
import androidx.constraintlayout.compose.x_2

/**
 * Stateless singleton, so one instance can serve every seat cell; invoke only delegates to
 * applyConstraints.
 */
object SeatCellConstraints : (f_2) -> Unit {
    override fun invoke(constrainScope: f_2) {
        applyConstraints(constrainScope)
    }

    fun applyConstraints(constrainScope: f_2) {
        // All four links use zero margins, and each pairs a scope member with a member of
        // constrainScope.j().
        b0_2.a_2.a(constrainScope.m(), constrainScope.j().e(), 0.0f, 0.0f, 6, null)
        b0_2.a_2.a(constrainScope.g(), constrainScope.j().a(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(constrainScope.k(), constrainScope.j().d(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(constrainScope.h(), constrainScope.j().b(), 0.0f, 0.0f, 6, null)
        constrainScope.w(x_2.a_6.a())
        constrainScope.t(x_2.a_6.a())
    }
}
