/*
 * Defines a read-only GraphQL query for flexible flight search and maps its answer into typed data
 * classes. The query supplies its operation name, the minimized document text, a root field and a
 * variable writer. The writer emits the context, the journey criteria, the trip type and an
 * optional cabin class. DataAdapter first reads the response into a generic map through
 * ResponseMaps and builds FlexibleSearch from it, turning each fragment into its own class and
 * each grid row into a list of Result cells. Writing Data back to JSON is rejected.
 */
package flexiblesearch

import app.content.ContextInput2
import app.content.FlightsSearchContextInput
import app.content.FlightsSearchPreferencesInput
import app.content.JourneyCriteriaInput
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import flexsearchfragments.FlightsFlexSearchResultCell
import fragments.FlightsAnalytics
import app.graphql.ResponseMaps
import app.graphql.ResponseMaps.clientSideAnalytics
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

data class FlightsFlexibleDiscoverySearchQuery(
  val context: app.content.ContextInput2,
  val journeyCriteria: List<JourneyCriteriaInput>,
  val flightsSearchContext: FlightsSearchContextInput,
  val searchPreferences: Optional<FlightsSearchPreferencesInput>,
) : Query<FlightsFlexibleDiscoverySearchQuery.Data> {
  /**
   * A literal value, not derived from document() in this code.
   */
  override fun id(): String = "a3772ec4dbada27ea8894c379e5663767fd8234129d78a0fbffb67df5613120a"

  override fun name(): String = "FlightsFlexibleDiscoverySearch"

  override fun document(): String = FlightsFlexibleDiscoverySearchQuery.document

  /**
   * Root field named data of type Query, built with no arguments or selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build())
      .build()

  override fun adapter(): Adapter<Data> = DataAdapter

  /**
   * Only the shown members are written: flightsSearchContext contributes just tripType and
   * searchPreferences just cabinClass, so any other member of those inputs is not sent.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // context and each journeyCriteria entry are written by their own helpers, while the other two
    // inputs are built inline as one-key objects.
    writer.name("context"); writeContextInput(writer, context)
    writer.name("journeyCriteria").beginArray()
    journeyCriteria.forEach { it.write(writer) }
    writer.endArray()
    writer.name("flightsSearchContext").beginObject().name("tripType").value(flightsSearchContext.tripType).endObject()
    // An absent optional leaves the key out entirely instead of writing null.
    if (searchPreferences is Optional.Present) {
      writer.name("searchPreferences").beginObject().name("cabinClass").value(searchPreferences.value.cabinClass).endObject()
    }
  }

  /** Reads the answer's data object: the fields of the document, each fragment into its own class. */
  private object DataAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      // The whole data object is read into a map first; a missing or null flexibleSearch gives
      // Data(null) instead of a partial object.
      val search = ResponseMaps.read(reader, customScalarAdapters).objOrNull("flexibleSearch") ?: return Data(null)
      // The nested fields are read with obj, list and string, not the OrNull form used for
      // flexibleSearch. resultsGrid.results is a list of rows, each row a list of cell maps. A
      // cell becomes a Result with its typename and, only when that typename is
      // FlightsFlexibleSearchResultCell, the parsed fragment; otherwise the fragment is null. A
      // response with two rows of three cells therefore gives two lists of three Result each.
      return Data(FlexibleSearch(
        coverageAnalytics = search.obj("coverageAnalytics").let { CoverageAnalytics(it.string("__typename"), FlightsAnalytics.from(it)) },
        displayAnalytics = search.list("displayAnalytics").map { DisplayAnalytic(it.string("__typename"), it.clientSideAnalytics()) },
        resultsGrid = ResultsGrid((search.obj("resultsGrid")["results"] as List<*>).map { row ->
          @Suppress("UNCHECKED_CAST")
          (row as List<Map<String, Any?>>).map { cell ->
            Result(cell.string("__typename"), if (cell["__typename"] == "FlightsFlexibleSearchResultCell") FlightsFlexSearchResultCell.from(cell) else null)
          }
        }),
        titleAccessibility = search.string("titleAccessibility"),
      ))
    }

    /**
     * Serializing Data is refused, since the query is only used to read responses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      throw UnsupportedOperationException("FlightsFlexibleDiscoverySearch is only read")
    }
  }

  /**
   * flexibleSearch is null when the response lacks that key or holds null for it.
   */
  data class Data(
    val flexibleSearch: FlexibleSearch?,
  ) : Query.Data

  /**
   * All four fields are non-null and are filled from the keys of the document's flexibleSearch
   * selection.
   */
  data class FlexibleSearch(
    val coverageAnalytics: CoverageAnalytics,
    val displayAnalytics: List<DisplayAnalytic>,
    val resultsGrid: ResultsGrid,
    val titleAccessibility: String,
  )

  /**
   * The typename is kept for every cell, even when the fragment is left null because the type did
   * not match.
   */
  data class Result(
    val __typename: String,
    val flightsFlexSearchResultCell: FlightsFlexSearchResultCell?,
  )

  /**
   * The outer list holds rows and each inner list the cells of one row, in response order.
   */
  data class ResultsGrid(
    val results: List<List<Result>>,
  )

  /**
   * Pairs the typename with the FlightsAnalytics fragment, which is read from the same map.
   */
  data class CoverageAnalytics(
    val __typename: String,
    val flightsAnalytics: FlightsAnalytics,
  )

  /**
   * Pairs the typename with the clientSideAnalytics fragment, which is read from the same map
   * entry.
   */
  data class DisplayAnalytic(
    val __typename: String,
    val clientSideAnalytics: ClientSideAnalytics,
  )

  /**
   * document holds the single-line form of the query; the keys DataAdapter looks up must stay in
   * step with its selections and fragments.
   */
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
