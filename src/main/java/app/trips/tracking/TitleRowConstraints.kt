package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleRowConstraints(
    private val iconRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Only g() depends on iconRef; k() and h() follow j(); m() is not set.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.g().a(iconRef.a())
        constrainAs.k().a(constrainAs.j().d())
        constrainAs.h().a(constrainAs.j().b())
    }
}
