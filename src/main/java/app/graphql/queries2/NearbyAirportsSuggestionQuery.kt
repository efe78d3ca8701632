/*
 * Describes the selection tree for the nearbyAirportsSuggestion GraphQL field, which takes context
 * and sessionId from query variables and returns a nullable card and a nullable sheet. Each child
 * is a polymorphic selection of __typename plus one fragment, so its fields are filled only when
 * the server returns that concrete type.
 */
package app.graphql.queries2

import app.content.CardSection
import app.content.CustomScalarTypes
import app.content.NearbyAirportsSuggestion
import app.content.Query
import app.content.SheetSection
import fragments.MessagingCardFragment
import fragments.NearbyAirportSelectionFragment
import optionals.Argument
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import optionals.Variable

object NearbyAirportsSuggestionQuery {
  /**
   * Card body: the MessagingCardFragment fields apply only to EGDSStandardMessagingCard results;
   * any other type yields just __typename.
   */
  private val getMessagingCardSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "__typename",
      type = GraphQLTypes.notNull(CustomScalarTypes.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      type = "EGDSStandardMessagingCard",
      possibleTypes = listOf(
        "EGDSStandardMessagingCard"
      )
    ).selections(MessagingCardFragment.getSelections()).build()
  )

  /**
   * Sheet body, built the same way for NearbyAirportSelection results.
   */
  private val getNearbyAirportSelectionSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "__typename",
      type = GraphQLTypes.notNull(CustomScalarTypes.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      type = "NearbyAirportSelection",
      possibleTypes = listOf(
        "NearbyAirportSelection"
      )
    ).selections(NearbyAirportSelectionFragment.getSelections()).build()
  )

  /**
   * Unlike the child lists, the card and sheet fields are built inline here; the root field itself
   * is nullable, so the whole result may be absent.
   */
  private val getRootSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "nearbyAirportsSuggestion",
      type = NearbyAirportsSuggestion.type
    ).arguments(
      listOf(Argument.DirectiveBuilder(
        Query.nearbyAirportsSuggestionContextArgument
      ).value(Variable("context")).build(),
          Argument.DirectiveBuilder(
        Query.nearbyAirportsSuggestionSessionIdArgument
      ).value(Variable("sessionId")).build())
    ).selections(
      listOf(FieldSelection.Builder(
        name = "card",
        type = CardSection.type
      ).selections(getMessagingCardSelections).build(),
          FieldSelection.Builder(
        name = "sheet",
        type = SheetSection.type
      ).selections(getNearbyAirportSelectionSelections).build())
    ).build()
  )

  /**
   * Hands out the prebuilt list without rebuilding it.
   */
  fun getSelections(): List<Selection> = getRootSelections
}
