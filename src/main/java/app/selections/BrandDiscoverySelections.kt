/*
 * Builds the selection for two top-level fields, brandDiscoveryOffers and carouselAnalytics, which
 * getSelections returns. Each of the seven arguments on brandDiscoveryOffers is bound to an
 * operation variable of the same name, so the enclosing query must declare all seven. Each nested
 * list pairs a non-null __typename with one inline fragment: the fragment's fields come back only
 * when the returned type matches, and any other type yields just __typename. Child lists sit above
 * the list that embeds them because object properties initialize in declaration order.
 */
package app.selections

import app.content.BrandDiscoveryOffersType
import app.content.ClientSideAnalyticsType
import app.content.QueryType
import app.content.TitleSource
import optionals.Argument
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import optionals.Variable
import fragments.ClientSideAnalyticsSelections
import discovery.PackageCardLoadingPlaceholder

object BrandDiscoverySelections {
  /**
   * Under brandDiscoveryOffers, only a DiscoveryItemsGroup result gets the
   * PackageCardLoadingPlaceholder fields; any other concrete type returns only its __typename.
   */
  val groupSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "DiscoveryItemsGroup",
      listOf("DiscoveryItemsGroup")
    ).selections(
      PackageCardLoadingPlaceholder.getSelections()
    ).build()
  )

  /**
   * carouselAnalytics is nullable, and when it is present only a ClientSideAnalytics object
   * receives the fields from ClientSideAnalyticsSelections.
   */
  val analyticsSelections = listOf(
    FieldSelection.Builder(
      "__typename", GraphQLTypes.notNull(TitleSource.type)
    ).build(),
    InlineFragment.InlineFragmentBuilder(
      "ClientSideAnalytics",
      listOf("ClientSideAnalytics")
    ).selections(
      ClientSideAnalyticsSelections.getSelections()
    ).build()
  )

  /**
   * Each Variable name is resolved against the query's variables at request time, so lob reads
   * $lob. Renaming a string here without renaming the matching query variable leaves that argument
   * unbound.
   */
  val brandDiscoverySelections = listOf(
    FieldSelection.Builder(
      "brandDiscoveryOffers",
      BrandDiscoveryOffersType.type
    ).arguments(
      listOf(
        Argument.DirectiveBuilder(
          QueryType.configurationIdentifierArgument
        ).value(
          Variable(
            "configurationIdentifier"
          )
        ).build(),
        Argument.DirectiveBuilder(
          QueryType.contextArgument
        ).value(
          Variable(
            "context"
          )
        ).build(),
        Argument.DirectiveBuilder(
          QueryType.lobArgument
        ).value(
          Variable("lob")
        ).build(),
        Argument.DirectiveBuilder(
          QueryType.minCarouselCardsArgument
        ).value(
          Variable(
            "minCarouselCards"
          )
        ).build(),
        Argument.DirectiveBuilder(
          QueryType.pageIdArgument
        ).value(
          Variable("pageId")
        ).build(),
        Argument.DirectiveBuilder(
          QueryType.searchCriteriaArgument
        ).value(
          Variable(
            "searchCriteria"
          )
        ).build(),
        Argument.DirectiveBuilder(
          QueryType.shoppingContextInputArgument
        ).value(
          Variable(
            "shoppingContextInput"
          )
        ).build()
      )
    ).selections(groupSelections).build(),
    FieldSelection.Builder(
      "carouselAnalytics",
      ClientSideAnalyticsType.type
    ).selections(analyticsSelections).build()
  )

  fun getSelections(): List<Selection> = brandDiscoverySelections
}
