package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeroSubtitleConstraints(
    private val titleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Only the k() link depends on titleRef; the other three follow the parent from j().
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.k().a(titleRef.b())
        constrainAs.m().a(constrainAs.j().e())
        constrainAs.h().a(constrainAs.j().b())
        constrainAs.g().a(constrainAs.j().a())
    }
}
