package z70

import app.content.ContextInput
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The travellers' questions and answers about the property of the page's context: a heading and
 * each question with its answer (none yet for an open one); no section when there are none.
 */
data class QueryParams(val contextInput: ContextInput) : MapQuery<QueryParams.Data>(
    "CybeTra",
    "query CybeTra(\$context: ContextInput!) { cybeTra(context: \$context) { heading questions { question answer } } }",
) {

    data class Data(val cybeTra: Section?) : Query.Data

    data class Section(val heading: String, val questions: List<Question>)

    data class Question(val question: String, val answer: String?)

    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("cybeTra")?.let { section ->
            Section(section.string("heading"), section.list("questions").map { Question(it.string("question"), it.stringOrNull("answer")) })
        },
    )

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context")
        writeContextInput(writer, contextInput)
    }
}
