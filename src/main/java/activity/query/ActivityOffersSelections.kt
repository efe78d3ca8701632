/*
 * Describes, as a fixed tree of GraphQL selections, what to request under the activityInfo field:
 * its offers for a selectedDate variable and the uisPayload with its detailsPayload. The lists are
 * built leaf-first, each inner list passed to the builder of its parent field, and only the root
 * list is visible outside the object.
 */
package activity.query

import app.activity.query.PostAncillaryViewModel
import app.content.ActivityOfferType
import app.content.CustomScalarTypes
import notificationmodel.SearchFormContentRenderer
import app.content.TitleSource
import notificationmodel.UisPayloadType
import optionals.Argument
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import optionals.Variable

internal object ActivityOffersSelections {
    /**
     * __typename is requested at every offer, so the client can tell whether the inline fragment
     * applies; PostAncillaryViewModel's selections are added only where the concrete type is
     * ActivityOffer.
     */
    private val offerSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("ActivityOffer", listOf("ActivityOffer")).selections(PostAncillaryViewModel.fragment()).build()
    )

    private val detailsSelections: List<Selection> = listOf(
        FieldSelection.Builder("detailsPayload", GraphQLTypes.nonNull(TitleSource.type())).build()
    )

    /**
     * offers is a non-null list of non-null items and takes the selectedDate variable as its one
     * argument, while uisPayload takes no arguments.
     */
    private val uisSelections: List<Selection> = listOf(
        FieldSelection.Builder("offers", GraphQLTypes.nonNull(GraphQLTypes.list(GraphQLTypes.nonNull(ActivityOfferType.getActivityOfferType())))).arguments(listOf(Argument.DirectiveBuilder(SearchFormContentRenderer.selectedDateType()).variable(Variable("selectedDate")).build())).selections(offerSelections).build(),
        FieldSelection.Builder("uisPayload", GraphQLTypes.nonNull(UisPayloadType.type())).selections(detailsSelections).build()
    )

    /**
     * Object properties initialise in declaration order, so the child lists above are already
     * built when this root is assembled; the root binds the activityId, context and viewOptions
     * variables.
     */
    val selections: List<Selection> = listOf(
        FieldSelection.Builder("activityInfo", GraphQLTypes.nonNull(SearchFormContentRenderer.type())).arguments(listOf(Argument.DirectiveBuilder(CustomScalarTypes.activityInfoActivityId()).variable(Variable("activityId")).build(), Argument.DirectiveBuilder(CustomScalarTypes.activityInfoContext()).variable(Variable("context")).build(), Argument.DirectiveBuilder(CustomScalarTypes.viewOptions()).variable(Variable("viewOptions")).build())).selections(uisSelections).build()
    )
}
