/*
 * Defines the Apollo query for a checkout session's loyalty burn module and its hand-written
 * adapter. The query object carries only the session id, which serializeVariables writes as the
 * single variable, while document() lists every field the adapter later reads. DataAdapter decodes
 * the response with AnyAdapter into nested maps and builds Data from them through the private
 * switch, analytics, partialBurn and conflictSheet helpers. toJson runs the reverse path through
 * same-named overloads that turn fragments back into maps. A missing or null loyaltyBurn yields
 * Data(null) rather than an error.
 */
package loyaltyquery

import checkoutfragments.LoyaltySwitchFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import loyaltyfragments.ConflictGiftCardSheetFragment
import loyaltyfragments.LoyaltyPartialBurnFragment

/**
 * The loyalty burn module of a checkout session (whether the traveller's loyalty cash is used on
 * this booking): its heading, its switch or its partial burn, and the sheet that asks first when a
 * gift card is applied. None for a session with no cash to use.
 */
data class LoyaltyBurnQuery(val checkoutSessionId: String) : Query<LoyaltyBurnQuery.Data> {

    /**
     * loyaltyBurn is null when the response carries no module for the session.
     */
    data class Data(val loyaltyBurn: LoyaltyBurn?) : Query.Data

    data class LoyaltyBurn(val heading: String, val content: Content, val conflictSheet: ConflictSheet?)

    /**
     * toggle and partialBurn are nullable and read independently, so a response may carry either,
     * both or neither.
     */
    data class Content(val toggle: Toggle?, val partialBurn: PartialBurn?)

    data class Toggle(val loyaltySwitch: LoyaltySwitchFragment)

    data class PartialBurn(val loyaltyPartialBurn: LoyaltyPartialBurnFragment)

    data class ConflictSheet(val conflictGiftCardSheet: ConflictGiftCardSheetFragment)

    /**
     * The field names here must match the keys that fromJson and toJson use. Renaming one side
     * alone makes getValue throw or leaves a nullable field null.
     */
    override fun document(): String =
        "query LoyaltyBurn(\$checkoutSessionId: String!) { loyaltyBurn(checkoutSessionId: \$checkoutSessionId) { heading content { toggle { loyaltySwitch { checked checkedLabel uncheckedLabel checkedAccessibility uncheckedAccessibility checkedDescription uncheckedDescription checkedAnalytics { clientSideAnalytics { linkName referrerId } } uncheckedAnalytics { clientSideAnalytics { linkName referrerId } } } } partialBurn { loyaltyPartialBurn { availableCash appliedCash currencyCode pointsSlider { min max step } } } } conflictSheet { conflictGiftCardSheet { heading message actions { button { __typename label } } } } } }"

    override fun name(): String = "LoyaltyBurn"

    override fun id(): String = "LoyaltyBurn"

    override fun adapter(): Adapter<Data> = DataAdapter

