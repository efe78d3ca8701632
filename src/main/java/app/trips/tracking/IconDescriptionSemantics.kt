/*
 * Sets an accessibility description from the hero button's primary icon, reading the whole chain
 * from data on every invocation.
 */
package app.trips.tracking

import tripmodels.FenvoRixData
import semantics.SemanticsPropertyReceiver
import semantics.setDescription

internal class IconDescriptionSemantics(
    private val data: FenvoRixData
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) = setIconDescription(p1)

    /**
     * Only iconInfo() and icon() may return null here; section, hero, button and primary are
     * called directly.
     */
    private fun setIconDescription(semantics: SemanticsPropertyReceiver) {
        // A null description becomes an empty string, not the literal text "null".
        setDescription(
            semantics,
            (data.section().hero().button().primary().iconInfo()?.icon()?.description)?.toString() ?: ""
        )
    }
}
