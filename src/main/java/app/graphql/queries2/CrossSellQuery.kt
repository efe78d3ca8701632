/*
 * Builds the selection tree for a cross-sell GraphQL query once, when the object is first used,
 * and hands it out through getSelections. The tree nests crossSell(context, searchContext) →
 * static → searchResultListing(crossSellProductType, userLocation). Under searchResultListing sit
 * the legacy crossSell field, the crossSellV2 field and impressionAnalytics. Each private list is
 * a subtree that a list declared after it embeds. The properties must therefore stay declared
 * child before parent, because object properties initialize in declaration order.
 */
package app.graphql.queries2

import analytics.ClientSideAnalyticsFragment
import app.content.CrossSell
import app.content.CrossSellData
import app.content.CrossSellV2
import app.content.CustomScalarTypes
import app.content.ImpressionAnalytics
import app.content.Query
import app.content.SearchResultListing
import app.content.StaticSection
import fragments.CrossSellOptionFragment
import optionals.Argument
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.QueryDefaults
import optionals.Selection
import optionals.Variable

object CrossSellQuery {
  /**
   * Polymorphic selection for the legacy crossSell field: __typename plus the CrossSellOption
   * fragment, whose fields apply only when the returned type is CrossSellOption.
   */
  private val getCrossSellOptionSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "__typename",
      type = GraphQLTypes.notNull(CustomScalarTypes.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      type = "CrossSellOption",
      possibleTypes = listOf(
        "CrossSellOption"
      )
    ).selections(CrossSellOptionFragment.getSelections()).build()
  )

  /**
   * Same content as the list above, kept as a separate instance and nested under the data field of
   * crossSellV2.
   */
  private val getCrossSellOptionSelections1: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "__typename",
      type = GraphQLTypes.notNull(CustomScalarTypes.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      type = "CrossSellOption",
      possibleTypes = listOf(
        "CrossSellOption"
      )
    ).selections(CrossSellOptionFragment.getSelections()).build()
  )

  /**
   * Children of crossSellV2: data, which reuses the CrossSellOption selection, and a nullable
   * error scalar.
   */
  private val getClientSideAnalyticsSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "data",
      type = CrossSellData.type
    ).selections(getCrossSellOptionSelections1).build(),
    FieldSelection.Builder(
      name = "error",
      type = CustomScalarTypes.type
    ).build()
  )

  /**
   * Selects __typename and the ClientSideAnalytics fragment for the impressionAnalytics field.
   */
  private val getClientSideAnalyticsSelections1: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "__typename",
      type = GraphQLTypes.notNull(CustomScalarTypes.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      type = "ClientSideAnalytics",
      possibleTypes = listOf(
        "ClientSideAnalytics"
      )
    ).selections(ClientSideAnalyticsFragment.getSelections()).build()
  )

  /**
   * Both cross-sell fields are keyed to the includeCrossSellV2 variable but with opposite flags,
   * so that one variable chooses between the legacy and V2 shapes. impressionAnalytics carries no
   * condition and is selected whenever its parent is.
   */
  private val getCrossSellSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "crossSell",
      type = GraphQLTypes.notNull(CrossSellData.type)
    ).conditions(
      listOf(QueryDefaults("includeCrossSellV2", true))
    ).selections(getCrossSellOptionSelections).build(),
    FieldSelection.Builder(
      name = "crossSellV2",
      type = GraphQLTypes.notNull(CrossSellV2.type)
    ).conditions(
      listOf(QueryDefaults("includeCrossSellV2", false))
    ).selections(getClientSideAnalyticsSelections).build(),
    FieldSelection.Builder(
      name = "impressionAnalytics",
      type = GraphQLTypes.notNull(ImpressionAnalytics.type)
    ).selections(getClientSideAnalyticsSelections1).build()
  )

  /**
   * Binds the field's two arguments to the query variables crossSellProductType and userLocation
   * rather than to fixed values.
   */
  private val getSearchResultListingSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "searchResultListing",
      type = GraphQLTypes.notNull(SearchResultListing.type)
    ).arguments(
      listOf(Argument.DirectiveBuilder(
        StaticSection.crossSellProductTypeArgument
      ).value(Variable("crossSellProductType")).build(),
          Argument.DirectiveBuilder(
        StaticSection.userLocationArgument
      ).value(Variable("userLocation")).build())
    ).selections(getCrossSellSelections).build()
  )

  private val getStaticSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "static",
      type = GraphQLTypes.notNull(StaticSection.type)
    ).selections(getSearchResultListingSelections).build()
  )

  /**
   * Root field; its context and searchContext arguments come from variables of the same names,
   * which the caller has to supply.
   */
  private val getCrossSellRootSelections: List<Selection> = listOf(
    FieldSelection.Builder(
      name = "crossSell",
      type = GraphQLTypes.notNull(CrossSell.type)
    ).arguments(
      listOf(Argument.DirectiveBuilder(
        Query.crossSellContextArgument
      ).value(Variable("context")).build(),
          Argument.DirectiveBuilder(
        Query.crossSellSearchContextArgument
      ).value(Variable("searchContext")).build())
    ).selections(getStaticSelections).build()
  )

  /**
   * Returns the same prebuilt list instance on every call; nothing is rebuilt.
   */
  fun getSelections(): List<Selection> = getCrossSellRootSelections
}
