/*
 * Describes, as a fixed tree of GraphQL selections, what to request under activityReviews: the
 * review comments, the sort tabs with their click actions and analytics, and a summary with its
 * rating texts and a disclaimer dialog. Each list is declared before the list that nests it, and
 * only the root list is public. Wherever a field can hold several concrete types, the list pairs
 * __typename with an inline fragment, so fragment fields are read only when the returned type
 * matches the fragment's type condition.
 */
package activity.query

import app.activity.query.AnalyticsFragment
import app.activity.query.ClickActionFragment
import app.activity.query.LinkDialogTriggerFragment
import app.content.ActivityDisclaimerDialogType
import notificationmodel.AnalyticsType
import app.content.BannerMessageCtaType
import notificationmodel.ClickActionType
import notificationmodel.CommentType
import notificationmodel.ContentsType
import app.content.CustomScalarTypes
import notificationmodel.DialogType
import notificationmodel.NavigationTabType
import notificationmodel.SelectedType
import notificationmodel.SortTabType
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
import designsystem.StylizedTextFragment
import reviews.ActivityReviewFragment

internal object ActivityReviewsSelections {
    /**
     * Each comment is selected through ActivityReviewFragment, and only where its concrete type is
     * ActivityReview.
     */
    private val reviewSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("ActivityReview", listOf("ActivityReview")).selections(ActivityReviewFragment.fragment()).build()
    )

    /**
     * Used for the analytics field of a click action; the fragment selections apply only to
     * ActivityAnalytics objects.
     */
    private val analyticsSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("ActivityAnalytics", listOf("ActivityAnalytics")).selections(AnalyticsFragment.fragment()).build()
    )

    /**
     * analytics sits outside the inline fragment, so it is requested for any concrete click action
     * type, while ClickActionFragment's fields are read only for ActivitySelectionClickAction.
     */
    private val selectionClickSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        FieldSelection.Builder("analytics", AnalyticsType.getAnalyticsType()).selections(analyticsSelections).build(),
        InlineFragment.Builder("ActivitySelectionClickAction", listOf("ActivitySelectionClickAction")).selections(ClickActionFragment.fragment()).build()
    )

    /**
     * Holds no __typename of its own, because these fields are only reached through the
     * NavigationTab fragment below; label is non-null, while selected and clickAction are
     * nullable.
     */
    private val tabSelections: List<Selection> = listOf(
        FieldSelection.Builder("label", GraphQLTypes.nonNull(TitleSource.type())).build(),
        FieldSelection.Builder("selected", SelectedType.getSelectedType()).build(),
        FieldSelection.Builder("clickAction", ClickActionType.getClickActionType()).selections(selectionClickSelections).build()
    )

    private val navigationTabSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("NavigationTab", listOf("NavigationTab")).selections(tabSelections).build()
    )

    /**
     * heading may be null, but tabs is a non-null list whose items are also non-null.
     */
    private val sortTabSelections: List<Selection> = listOf(
        FieldSelection.Builder("heading", TitleSource.type()).build(),
        FieldSelection.Builder("tabs", GraphQLTypes.nonNull(GraphQLTypes.list(GraphQLTypes.nonNull(NavigationTabType.getNavigationTabType())))).selections(navigationTabSelections).build()
    )

    /**
     * Used for averageScorePhraseParts; each part is read through StylizedTextFragment when its
     * type is EGDSStylizedText.
     */
    private val stylizedTextSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("EGDSStylizedText", listOf("EGDSStylizedText")).selections(StylizedTextFragment.fragment()).build()
    )

    /**
     * Both text and style are non-null, so a paragraph missing either one breaks the non-null
     * contract of its parent list.
     */
    private val textStyleSelections: List<Selection> = listOf(
        FieldSelection.Builder("text", GraphQLTypes.nonNull(TitleSource.type())).build(),
        FieldSelection.Builder("style", GraphQLTypes.nonNull(Tokens.getStyle())).build()
    )

    private val paragraphSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("EGDSParagraph", listOf("EGDSParagraph")).selections(textStyleSelections).build()
    )

    /**
     * Selects the disclaimer trigger through LinkDialogTriggerFragment, and only for
     * ActivityLinkDialogTrigger objects.
     */
    private val linkDialogTriggerSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("ActivityLinkDialogTrigger", listOf("ActivityLinkDialogTrigger")).selections(LinkDialogTriggerFragment.fragment()).build()
    )

    private val actionDialogSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("EGDSActionDialog", listOf("EGDSActionDialog")).selections(ModuleLevel.actionDialogFragment()).build()
    )

    /**
     * linkTagUrl is nullable, so a link action may come back without a URL.
     */
    private val linkTagSelections: List<Selection> = listOf(
        FieldSelection.Builder("linkTagUrl", TitleSource.type()).build()
    )

    private val linkActionSelections: List<Selection> = listOf(
        FieldSelection.Builder("__typename", GraphQLTypes.nonNull(TitleSource.type())).build(),
        InlineFragment.Builder("ActivityLinkClickAction", listOf("ActivityLinkClickAction")).selections(linkTagSelections).build()
    )

    /**
     * contents, trigger and dialog are non-null, while dialogActions may itself be null even
     * though its items are non-null.
     */
    private val disclaimerSelections: List<Selection> = listOf(
        FieldSelection.Builder("contents", GraphQLTypes.nonNull(GraphQLTypes.list(GraphQLTypes.nonNull(ContentsType.getContentsType())))).selections(paragraphSelections).build(),
        FieldSelection.Builder("trigger", GraphQLTypes.nonNull(TriggerType.getTriggerType())).selections(linkDialogTriggerSelections).build(),
        FieldSelection.Builder("dialog", GraphQLTypes.nonNull(DialogType.getDialogType())).selections(actionDialogSelections).build(),
        FieldSelection.Builder("dialogActions", GraphQLTypes.list(GraphQLTypes.nonNull(ClickActionType.getClickActionType()))).selections(linkActionSelections).build()
    )

    /**
     * Only total is non-null; the messages, source, score phrase parts and whole disclaimer may be
     * absent.
     */
    private val summarySelections: List<Selection> = listOf(
        FieldSelection.Builder("total", GraphQLTypes.nonNull(TitleSource.type())).build(),
        FieldSelection.Builder("reviewCountMessage", TitleSource.type()).build(),
        FieldSelection.Builder("reviewRatingMessage", TitleSource.type()).build(),
        FieldSelection.Builder("source", TitleSource.type()).build(),
        FieldSelection.Builder("averageScorePhraseParts", GraphQLTypes.list(GraphQLTypes.nonNull(BannerMessageCtaType.getBannerMessageCtaType()))).selections(stylizedTextSelections).build(),
        FieldSelection.Builder("disclaimer", ActivityDisclaimerDialogType.getActivityDisclaimerDialogType()).selections(disclaimerSelections).build()
    )

    /**
     * Only comments is non-null among the three; sortTabs and summary may be null.
     */
    private val commentSelections: List<Selection> = listOf(
        FieldSelection.Builder("comments", GraphQLTypes.nonNull(GraphQLTypes.list(GraphQLTypes.nonNull(CommentType.getCommentType())))).selections(reviewSelections).build(),
        FieldSelection.Builder("sortTabs", SortTabType.getSortTabType()).selections(sortTabSelections).build(),
        FieldSelection.Builder("summary", SummaryType.getSummaryType()).selections(summarySelections).build()
    )

    /**
     * The root binds four variables in order: activityId, context, pagination and selections;
     * ActivitySummarySelections reuses this root field with only the first two.
     */
    val selections: List<Selection> = listOf(
        FieldSelection.Builder("activityReviews", GraphQLTypes.nonNull(ActivityReviewsType.getActivityReviewsType())).arguments(listOf(Argument.DirectiveBuilder(CustomScalarTypes.activityId()).variable(Variable("activityId")).build(), Argument.DirectiveBuilder(CustomScalarTypes.context()).variable(Variable("context")).build(), Argument.DirectiveBuilder(CustomScalarTypes.pagination()).variable(Variable("pagination")).build(), Argument.DirectiveBuilder(CustomScalarTypes.selections()).variable(Variable("selections")).build())).selections(commentSelections).build()
    )
}
