package app.trips.tracking

import tripmodels.FenvoRixData
import semantics.SemanticsPropertyReceiver
import semantics.setDescription

internal class FooterIconSemantics(
    private val footer: FenvoRixData.Footer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) = setIconDescription(p1)

    private fun setIconDescription(semantics: SemanticsPropertyReceiver) {
        // A missing icon or description yields the text "null", since toString() is called on a
        // nullable value.
        setDescription(
            semantics,
            (footer.actions().primary().iconInfo()?.icon()?.description).toString()
        )
    }
}
