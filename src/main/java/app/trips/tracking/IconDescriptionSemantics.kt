package app.trips.tracking

import tripmodels.FenvoRixData
import semantics.SemanticsPropertyReceiver
import semantics.setDescription

internal class IconDescriptionSemantics(
    private val data: FenvoRixData
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) = setIconDescription(p1)

    private fun setIconDescription(semantics: SemanticsPropertyReceiver) {
        // A null description becomes the literal text "null" through toString(), not an empty
        // string.
        setDescription(
            semantics,
            (data.section().hero().button().primary().iconInfo()?.icon()?.description).toString()
        )
    }
}
