/*
 * Describes, as a fixed tree of GraphQL selections, a lighter request on activityReviews that
 * reads only its summary: totals, rating message, source, a review comments dialog trigger and the
 * disclaimer dialog. Lists are declared leaf-first and passed up to their parent field's builder,
 * so each list must sit above the one that nests it. Polymorphic fields pair __typename with an
 * inline fragment, so fragment fields apply only to the matching concrete type.
 */
package activity.query

import app.activity.query.LinkDialogTriggerFragment
import app.content.ActivityDisclaimerDialogType
import notificationmodel.ClickActionType
import notificationmodel.ContentsType
import app.content.CustomScalarTypes
import notificationmodel.DialogType
import notificationmodel.ReviewCommentsDialogType
import notificationmodel.SummaryType
import app.content.Tokens
import app.content.TitleSource
import notificationmodel.TriggerType
import notificationmodel.ActivityReviewsType
import optionals.Argument
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import optionals.Variable
import designsystem.ModuleLevel

/**
 * A variant of [ActivityReviewsSelections] that excludes `comments`, `sortTabs`,
 * `reviewCountMessage` and `averageScorePhraseParts`.
 */
internal object ActivitySummarySelections {
    /**
     * Same content as linkTriggerSelections but a separate list; editing one leaves the other
     * unchanged, since reviewCommentsDialog uses this one and the disclaimer uses the other.
     */
    private val triggerSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("ActivityLinkDialogTrigger", listOf("ActivityLinkDialogTrigger")).selections(LinkDialogTriggerFragment.fragment()).build()
    )

    /**
     * The comments dialog is reduced to its non-null trigger only.
     */
    private val reviewCommentsSelections: List<Selection> = listOf(
        FieldSelection.Builder("trigger", GraphQLTypes.nonNull(TriggerType.getTriggerType())).selections(triggerSelections).build()
    )

    /**
     * text and style are both non-null within each paragraph.
     */
    private val textStyleSelections: List<Selection> = listOf(
        FieldSelection.Builder("text", GraphQLTypes.nonNull(TitleSource.type())).build(),
        FieldSelection.Builder("style", GraphQLTypes.nonNull(Tokens.getStyle())).build()
    )

    /**
     * Each disclaimer content item is read as text and style only when its concrete type is
     * EGDSParagraph.
     */
    private val paragraphSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("EGDSParagraph", listOf("EGDSParagraph")).selections(textStyleSelections).build()
    )

    private val linkTriggerSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("ActivityLinkDialogTrigger", listOf("ActivityLinkDialogTrigger")).selections(LinkDialogTriggerFragment.fragment()).build()
    )

    /**
     * The dialog body is selected through ModuleLevel's action dialog fragment, and only for
     * EGDSActionDialog objects.
     */
    private val actionDialogSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("EGDSActionDialog", listOf("EGDSActionDialog")).selections(ModuleLevel.actionDialogFragment()).build()
    )

    private val linkTagSelections: List<Selection> = listOf(
        FieldSelection.Builder("linkTagUrl", TitleSource.type()).build()
    )

    /**
     * Link actions are read only when their type is ActivityLinkClickAction, and then only
     * linkTagUrl, which may be null.
     */
    private val linkActionSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("ActivityLinkClickAction", listOf("ActivityLinkClickAction")).selections(linkTagSelections).build()
    )

    /**
     * contents, trigger and dialog are non-null; dialogActions may be null as a whole though its
     * items are non-null.
     */
    private val dialogSelections: List<Selection> = listOf(
        FieldSelection.Builder("contents", GraphQLTypes.nonNull(GraphQLTypes.list(GraphQLTypes.nonNull(ContentsType.getContentsType())))).selections(paragraphSelections).build(),
        FieldSelection.Builder("trigger", GraphQLTypes.nonNull(TriggerType.getTriggerType())).selections(linkTriggerSelections).build(),
        FieldSelection.Builder("dialog", GraphQLTypes.nonNull(DialogType.getDialogType())).selections(actionDialogSelections).build(),
        FieldSelection.Builder("dialogActions", GraphQLTypes.list(GraphQLTypes.nonNull(ClickActionType.getClickActionType()))).selections(linkActionSelections).build()
    )

    /**
     * Unlike the summary in ActivityReviewsSelections, this also requests reviewCommentsDialog;
     * only total is non-null here.
     */
    private val summaryFields: List<Selection> = listOf(
        FieldSelection.Builder("total", GraphQLTypes.nonNull(TitleSource.type())).build(),
        FieldSelection.Builder("reviewRatingMessage", TitleSource.type()).build(),
        FieldSelection.Builder("source", TitleSource.type()).build(),
        FieldSelection.Builder("reviewCommentsDialog", ReviewCommentsDialogType.getReviewCommentsDialogType()).selections(reviewCommentsSelections).build(),
        FieldSelection.Builder("disclaimer", ActivityDisclaimerDialogType.getActivityDisclaimerDialogType()).selections(dialogSelections).build()
    )

    /**
     * summary is the only field under activityReviews here, and it is nullable.
     */
    private val summarySelectionList: List<Selection> = listOf(
        FieldSelection.Builder("summary", SummaryType.getSummaryType()).selections(summaryFields).build()
    )

    /**
     * Binds just activityId and context, with no pagination or selections variables, since no
     * comment list is requested.
     */
    val selections: List<Selection> = listOf(
        FieldSelection.Builder("activityReviews", GraphQLTypes.nonNull(ActivityReviewsType.getActivityReviewsType())).arguments(listOf(Argument.DirectiveBuilder(CustomScalarTypes.activityId()).variable(Variable("activityId")).build(), Argument.DirectiveBuilder(CustomScalarTypes.context()).variable(Variable("context")).build())).selections(summarySelectionList).build()
    )
}
