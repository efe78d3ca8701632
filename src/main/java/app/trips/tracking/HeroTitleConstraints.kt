/*
 * Constrains a hero title element; h() is linked to subtitleRef.d(), tying the title to the
 * subtitle, while the other three links all use j().
 */
package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HeroTitleConstraints(
    private val subtitleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.k().a(constrainAs.j().d())
        constrainAs.m().a(constrainAs.j().e())
        constrainAs.g().a(constrainAs.j().a())
        constrainAs.h().a(subtitleRef.d())
        // t and w get different Dimension values, a() and d().
        constrainAs.t(Dimension.a())
        constrainAs.w(Dimension.d())
    }
}
