/*
 * Constrains an element's top, bottom, start and end to the matching edges of its parent, as a
 * reusable constrain block.
 */
package publicprofile

import androidx.constraintlayout.compose.ConstrainScope

object ConstraintAllEdges : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
