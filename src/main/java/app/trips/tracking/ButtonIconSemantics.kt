/*
 * Sets an accessibility description from the footer's primary action icon, as a lambda handed to a
 * semantics block; invoke only forwards to setIconDescription.
 */
package app.trips.tracking

import tripmodels.FenvoRixData
import semantics.SemanticsPropertyReceiver
import semantics.setDescription

internal class ButtonIconSemantics(
    private val footer: FenvoRixData.Footer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) = setIconDescription(p1)

    /**
     * The description is turned into text with toString, so any non-null value type is accepted.
     */
    private fun setIconDescription(semantics: SemanticsPropertyReceiver) {
        // If iconInfo or icon is null, the description set is empty.
        setDescription(
            semantics,
            (footer.actions().primary().iconInfo()?.icon()?.description)?.toString().orEmpty()
        )
    }
}
