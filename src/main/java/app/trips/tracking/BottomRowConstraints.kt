package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless object: all four links go only to the parent from j().
 */
internal object BottomRowConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.m().a(constrainAs.j().e())
        constrainAs.k().a(constrainAs.j().d())
        constrainAs.h().a(constrainAs.j().b())
        constrainAs.g().a(constrainAs.j().a())
    }
}
