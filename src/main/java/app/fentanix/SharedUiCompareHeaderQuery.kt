/*
 * Describes one GraphQL query for a compare header as an Apollo Query: the three constructor
 * values are written as variables, the query text from the companion is sent as the document, and
 * the response is read into the nested data classes below through FentaNixAdapter. The data
 * classes follow the query's selection order, from fentaNix to header and then to buttons,
 * analytics, toolbar and the property list. Equality and hashing depend only on the three inputs,
 * so two instances built from equal inputs are interchangeable.
 */
package app.fentanix

import app.adapter.FentaNixAdapter
import app.adapter.SearchInputWriter
import app.content.AIAgentPropertySearchCriteriaInput
import app.content.ContextInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SharedUiCompareHeaderQuery(
  val context: ContextInput2,
  val propertyIds: List<String>,
  val searchCriteria: AIAgentPropertySearchCriteriaInput,
) : Query<SharedUiCompareHeaderQuery.Data> {
  /**
   * Fixed identifier for the operation, returned along with name() and document().
   */
  override fun id(): String = "4b11ac1b9efb58c65727277b9c92e8a05291229b837ff6b9cc12f496cf3c5d82"

  override fun name(): String = "SharedUIAndroid_CompareHeader"

  override fun document(): String = queryText

  /**
   * Variable writing is handed to SearchInputWriter, which receives this query and the adapter
   * context's default-boolean setting.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchInputWriter.writeInput(writer, this, customScalarAdapters,
        customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues)
  }

  // Object adapter over the response data, using the library's default buffering.
  override fun adapter(): Adapter<Data> = FentaNixAdapter.obj()

  /**
   * The root is the "data" field typed as Query, with no arguments or selections of its own.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Compares context, propertyIds and searchCriteria in that order and stops at the first
   * difference, so it agrees with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SharedUiCompareHeaderQuery) return false
    if (context != other.context) return false
    if (propertyIds != other.propertyIds) return false
    if (searchCriteria != other.searchCriteria) return false
    return true
  }

  /**
   * Folds the three input hashes with a factor of 31, so the order of inputs matters. Example:
   * hashes of 1, 2 and 3 give (31*1+2)*31+3 = 1026.
   */
  override fun hashCode(): Int {
    var result = context.hashCode()
    result = 31 * result + propertyIds.hashCode()
    result = 31 * result + (searchCriteria.hashCode())
    return result
  }

  /**
   * Begins with the operation name followed by "Query", not with the class name.
   */
  override fun toString(): String =
      "SharedUIAndroid_CompareHeaderQuery(context=$context, propertyIds=$propertyIds, searchCriteria=$searchCriteria)"

  data class Data(
    val fentaNix: FentaNix,
  ) : Query.Data

  data class FentaNix(
    val header: Header,
  )

  /**
   * Only toolbar and properties are non-null; the other four parts may be missing from the
   * response.
   */
  data class Header(
    val compareButton: CompareButton?,
    val editButton: EditButton?,
    val impressionAnalytics: ImpressionAnalytics?,
    val subtitle: Subtitle?,
    val toolbar: Toolbar,
    val properties: List<Property>,
  )

  /**
   * onAIAgentPrimaryButton is filled only when the query's inline fragment on AIAgentPrimaryButton
   * matches __typename; otherwise only the type name is set.
   */
  data class CompareButton(
    val __typename: String,
    val onAIAgentPrimaryButton: OnAIAgentPrimaryButton?,
  )

  data class OnAIAgentPrimaryButton(
    val accessibility: String?,
    val disabled: Boolean,
    val primary: String?,
    val icon: Icon?,
  )

  /**
   * Icon, Icon1, Icon2, Icon3 and CloseIcon have the same shape but are separate types, one for
   * each place the query selects an icon.
   */
  data class Icon(
    val id: String,
    val token: String,
    val description: String,
  )

  data class EditButton(
    val __typename: String,
    val onAIAgentPrimaryButton: OnAIAgentPrimaryButton1?,
  )

  data class OnAIAgentPrimaryButton1(
    val accessibility: String?,
    val disabled: Boolean,
    val primary: String?,
    val icon: Icon1?,
  )

  data class Icon1(
    val id: String,
    val token: String,
    val description: String,
  )

  data class ImpressionAnalytics(
    val clickstreamEvent: ClickstreamEvent,
    val payload: String?,
  )

  /**
   * Has four fields because impressionAnalytics also selects eventType and eventVersion, while the
   * other clickstream selections ask for only category and name.
   */
  data class ClickstreamEvent(
    val eventCategory: String,
    val eventName: String,
    val eventType: String,
    val eventVersion: String,
  )

  data class Subtitle(
    val text: String,
  )

  data class Toolbar(
    val title: String,
    val subTitle: String,
    val closeIcon: CloseIcon?,
    val closeAnalytics: CloseAnalytics?,
  )

  data class CloseIcon(
    val id: String,
    val token: String,
    val description: String,
  )

  data class CloseAnalytics(
    val clickstreamEvent: ClickstreamEvent1,
  )

  data class ClickstreamEvent1(
    val eventCategory: String,
    val eventName: String,
  )

  /**
   * Each entry pairs one propertyId with its selected flag, display data and both selection
   * states.
   */
  data class Property(
    val propertyId: String,
    val selected: Boolean,
    val image: Image,
    val name: Name,
    val price: Price,
    val badge: Badge?,
    val changeSelectionAction: ChangeSelectionAction,
  )

  data class Image(
    val description: String,
    val url: String,
  )

  data class Name(
    val text: String,
  )

  /**
   * Either price string may be null, while accessibilityPrice is always present; the two flags are
   * passed through as sent.
   */
  data class Price(
    val lockupPrice: String?,
    val strikeThroughPrice: String?,
    val accessibilityPrice: String,
    val isPointsFirst: Boolean,
    val isStrikeThroughFirst: Boolean,
  )

  data class Badge(
    val text: String?,
    val graphic: Graphic?,
  )

  /**
   * onIcon holds the token only when the graphic's __typename matches the query's Icon fragment.
   */
  data class Graphic(
    val __typename: String,
    val onIcon: OnIcon?,
  )

  data class OnIcon(
    val token: String,
  )

  /**
   * Both states are required, so a property always carries what is needed for either value of
   * selected.
   */
  data class ChangeSelectionAction(
    val selectedState: SelectedState,
    val unselectedState: UnselectedState,
  )

  data class SelectedState(
    val accessibility: String,
    val icon: Icon2?,
    val analytics: Analytics?,
  )

  data class Icon2(
    val id: String,
    val token: String,
    val description: String,
  )

  data class Analytics(
    val clickstreamEvent: ClickstreamEvent2,
  )

  data class ClickstreamEvent2(
    val eventCategory: String,
    val eventName: String,
  )

  data class UnselectedState(
    val accessibility: String,
    val icon: Icon3?,
    val analytics: Analytics1?,
  )

  data class Icon3(
    val id: String,
    val token: String,
    val description: String,
  )

  data class Analytics1(
    val clickstreamEvent: ClickstreamEvent3,
  )

  data class ClickstreamEvent3(
    val eventCategory: String,
    val eventName: String,
  )

  /**
   * The dollar signs are escaped so that $context, $propertyIds and $searchCriteria reach the
   * server as variable references and are not treated as Kotlin string templates.
   */
  companion object {
    // GraphQL document sent for this operation.
    val queryText: String
      get() = "query SharedUIAndroid_CompareHeader(\$context: ContextInput!, \$propertyIds: [String!]!, \$searchCriteria: AIAgentPropertySearchCriteriaInput!) { fentaNix(context: \$context) { header(propertyIds: \$propertyIds, searchCriteria: \$searchCriteria) { compareButton { __typename ... on AIAgentPrimaryButton { accessibility disabled primary icon { id token description } } } editButton { __typename ... on AIAgentPrimaryButton { accessibility disabled primary icon { id token description } } } impressionAnalytics { clickstreamEvent { eventCategory eventName eventType eventVersion } payload } subtitle { text } toolbar { title subTitle closeIcon { id token description } closeAnalytics { clickstreamEvent { eventCategory eventName } } } properties { propertyId selected image { description url } name { text } price { lockupPrice strikeThroughPrice accessibilityPrice isPointsFirst isStrikeThroughFirst } badge { text graphic { __typename ... on Icon { token } } } changeSelectionAction { selectedState { accessibility icon { id token description } analytics { clickstreamEvent { eventCategory eventName } } } unselectedState { accessibility icon { id token description } analytics { clickstreamEvent { eventCategory eventName } } } } } } } }"
  }
}
