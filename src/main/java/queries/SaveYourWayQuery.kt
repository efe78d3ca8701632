/*
 * Builds the SaveYourWay operation and turns its answer into SaveYourWayData. serializeVariables
 * writes only the variables the caller supplied. DataAdapter reads the data object as generic maps
 * through AnyAdapter, then builds SaveYourWaySection, its graphics and its radio options by hand.
 * The private section and graphic functions come in two overloads: the ones taking a map read, and
 * the ones taking a model write. Each pair uses the same key names, so fromJson can read back what
 * toJson writes. Keys in the document's selection set and keys in the adapter must change
 * together.
 */
package queries

import app.content.ContextInput2
import app.content.LineOfBusiness2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.bex.graphqlmodels.egds.fragment.Icon
import linkmodels.LoyaltyLink
import saveyourwaymodels.SaveYourWaySection

/**
 * The Save-Your-Way module of a checkout session (whether the traveller's loyalty cash is used on
 * this booking now or banked for later): its section and the earn banner. None for a session that
 * offers no choice. The optional inputs go along only when given; the context goes along as the
 * shared UI's other operations send it.
 */
data class SaveYourWayQuery(
    val context: ContextInput2?,
    val checkoutSessionId: String,
    val tag: Optional<String>,
    val lineOfBusiness: Optional<LineOfBusiness2>,
    val enabled: Optional<Boolean>,
) : Query<SaveYourWayQuery.SaveYourWayData> {

    /**
     * saveYourWay is null when the key is missing or null in the answer.
     */
    data class SaveYourWayData(val saveYourWay: SaveYourWay?) : Query.Data

    /**
     * Either part may be null on its own; a module with no section can still carry a banner.
     */
    data class SaveYourWay(val section: SaveYourWaySection?, val earnBanner: EarnBanner?)

    /** The banner that tells what the booking earns, with its link. */
    data class EarnBanner(val text: String, val linkText: String?, val linkUrl: String?)

    /**
     * lightGraphic and darkGraphic share the graphic fragment on LoyaltyGraphic, whose fields the
     * private graphic functions read and write.
     */
    override fun document(): String =
        "query SaveYourWay(\$context: ContextInput, \$checkoutSessionId: String!, \$tag: String, \$lineOfBusiness: LineOfBusiness, \$enabled: Boolean) { saveYourWay(context: \$context, checkoutSessionId: \$checkoutSessionId, tag: \$tag, lineOfBusiness: \$lineOfBusiness, enabled: \$enabled) { section { title headingText titleSection { content } link { loyaltyLink { text dialogTitle dialogParagraphs } } lightGraphic { ...graphic } darkGraphic { ...graphic } radioGroup { loyaltyRadioGroup { options { radioOption { label enabled value } } selectedValue } } } earnBanner { text linkText linkUrl } } } fragment graphic on LoyaltyGraphic { graphic { icon { icon { token description } } illustration { url } } }"

    override fun name(): String = "SaveYourWay"

    override fun id(): String = "SaveYourWay"

    override fun adapter(): Adapter<SaveYourWayData> = DataAdapter

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The context is nullable in the document, so a null context leaves the key out; a
        // non-null one always goes as an empty object.
        if (context != null) writer.name("context").beginObject().endObject()
        // The only variable that is always written.
        writer.name("checkoutSessionId").value(checkoutSessionId)
        // Each Optional goes out only when Present; Absent leaves the key out rather than sending
        // null. For example, tag Absent, lineOfBusiness Absent and enabled Present(false) write
        // just checkoutSessionId and enabled false.
        if (tag is Optional.Present) writer.name("tag").value(tag.value)
        // The line of business goes out as its rawValue string.
        if (lineOfBusiness is Optional.Present) writer.name("lineOfBusiness").value(lineOfBusiness.value.rawValue)
        if (enabled is Optional.Present) writer.name("enabled").value(enabled.value)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the module, and writes it back the same way. */
    private object DataAdapter : Adapter<SaveYourWayData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveYourWayData {
            // A missing or null saveYourWay key yields SaveYourWayData(null) before any other
            // field is read.
            val saveYourWay = AnyAdapter.fromJson(reader, customScalarAdapters).asMap()["saveYourWay"]?.asMap() ?: return SaveYourWayData(null)
            // section and earnBanner are each optional; in the banner only text is required, and a
            // missing text key makes getValue throw.
            return SaveYourWayData(
                SaveYourWay(
                    saveYourWay["section"]?.asMap()?.let { section(it) },
                    saveYourWay["earnBanner"]?.asMap()?.let { EarnBanner(it.getValue("text") as String, it["linkText"] as String?, it["linkUrl"] as String?) },
                )
            )
        }

        // title and headingText may be absent. Each nested object, once present, requires its
        // inner keys: content for titleSection, and loyaltyLink with text, dialogTitle and
        // dialogParagraphs for link.
        private fun section(map: Map<String, Any?>) = SaveYourWaySection(
            title = map["title"] as String?,
            headingText = map["headingText"] as String?,
            titleSection = map["titleSection"]?.asMap()?.let { SaveYourWaySection.TitleSection(it.getValue("content") as String) },
            link = map["link"]?.asMap()?.let { link ->
                val loyaltyLink = link.getValue("loyaltyLink").asMap()
                // Wraps the loyaltyLink in Link, mirroring the two levels of nesting in the
                // selection set.
                SaveYourWaySection.Link(
                    LoyaltyLink(loyaltyLink.getValue("text") as String, loyaltyLink.getValue("dialogTitle") as String, (loyaltyLink.getValue("dialogParagraphs") as List<*>).map { it as String })
                )
            },
            lightGraphic = map["lightGraphic"]?.asMap()?.let { graphic(it) },
            darkGraphic = map["darkGraphic"]?.asMap()?.let { graphic(it) },
            radioGroup = map["radioGroup"]?.asMap()?.let { group ->
                SaveYourWaySection.RadioGroup(
                    group["loyaltyRadioGroup"]?.asMap()?.let { radios ->
                        SaveYourWaySection.LoyaltyRadioGroup(
                            (radios.getValue("options") as List<*>).map { option ->
                                val radio = option.asMap().getValue("radioOption").asMap()
                                // Each option sits one level down under radioOption, and label,
                                // enabled and value are all required. enabled must be a JSON
                                // boolean for the cast to pass, while selectedValue may be
                                // missing.
                                SaveYourWaySection.Option(SaveYourWaySection.RadioOption(radio.getValue("label") as String, radio.getValue("enabled") as Boolean, radio.getValue("value") as String))
                            },
                            radios["selectedValue"] as String?,
                        )
                    }
                )
            },
        )

        // Reads one graphic-fragment map: the outer graphic key is required, while icon and
        // illustration are each optional.
        private fun graphic(map: Map<String, Any?>): SaveYourWaySection.Graphic {
            val graphic = map.getValue("graphic").asMap()
            return SaveYourWaySection.Graphic(
                SaveYourWaySection.GraphicData(
                    graphic["icon"]?.asMap()?.let { holder ->
                        val icon = holder.getValue("icon").asMap()
                        // Inside an icon holder, the inner icon and its token are required;
                        // description may be absent.
                        SaveYourWaySection.IconHolder(Icon(icon.getValue("token") as String, icon["description"] as String?))
                    },
                    graphic["illustration"]?.asMap()?.let { SaveYourWaySection.Illustration(it.getValue("url") as String) },
                )
            )
        }

        // Writes the module back in the nesting fromJson expects, using the model-taking overloads
        // of section and graphic.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveYourWayData) {
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "saveYourWay" to value.saveYourWay?.let { saveYourWay ->
                        mapOf(
                            "section" to saveYourWay.section?.let { section(it) },
                            "earnBanner" to saveYourWay.earnBanner?.let { mapOf("text" to it.text, "linkText" to it.linkText, "linkUrl" to it.linkUrl) },
                        )
                    }
                )
            )
        }

        // Counterpart of section(map). Null parts stay in the map as keys with null values, which
        // fromJson treats like missing keys because it reads them with get and ?.let.
        private fun section(section: SaveYourWaySection) = mapOf(
            "title" to section.title,
            "headingText" to section.headingText,
            "titleSection" to section.titleSection?.let { mapOf("content" to it.content) },
            "link" to section.link?.let {
                // The link is rebuilt with its loyaltyLink level, and dialogParagraphs goes out as
                // the list itself.
                mapOf("loyaltyLink" to mapOf("text" to it.loyaltyLink.text, "dialogTitle" to it.loyaltyLink.dialogTitle, "dialogParagraphs" to it.loyaltyLink.dialogParagraphs))
            },
            "lightGraphic" to section.lightGraphic?.let { graphic(it) },
            "darkGraphic" to section.darkGraphic?.let { graphic(it) },
            "radioGroup" to section.radioGroup?.let { group ->
                mapOf(
                    "loyaltyRadioGroup" to group.loyaltyRadioGroup?.let { radios ->
                        mapOf(
                            "options" to radios.options.map { mapOf("radioOption" to mapOf("label" to it.radioOption.label, "enabled" to it.radioOption.enabled, "value" to it.radioOption.value)) },
                            "selectedValue" to radios.selectedValue,
                        )
                    }
                )
            },
        )

        // Counterpart of graphic(map), restoring both the graphic and the inner icon wrapper
        // levels.
        private fun graphic(graphic: SaveYourWaySection.Graphic) = mapOf(
            "graphic" to mapOf(
                "icon" to graphic.graphic.icon?.let { mapOf("icon" to mapOf("token" to it.icon.token, "description" to it.icon.description)) },
                "illustration" to graphic.graphic.illustration?.let { mapOf("url" to it.url) },
            )
        )

        // Casts a generic JSON value to a map; a null or non-map value throws here.
        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
