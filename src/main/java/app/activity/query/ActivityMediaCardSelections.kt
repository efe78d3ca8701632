/*
 * Describes the GraphQL selection set for a carousel of activity media cards: the carousel's own
 * accessibility, analytics and story fields plus a list of cards. Each card in activityCards is
 * read with ActivityCardSelections.selections, so changing that object changes what every card
 * here fetches. That object must be initialized before activityCardsSelections is built. Each
 * object field gets a __typename plus inline-fragment sub-list, declared before the final
 * selections list that reads it.
 */
package app.activity.query

import app.content.ActivityCardType
import app.content.CarouselAccessibilityType
import app.content.ImpressionAnalyticsType
import app.content.InteractionAnalyticsV2Type
import app.content.StoryConfigurationType
import app.content.TitleSource
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

public object ActivityMediaCardSelections {
  public val activityCardsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder("ActivityMediaCard",
      listOf("ActivityMediaCard")).selections(ActivityCardSelections.selections).build())

  public val carouselAccessibilitySelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityCarouselAccessibilityData", listOf("ActivityCarouselAccessibilityData")).selections(CarouselAccessibilitySelections.selections).build())

  /**
   * The type condition names an abstract type and lists two concrete possible types, the
   * impression event and the interaction event. Either one receives the
   * VideoExperienceAnalyticEventSelections fields, while a response of any other type gets only
   * __typename.
   */
  public val impressionAnalyticsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityVideoExperienceAnalyticEvent", listOf("ActivityVideoExperienceImpressionAnalyticEvent",
      "ActivityVideoExperienceInteractionAnalyticEvent")).selections(VideoExperienceAnalyticEventSelections.selections).build())

  /**
   * This has the same name and type condition as
   * ActivityCardSelections.interactionAnalyticsSelections. It draws its fields from
   * ActivityMediaInteractionAnalyticsSelections instead, so the two selection sets can differ.
   */
  public val interactionAnalyticsSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityInteractionAnalytics", listOf("ActivityInteractionAnalytics")).selections(ActivityMediaInteractionAnalyticsSelections.selections).build())

  public val storyConfigurationSelections: List<Selection> = listOf(FieldSelection.Builder("__typename",
      GraphQLTypes.nonNull(TitleSource.type)).build(), InlineFragment.InlineFragmentBuilder(
      "ActivityStoryConfiguration", listOf("ActivityStoryConfiguration")).selections(StoryConfigurationSelections.selections).build())

  /**
   * Every field here is non-null. activityCards and impressionAnalyticsList may be empty but
   * contain no null entries.
   */
  public val selections: List<Selection> = listOf(FieldSelection.Builder("accessibility",
      GraphQLTypes.nonNull(TitleSource.type)).build(), FieldSelection.Builder("activityCards",
      GraphQLTypes.nonNull(GraphQLTypes.list(GraphQLTypes.nonNull(ActivityCardType.type)))).selections(activityCardsSelections).build(),
      FieldSelection.Builder("carouselAccessibility", GraphQLTypes.nonNull(CarouselAccessibilityType.type)).selections(carouselAccessibilitySelections).build(),
      FieldSelection.Builder("impressionAnalyticsList",
      GraphQLTypes.nonNull(GraphQLTypes.list(GraphQLTypes.nonNull(ImpressionAnalyticsType.type)))).selections(impressionAnalyticsSelections).build(),
      FieldSelection.Builder("interactionAnalytics", GraphQLTypes.nonNull(InteractionAnalyticsV2Type.type)).selections(interactionAnalyticsSelections).build(),
      FieldSelection.Builder("storyConfiguration", GraphQLTypes.nonNull(StoryConfigurationType.type)).selections(storyConfigurationSelections).build())
}