    /**
     * Only the session id is sent, matching the single $checkoutSessionId variable in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("checkoutSessionId").value(checkoutSessionId)
    }

    /**
     * A root field named data on the Query type, with no selections attached.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /** Reads the answer's data object into the module; written back the same way. */
    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            // An absent or null loyaltyBurn short-circuits to Data(null). Any other value must be
            // a map, or the cast throws.
            val burn = AnyAdapter.fromJson(reader, customScalarAdapters).asMap()["loyaltyBurn"]?.asMap() ?: return Data(null)
            // heading and content are required: getValue throws if either key is missing, and a
            // null content fails the map cast.
            val content = burn.getValue("content").asMap()
            return Data(
                LoyaltyBurn(
                    heading = burn.getValue("heading") as String,
                    content = Content(
                        content["toggle"]?.asMap()?.let { Toggle(switch(it.getValue("loyaltySwitch").asMap())) },
                        content["partialBurn"]?.asMap()?.let { PartialBurn(partialBurn(it.getValue("loyaltyPartialBurn").asMap())) },
                    ),
                    conflictSheet = burn["conflictSheet"]?.asMap()?.let { ConflictSheet(conflictSheet(it.getValue("conflictGiftCardSheet").asMap())) },
                )
            )
        }

        // The required keys (checked and the two labels) are read with getValue and cast, so a
        // missing or wrongly typed one throws. The rest use get and may be null.
        private fun switch(map: Map<String, Any?>) = LoyaltySwitchFragment(
            checked = map.getValue("checked") as Boolean,
            checkedLabel = map.getValue("checkedLabel") as String,
            uncheckedLabel = map.getValue("uncheckedLabel") as String,
            checkedAccessibility = map["checkedAccessibility"] as String?,
            uncheckedAccessibility = map["uncheckedAccessibility"] as String?,
            checkedDescription = map["checkedDescription"] as String?,
            uncheckedDescription = map["uncheckedDescription"] as String?,
            checkedAnalytics = map["checkedAnalytics"]?.asMap()?.let { analytics(it) },
            uncheckedAnalytics = map["uncheckedAnalytics"]?.asMap()?.let { analytics(it) },
        )

        // The third ClientSideAnalytics argument is always null here; the query selects only
        // linkName and referrerId.
        private fun analytics(map: Map<String, Any?>) = LoyaltySwitchFragment.Analytics(
            map["clientSideAnalytics"]?.asMap()?.let { ClientSideAnalytics(it.getValue("linkName") as String, it.getValue("referrerId") as String, null) }
        )

        private fun partialBurn(map: Map<String, Any?>) = LoyaltyPartialBurnFragment(
            (map.getValue("availableCash") as Number).toDouble(),
            (map.getValue("appliedCash") as Number).toDouble(),
            map.getValue("currencyCode") as String,
            map["pointsSlider"]?.asMap()?.let {
                // Once the slider is present, min, max and step are all required.
                LoyaltyPartialBurnFragment.PointsSlider((it.getValue("min") as Number).toDouble(), (it.getValue("max") as Number).toDouble(), (it.getValue("step") as Number).toDouble())
            },
        )

        // actions is required and must be a list. Each element becomes an Action whose button is
        // null when absent, and every present button must carry a __typename string.
        private fun conflictSheet(map: Map<String, Any?>) = ConflictGiftCardSheetFragment(
            map["heading"] as String?,
            map["message"] as String?,
            (map.getValue("actions") as List<*>).map { action ->
                ConflictGiftCardSheetFragment.Action(
                    action.asMap()["button"]?.asMap()?.let { ConflictGiftCardSheetFragment.Button(it.getValue("__typename") as String, it["label"] as String?) }
                )
            },
        )

        // Writes the model back in the nested map shape that fromJson reads, with null for absent
        // parts. A null loyaltyBurn is written as a null value under the loyaltyBurn key.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            val burn = value.loyaltyBurn
            AnyAdapter.toJson(
                writer, customScalarAdapters,
                mapOf(
                    "loyaltyBurn" to burn?.let {
                        mapOf(
                            "heading" to it.heading,
                            "content" to mapOf(
                                "toggle" to it.content.toggle?.let { toggle -> mapOf("loyaltySwitch" to switch(toggle.loyaltySwitch)) },
                                "partialBurn" to it.content.partialBurn?.let { partial ->
                                    val burnFragment = partial.loyaltyPartialBurn
                                    mapOf(
                                        "loyaltyPartialBurn" to mapOf(
                                            "availableCash" to burnFragment.availableCash,
                                            "appliedCash" to burnFragment.appliedCash,
                                            "currencyCode" to burnFragment.currencyCode,
                                            "pointsSlider" to burnFragment.pointsSlider?.let { slider -> mapOf("min" to slider.min, "max" to slider.max, "step" to slider.step) },
                                        )
                                    )
                                },
                            ),
                            "conflictSheet" to it.conflictSheet?.let { sheet ->
                                val fragment = sheet.conflictGiftCardSheet
                                mapOf(
                                    "conflictGiftCardSheet" to mapOf(
                                        "heading" to fragment.heading,
                                        "message" to fragment.message,
                                        "actions" to fragment.actions.map { action -> mapOf("button" to action.button?.let { button -> mapOf("__typename" to button.typename, "label" to button.label) }) },
                                    )
                                )
                            },
                        )
                    }
                )
            )
        }

        // This overload of switch goes the other way, from fragment to map, with the same keys the
        // reading switch uses.
        private fun switch(fragment: LoyaltySwitchFragment) = mapOf(
            "checked" to fragment.checked,
            "checkedLabel" to fragment.checkedLabel,
            "uncheckedLabel" to fragment.uncheckedLabel,
            "checkedAccessibility" to fragment.checkedAccessibility,
            "uncheckedAccessibility" to fragment.uncheckedAccessibility,
            "checkedDescription" to fragment.checkedDescription,
            "uncheckedDescription" to fragment.uncheckedDescription,
            "checkedAnalytics" to fragment.checkedAnalytics?.let { analytics(it) },
            "uncheckedAnalytics" to fragment.uncheckedAnalytics?.let { analytics(it) },
        )

        // Writes only linkName and referrerId. The third ClientSideAnalytics value is not written,
        // and fromJson sets it to null, so a round trip keeps it null.
        private fun analytics(analytics: LoyaltySwitchFragment.Analytics) = mapOf(
            "clientSideAnalytics" to analytics.clientSideAnalytics?.let { mapOf("linkName" to it.linkName, "referrerId" to it.referrerId) }
        )

        // Every decoding step goes through this unchecked cast: a null or non-map value makes it
        // throw, so callers use ?.asMap() where a key may be null.
        @Suppress("UNCHECKED_CAST")
        private fun Any?.asMap(): Map<String, Any?> = this as Map<String, Any?>
    }
}
