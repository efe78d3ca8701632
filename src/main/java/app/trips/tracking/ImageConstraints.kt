package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import unit.Dimens

internal object ImageConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.m().a(constrainAs.j().e())
        // Only the k() link carries a margin, 10 dp.
        constrainAs.k().a(constrainAs.j().d(), Dimens.dp(10))
        constrainAs.g().a(constrainAs.j().a())
    }
}
