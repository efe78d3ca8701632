/*
 * Semantics block that passes the scope and the stored g0_2 value to i0_2.a.
 */
package app.seat

import androidx.constraintlayout.compose.g0_2
import androidx.constraintlayout.compose.i0_2
import semantics.SemanticsScope

internal class SemanticsLambda2(
    private val label: g0_2,
) : Function1<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope) {
        val label = label
        i0_2.a(semantics, label)
    }
}
