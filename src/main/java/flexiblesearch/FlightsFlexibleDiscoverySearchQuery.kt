package flexiblesearch

import adapters.DataAdapter
import adapters.VariablesSerializer
import app.content.ContextInput2
import app.content.CustomScalarTypes
import app.content.FlightsSearchContextInput
import app.content.FlightsSearchPreferencesInput
import app.content.JourneyCriteriaInput
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import flexsearchfragments.FlightsFlexSearchResultCell
import fragments.FlightsAnalytics
import java.io.IOException
import pc.a_2
import pc.c0_2
import pc.d
import pc.t_2
import pc.w0_2
import pc.z0_2
import selections.RootSelections
import tc.g_2

data class FlightsFlexibleDiscoverySearchQuery(
  val context: app.content.ContextInput2,
  val journeyCriteria: List<JourneyCriteriaInput>,
  val flightsSearchContext: FlightsSearchContextInput,
  val searchPreferences: w0_2<FlightsSearchPreferencesInput>,
) : z0_2<FlightsFlexibleDiscoverySearchQuery.Data> {
  override fun id(): String = "a3772ec4dbada27ea8894c379e5663767fd8234129d78a0fbffb67df5613120a"

  override fun name(): String = "FlightsFlexibleDiscoverySearch"

  override fun document(): String = FlightsFlexibleDiscoverySearchQuery.document

  override fun rootField(): t_2 = t_2.a_2("data", CustomScalarTypes.type)
      .e(RootSelections.root)
      .c()

  override fun adapter(): a_2<Data> = DataAdapter.d(
      false)

  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: c0_2,
      withDefaultValues: Boolean) {
    VariablesSerializer.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  data class Data(
    val flexibleSearch: FlexibleSearch?,
  ) : z0_2.a_2

  data class FlexibleSearch(
    val coverageAnalytics: CoverageAnalytics,
    val displayAnalytics: List<DisplayAnalytic>,
    val resultsGrid: ResultsGrid,
    val titleAccessibility: String,
  )

  data class Result(
    val __typename: String,
    val flightsFlexSearchResultCell: FlightsFlexSearchResultCell?,
  )

  data class ResultsGrid(
    val results: List<List<Result>>,
  )

  data class CoverageAnalytics(
    val __typename: String,
    val flightsAnalytics: FlightsAnalytics,
  )

  data class DisplayAnalytic(
    val __typename: String,
    val clientSideAnalytics: ClientSideAnalytics,
  )

  companion object {
    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query FlightsFlexibleDiscoverySearch($context: ContextInput!, $journeyCriteria: [FlightsJourneyCriteriaInput!]!, $flightsSearchContext: FlightsSearchContextInput!, $searchPreferences: FlightsSearchPreferencesInput) {
     *   flexibleSearch(context: $context, journeyCriteria: $journeyCriteria, flightsSearchContext: $flightsSearchContext, searchPreferences: $searchPreferences) {
     *     coverageAnalytics {
     *       __typename
     *       ...FlightsAnalytics
     *     }
     *     displayAnalytics {
     *       __typename
     *       ...clientSideAnalytics
     *     }
     *     resultsGrid {
     *       results {
     *         __typename
     *         ...FlightsFlexSearchResultCell
     *       }
     *     }
     *     titleAccessibility
     *   }
     * }
     *
     * fragment FlightsAnalytics on FlightsAnalytics {
     *   referrerId
     *   linkName
     * }
     *
     * fragment clientSideAnalytics on ClientSideAnalytics {
     *   linkName
     *   referrerId
     *   eventType
     * }
     *
     * fragment FlightsNextJourneyCriteria on FlightsNextJourneyCriteriaValues {
     *   journeyCriteria {
     *     departureDate {
     *       day
     *       month
     *       year
     *     }
     *   }
     * }
     *
     * fragment FlightsFlexSearchResultCell on FlightsFlexibleSearchResultCell {
     *   nextSearchCriteria {
     *     __typename
     *     ...FlightsNextJourneyCriteria
     *   }
     *   valueText
     *   labelText
     *   theme
     *   accessibility {
     *     highlightDescription
     *     selectionDescription
     *   }
     *   selectAnalytics {
     *     __typename
     *     ...FlightsAnalytics
     *   }
     * }
     */
    val document: String
      get() = "query FlightsFlexibleDiscoverySearch(\$context: ContextInput!, \$journeyCriteria: [FlightsJourneyCriteriaInput!]!, \$flightsSearchContext: FlightsSearchContextInput!, \$searchPreferences: FlightsSearchPreferencesInput) { flexibleSearch(context: \$context, journeyCriteria: \$journeyCriteria, flightsSearchContext: \$flightsSearchContext, searchPreferences: \$searchPreferences) { coverageAnalytics { __typename ...FlightsAnalytics } displayAnalytics { __typename ...clientSideAnalytics } resultsGrid { results { __typename ...FlightsFlexSearchResultCell } } titleAccessibility } }  fragment FlightsAnalytics on FlightsAnalytics { referrerId linkName }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment FlightsNextJourneyCriteria on FlightsNextJourneyCriteriaValues { journeyCriteria { departureDate { day month year } } }  fragment FlightsFlexSearchResultCell on FlightsFlexibleSearchResultCell { nextSearchCriteria { __typename ...FlightsNextJourneyCriteria } valueText labelText theme accessibility { highlightDescription selectionDescription } selectAnalytics { __typename ...FlightsAnalytics } }"
  }
}
