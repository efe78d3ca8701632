/*
 * Assembles the selection tree for a tripPlanner query, innermost lists first. tripPlanner takes a
 * context variable and selects recommendationsMap. recommendationsMap takes input and tripId
 * variables and selects cards and map. Each of those two selects __typename plus one inline
 * fragment whose possible type equals its type condition, so its reused selections apply only when
 * the returned type matches. Only tripPlannerSelections is public.
 */
package app.graphql.queries

import app.content.CustomScalarTypes
import app.content.RecommendationCardType
import app.content.RecommendationsMapType
import app.content.BasicMapType
import app.content.TitleSource
import app.content.TripPlannerFields
import app.graphql.selections.ImageCardSelections
import maps.BasicMapSelections
import optionals.Argument
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import optionals.Variable

public object TripPlannerQuery {
  private val tripPlannerMapCardSelections: List<Selection> = listOf(
      FieldSelection.Builder(
          name = "__typename",
          type =
              GraphQLTypes.nonNull(TitleSource.type())).build(),
      InlineFragment.InlineFragmentBuilder(
          type = "TripPlannerRecommendationsMapCard",
          possibleTypes = listOf("TripPlannerRecommendationsMapCard")).selections(ImageCardSelections.getSelections()).build(),
  )

  private val basicMapSelections: List<Selection> = listOf(
      FieldSelection.Builder(
          name = "__typename",
          type =
              GraphQLTypes.nonNull(TitleSource.type())).build(),
      InlineFragment.InlineFragmentBuilder(
          type = "EGDSBasicMap",
          possibleTypes = listOf("EGDSBasicMap")).selections(BasicMapSelections.Companion.getSelections()).build(),
  )

  /**
   * cards is a non-null list of non-null RecommendationCardType items: neither the list nor any
   * element may be null. map is a single non-null object.
   */
  private val recommendationCardsSelections: List<Selection> = listOf(
      FieldSelection.Builder(
          name = "cards",
          type = GraphQLTypes.nonNull(
              GraphQLTypes.list(
                  GraphQLTypes.nonNull(RecommendationCardType.type()))))
          .selections(tripPlannerMapCardSelections).build(),
      FieldSelection.Builder(
          name = "map",
          type = GraphQLTypes.nonNull(BasicMapType.type()))
          .selections(basicMapSelections).build(),
  )

  /**
   * Both arguments bind to query variables by name, so the operation must declare input and
   * tripId.
   */
  private val recommendationsMapSelections: List<Selection> = listOf(
      FieldSelection.Builder(
          name = "recommendationsMap",
          type =
              GraphQLTypes.nonNull(RecommendationsMapType.type()))
          .arguments(listOf(
          Argument.DirectiveBuilder(
              directive =
                  TripPlannerFields.inputArgument()).variable(Variable("input")).build(),
          Argument.DirectiveBuilder(
              directive =
                  TripPlannerFields.tripIdArgument()).variable(Variable("tripId")).build(),
      )).selections(recommendationCardsSelections).build(),
  )

  /**
   * Must stay last: object properties initialize top to bottom, and each list reads the one
   * declared above it.
   */
  public val tripPlannerSelections: List<Selection> = listOf(
      FieldSelection.Builder(
          name = "tripPlanner",
          type = GraphQLTypes.nonNull(TripPlannerFields.type()))
          .arguments(listOf(
          Argument.DirectiveBuilder(
              directive =
                  CustomScalarTypes.tripContextType()).variable(Variable("context")).build(),
      )).selections(recommendationsMapSelections).build(),
  )
}
