/*
 * Describes, as nested GraphQL selection sets, which fields a client fetches for one activity
 * card. Scalar fields are selected directly, and each object field gets its own sub-list. Each
 * sub-list pairs a __typename field with an inline fragment whose type condition and possible
 * types name one concrete type, and takes that fragment's fields from another selections object.
 * The top-level selections list at the end is built from the vals above it, so they must stay
 * declared first: an object's properties initialize top to bottom, and a forward reference would
 * read null.
 */
package app.activity.query

import app.content.AccessibilityControlsType
import app.content.DateRangeType
import app.content.ImmersiveViewElementType
import app.content.InteractionAnalyticsV2Type
import app.content.MediaElementType
import app.content.ProgressConfigurationType
import app.content.SummaryType
import app.content.TitleSource
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

public object ActivityCardSelections {
  /**
   * Every sub-list here follows this pattern. __typename comes first, so the response says which
   * concrete type arrived, and the fragment's fields apply only when that type is
   * "AccessibilityControlsOverlay".
   */
  public val accessibilityControlsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "AccessibilityControlsOverlay", listOf("AccessibilityControlsOverlay")).selections(AccessibilityControlsOverlaySelections.selections).build())

  public val dateRangeSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("ActivityDateRange",
      listOf("ActivityDateRange")).selections(ActivityDateRangeSelections.selections).build())

  public val immersiveViewElementSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityImmersiveViewElement", listOf("ActivityImmersiveViewElement")).selections(ImmersiveViewElementSelections.selections).build())

  public val interactionAnalyticsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityInteractionAnalytics", listOf("ActivityInteractionAnalytics")).selections(ActivityInteractionAnalyticsSelections.selections).build())

  public val activityVideoMediaSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityVideoMediaElement", listOf("ActivityVideoMediaElement")).selections(ActivityVideoMediaElementSelections.selections).build())

  public val activityImageMediaSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityImageMediaElement", listOf("ActivityImageMediaElement")).selections(ActivityImageMediaElementSelections.selections).build())

  /**
   * Unlike the other sub-lists, this one holds two fragments, one per concrete media type. Each
   * element of the mediaElements list therefore gets the video fields or the image fields
   * depending on its __typename. Each fragment reuses the whole single-type list above, __typename
   * included, so activityVideoMediaSelections and activityImageMediaSelections must be declared
   * before this val.
   */
  public val mediaElementsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityVideoMediaElement", listOf("ActivityVideoMediaElement")).selections(activityVideoMediaSelections).build(),
      InlineFragment.InlineFragmentBuilder("ActivityImageMediaElement",
      listOf("ActivityImageMediaElement")).selections(activityImageMediaSelections).build())

  public val progressConfigurationSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityProgressConfiguration", listOf("ActivityProgressConfiguration")).selections(ProgressConfigurationSelections.selections).build())

  public val summarySelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityPostSummary", listOf("ActivityPostSummary")).selections(ActivityPostSummarySelections.selections).build())

  /**
   * Fields wrapped in nonNull must be present in the response. accessibilityControls and dateRange
   * are the only object fields without it, so they may come back null. mediaElements is a non-null
   * list of non-null items: it may be empty but holds no null entries.
   */
  public val selections: List<Selection> = listOf(FieldSelection.Builder("accessibility",
      GraphQLTypes.nonNull(TitleSource.type)).build(), FieldSelection.Builder("accessibilityControls",
      AccessibilityControlsType.type).selections(accessibilityControlsSelections).build(),
      FieldSelection.Builder("activityId", GraphQLTypes.nonNull(TitleSource.type)).build(),
      FieldSelection.Builder("activityTitle", GraphQLTypes.nonNull(TitleSource.type)).build(),
      FieldSelection.Builder("dateRange", DateRangeType.type).selections(dateRangeSelections).build(),
      FieldSelection.Builder("immersiveViewElement", GraphQLTypes.nonNull(ImmersiveViewElementType.type)).selections(immersiveViewElementSelections).build(),
      FieldSelection.Builder("interactionAnalyticsV2", GraphQLTypes.nonNull(InteractionAnalyticsV2Type.type)).selections(interactionAnalyticsSelections).build(),
      FieldSelection.Builder("mediaElements",
      GraphQLTypes.nonNull(GraphQLTypes.list(GraphQLTypes.nonNull(MediaElementType.type)))).selections(mediaElementsSelections).build(),
      FieldSelection.Builder("progressConfiguration", GraphQLTypes.nonNull(ProgressConfigurationType.type)).selections(progressConfigurationSelections).build(),
      FieldSelection.Builder("regionId", GraphQLTypes.nonNull(TitleSource.type)).build(),
      FieldSelection.Builder("regionName", GraphQLTypes.nonNull(TitleSource.type)).build(),
      FieldSelection.Builder("summary", GraphQLTypes.nonNull(SummaryType.type)).selections(summarySelections).build())
}
