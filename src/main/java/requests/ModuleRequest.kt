/*
 * Implements an Apollo Query by hand for the personalized module list. serializeVariables writes
 * the inputs, and document holds the query text, whose personalizedModuleList field is aliased to
 * modules. adapter returns DataAdapter wrapped by obj(), so that fromJson sees the fields inside
 * the data object. DataAdapter reads modules and their cards with the shared discovery readers,
 * and toJson writes the same shape back.
 */
package requests

import app.content.CardContentSize
import app.content.ContextInput2
import app.content.PersonalizedContext
import collection.discovery.DiscoveryCard
import collection.discovery.readDiscoveryCards
import collection.discovery.readNullableString
import collection.discovery.writeContextInput
import collection.discovery.writeDiscoveryCards
import collection.discovery.writeOptional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The personalized module list of a use case ([personalizedContext]): its modules, each a title
 * over cards of the given [cardContentSize]. The page name and trip view id go out only when given.
 */
data class ModuleRequest(
    val cardContentSize: CardContentSize,
    val contextInput: ContextInput2?,
    val personalizedContext: PersonalizedContext,
    val pageName: Optional<String> = Optional.Absent,
    val tripViewId: Optional<String> = Optional.Absent,
) : Query<ModuleRequest.Data> {

    data class Data(val modules: List<Module>) : Query.Data

    data class Module(val title: String?, val cards: List<DiscoveryCard>)

    override fun document(): String =
        "query PersonalizedModuleList(\$contentSize: CardContentSize!, \$context: ContextInput, \$personalizedContext: PersonalizedContext!, \$pageName: String, \$tripViewId: String) { modules: personalizedModuleList(contentSize: \$contentSize, context: \$context, personalizedContext: \$personalizedContext, pageName: \$pageName, tripViewId: \$tripViewId) { title cards { title subtitle url } } }"

    override fun name(): String = "PersonalizedModuleList"

    override fun id(): String = "PersonalizedModuleList"

    /**
     * obj() opens and closes the surrounding JSON object, so DataAdapter only walks the names
     * inside it.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("contentSize").value(cardContentSize.rawValue)
        writer.name("context")
        // A missing context is sent as an explicit null, unlike pageName and tripViewId, which go
        // through writeOptional.
        if (contextInput == null) writer.nullValue() else writeContextInput(writer, contextInput)
        // personalizedContext goes out as an object with useCaseId and, through writeOptional,
        // analyticsLabel.
        writer.name("personalizedContext").beginObject()
        writer.name("useCaseId").value(personalizedContext.useCaseId)
        writeOptional(writer, "analyticsLabel", personalizedContext.analyticsLabel) { value(it) }
        writer.endObject()
        writeOptional(writer, "pageName", pageName) { value(it) }
        writeOptional(writer, "tripViewId", tripViewId) { value(it) }
    }

    /**
     * The root field is a data field on the Query type, built with no arguments or selections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    private object DataAdapter : Adapter<Data> {
        // Names other than modules are skipped. A modules value that is null or never appears
        // leaves the list empty: {"modules": null} gives Data(emptyList()).
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var modules: List<Module> = emptyList()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "modules" -> modules = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull().let { emptyList<Module>() } else readModules(reader)
                    else -> reader.skipValue()
                }
            }
            return Data(modules)
        }

        // Reads the array one object at a time. Each module starts with a null title and no cards,
        // so a module object lacking either field still yields a Module. Unknown keys are skipped,
        // and endObject and endArray must follow each loop to keep the reader in step.
        private fun readModules(reader: JsonReader): List<Module> {
            val modules = ArrayList<Module>()
            reader.beginArray()
            while (reader.hasNext()) {
                var title: String? = null
                var cards: List<DiscoveryCard> = emptyList()
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "title" -> title = readNullableString(reader)
                        "cards" -> cards = readDiscoveryCards(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                modules.add(Module(title, cards))
            }
            reader.endArray()
            return modules
        }

        // Writes the same shape fromJson reads: a modules array of objects, each with a title
        // (null when absent) and cards written by writeDiscoveryCards.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("modules").beginArray()
            for (module in value.modules) {
                writer.beginObject()
                writer.name("title").apply { module.title?.let { value(it) } ?: nullValue() }
                writeDiscoveryCards(writer.name("cards"), module.cards)
                writer.endObject()
            }
            writer.endArray()
        }
    }
}
