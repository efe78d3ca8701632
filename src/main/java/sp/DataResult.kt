/*
 * Sends the communication-preferences GraphQL query and turns its answer into typed data. The
 * class hands OPERATION_NAME and DOCUMENT to MapQuery, writes the three query variables in
 * variables(), and maps the raw response map into Data and its nested classes in data(). The names
 * written in variables() and the keys read in data() must match those in DOCUMENT.
 */
package sp

import app.content.ContextInput2
import app.content.SubExperience
import app.content.UniversalProfileClientInfo
import app.content.UniversalProfileContext
import app.graphql.MapQuery
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The user's communication preferences: a category per channel (sub-experience), each with the
 * options the user can turn on or off, and the page's secondary action.
 */
data class DataResult(
    val contextInput: ContextInput2,
    val universalProfileContext: UniversalProfileContext,
    val universalProfileClientInfo: UniversalProfileClientInfo,
) : MapQuery<DataResult.Data>(OPERATION_NAME, DOCUMENT) {

    /**
     * Null when the response has no communicationPreferences object, since data() builds it
     * through objOrNull.
     */
    data class Data(val communicationPreferences: CommunicationPreferences?) : Query.Data

    /**
     * secondaryAction is null when the response has no secondaryAction object.
     */
    data class CommunicationPreferences(val title: String, val categories: List<Category>, val secondaryAction: SecondaryAction?)

    data class Category(val subExperience: SubExperience, val title: String, val description: String?, val options: List<Option>)

    data class Option(val id: String, val label: String, val description: String?, val selected: Boolean)

    data class SecondaryAction(val text: String)

    /**
     * Each name written here must match a $-variable in DOCUMENT; of the two profile inputs only
     * pageLocation and platform are sent, each wrapped in its own object.
     */
    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, contextInput)
        writer.name("universalProfileContext").beginObject().name("pageLocation").value(universalProfileContext.pageLocation).endObject()
        writer.name("universalProfileClientInfo").beginObject().name("platform").value(universalProfileClientInfo.platform).endObject()
    }

    /**
     * Reads the response in the same shape as DOCUMENT's selection; descriptions and
     * secondaryAction go through stringOrNull or objOrNull, the other fields through string, list
     * and boolean.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("communicationPreferences")?.let { preferences ->
            CommunicationPreferences(
                title = preferences.string("title"),
                categories = preferences.list("categories").map { category ->
                    Category(
                        subExperience = SubExperience.valueOf(category.string("subExperience")),
                        title = category.string("title"),
                        description = category.stringOrNull("description"),
                        options = category.list("options").map {
                            // Arguments follow Option's constructor order: id, label, description,
                            // selected.
                            Option(it.string("id"), it.string("label"), it.stringOrNull("description"), it.boolean("selected"))
                        },
                    )
                },
                secondaryAction = preferences.objOrNull("secondaryAction")?.let { SecondaryAction(it.string("text")) },
            )
        },
    )

    companion object {
        const val OPERATION_NAME: String = "CommunicationPreferences"

        // This selection set fixes which keys data() can read, so adding a field means changing
        // both.
        const val DOCUMENT: String = "query CommunicationPreferences(\$context: ContextInput!, " +
            "\$universalProfileContext: UniversalProfileContextInput!, \$universalProfileClientInfo: UniversalProfileClientInfoInput!) { " +
            "communicationPreferences(context: \$context, universalProfileContext: \$universalProfileContext, " +
            "universalProfileClientInfo: \$universalProfileClientInfo) { title " +
            "categories { subExperience title description options { id label description selected } } secondaryAction { text } } }"
    }
}
