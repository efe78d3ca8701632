/*
 * Converts ValidationOrTrackingModel.Data, a __typename plus two optional fragments, between JSON
 * and objects. fromJson reads __typename first. For each fragment type name, it calls pc.n_2.c
 * with typename and two fields of customScalarAdapters, and it rewinds and parses that fragment
 * only when the call returns true. toJson writes __typename and then whichever fragments are
 * present.
 */
package app.welnobex

object ValidationOrTrackingAdapter : pc.a_2<ValidationOrTrackingModel.Data> {

    val selectionNames = listOf(
        "__typename",
    )

    override fun fromJson(reader: tc.f_2, customScalarAdapters: pc.c0_2): ValidationOrTrackingModel.Data {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> _typename = pc.b_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename throws IllegalStateException here, before any fragment check runs.
        val typename = _typename ?: throw IllegalStateException("__typename was not found")
        // Each fragment whose type condition matches re-reads the object from the start.
        var _trackingAction: CreateWelnoBexTrackingAction? = null
        if (pc.n_2.c(pc.n_2.k("UICreateWelnoBexTrackingAction"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
            reader.rewind()
            _trackingAction = CreateWelnoBexTrackingActionAdapter.fromJson(reader, customScalarAdapters)
        }
        var _validationAction: ValidationAction? = null
        // This check does not depend on the first, so both fragments, only one, or neither may end
        // up set.
        if (pc.n_2.c(pc.n_2.k("UIValidateTravelerLoggedInAction"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
            reader.rewind()
            _validationAction = ValidationActionAdapter.fromJson(reader, customScalarAdapters)
        }
        return ValidationOrTrackingModel.Data(
            typename = typename,
            trackingAction = _trackingAction,
            validationAction = _validationAction
        )
    }

    override fun toJson(writer: tc.g_2, customScalarAdapters: pc.c0_2, value: ValidationOrTrackingModel.Data) {
        writer.r1("__typename")
        pc.b_2.a.toJson(writer, customScalarAdapters, value.typename)
        // Fragments are written into the same object right after __typename, with no key of their
        // own, and null ones are skipped.
        if (value.trackingAction != null) {
            CreateWelnoBexTrackingActionAdapter.toJson(writer, customScalarAdapters, value.trackingAction)
        }
        if (value.validationAction != null) {
            ValidationActionAdapter.toJson(writer, customScalarAdapters, value.validationAction)
        }
    }
}
