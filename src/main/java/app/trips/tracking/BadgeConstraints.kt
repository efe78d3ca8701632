package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import unit.Dimens

internal class BadgeConstraints(
    private val subtitleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.m().a(constrainAs.j().e())
        // The h() link uses subtitleRef with a 2 dp margin; the rest follow j().
        constrainAs.h().a(subtitleRef.d(), Dimens.dp(2))
        constrainAs.g().a(constrainAs.j().a())
    }
}
