package app.flights.seatdetails

import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.j0_2
import androidx.constraintlayout.compose.x_2

/**
 * g() is tied to the captured button's e() rather than to the parent.
 */
class ButtonConstraints(private val button: g_2) : (f_2) -> Unit {
    override fun invoke(p1: f_2) {
        applyButtonConstraints(p1)
    }

    fun applyButtonConstraints(constrainScope: f_2) {
        b0_2.a_2.a(constrainScope.g(), button.e(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(constrainScope.k(), constrainScope.j().d(), 0.0f, 0.0f, 6, null)
        j0_2.a_2.a(constrainScope.h(), constrainScope.j().b(), 0.0f, 0.0f, 6, null)
        b0_2.a_2.a(constrainScope.m(), constrainScope.j().e(), 0.0f, 0.0f, 6, null)
        // Unlike SeatCellConstraints, only t() is set here; w() is left untouched.
        constrainScope.t(x_2.a_6.a())
    }
}
