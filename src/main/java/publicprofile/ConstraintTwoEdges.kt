/*
 * Links only the top and end edges to the parent, anchoring the element at its top-end corner.
 */
package publicprofile

import androidx.constraintlayout.compose.ConstrainScope

object ConstraintTwoEdges : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
