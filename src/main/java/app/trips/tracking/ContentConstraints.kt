/*
 * Constrains a content element against titleRef, subtitleRef and j(), choosing one link target by
 * whether data holds any items.
 */
package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import tripmodels.FenvoRixData

internal class ContentConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val data: FenvoRixData,
    private val subtitleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.m().a(constrainAs.j().e())
        constrainAs.k().a(titleRef.b())
        // With a non-empty items list h() links to subtitleRef.d(); with an empty list it links to
        // j().b(), so subtitleRef is then unused.
        constrainAs.h().a(
            if (data.items().isNotEmpty()) subtitleRef.d() else constrainAs.j().b()
        )
        constrainAs.g().a(constrainAs.j().a())
        constrainAs.w(Dimension.a())
    }
}
