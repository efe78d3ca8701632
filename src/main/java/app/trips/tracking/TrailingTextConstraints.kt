package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import unit.Dimens

internal object TrailingTextConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.m().a(constrainAs.j().e())
        // The h() link keeps a 20 dp margin from the parent's b().
        constrainAs.h().a(constrainAs.j().b(), Dimens.dp(20))
        constrainAs.g().a(constrainAs.j().a())
    }
}
