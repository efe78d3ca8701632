/*
 * Defines the TripDetailsSignIn query on MapQuery and maps its answer into nested Body, WelviRex
 * and SignInResponse, ending in a CardModel. variables sends the trip item's ids. data walks
 * welviRex, signInResponse and successResponse, any of which may be missing, before card builds
 * the card. card and clickstream read the selection that CLICKSTREAM places in DOCUMENT twice,
 * once for the impression and once for the link.
 */
package queries

import analytics.ClickstreamAnalytics
import analytics.DataResult
import app.content.ContextInput2
import app.graphql.MapQuery
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import app.graphql.ResponseMaps.strings
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import fragments.CardModel
import inputs.TripsSignInRequestParams
import links.Link
import links.LinkTarget

/**
 * The sign-in prompt of a trip item's details ([params]): the card that asks the traveller to sign
 * in, when there is one. The context goes out as an empty object (as the shared UI's other
 * operations send it).
 */
data class TripDetailsSignInQuery(
    val contextInput: ContextInput2,
    val params: TripsSignInRequestParams,
) : MapQuery<TripDetailsSignInQuery.Body>(OPERATION_NAME, DOCUMENT) {

    data class Body(val welviRex: WelviRex?) : Query.Data

    data class WelviRex(val signInResponse: SignInResponse?)

    data class SignInResponse(val successResponse: CardModel?)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * contextInput is not read: the context always goes out as an empty object.
         */
        writer.name("context").beginObject().endObject()
        /**
         * Both ids sit two objects down, under tripItemInput and then ids.
         */
        writer.name("tripItemInput").beginObject().name("ids").beginObject()
            .name("tripItemId").value(params.ids.tripItemId)
            .name("tripViewId").value(params.ids.tripViewId)
            .endObject().endObject()
    }

    /**
     * Each level is read with objOrNull, so the first missing one ends the chain with null at that
     * level.
     */
    override fun data(map: Map<String, Any?>): Body = Body(
        map.objOrNull("welviRex")?.let { signIn ->
            WelviRex(signIn.objOrNull("signInResponse")?.let { SignInResponse(it.objOrNull("successResponse")?.let(::card)) })
        },
    )

    /**
     * primary, the button fragment and impressionAnalytics may be absent, and the Button wrapper
     * is always built even when it holds null. action and its link are read with obj rather than
     * objOrNull. Only a target of exactly EXTERNAL gives LinkTarget.EXTERNAL; any other value, or
     * none, gives INTERNAL.
     */
    private fun card(map: Map<String, Any?>): CardModel = CardModel(
        primary = map.stringOrNull("primary"),
        secondaries = map.strings("secondaries"),
        button = CardModel.Button(
            map.objOrNull("button")?.let { CardModel.ButtonFragment(it.stringOrNull("primary"), it.stringOrNull("accessibility")) },
        ),
        impressionAnalytics = map.objOrNull("impressionAnalytics")?.let { CardModel.ImpressionAnalytics(clickstream(it)) },
        action = CardModel.Action(
            map.obj("action").obj("link").let { link ->
                Link(
                    link.string("value"),
                    if (link.stringOrNull("target") == "EXTERNAL") LinkTarget.EXTERNAL else LinkTarget.INTERNAL,
                    link.objOrNull("analytics")?.let { Link.Analytics(clickstream(it)) },
                )
            },
        ),
    )

    /**
     * Returns null when the map has no clickstreamAnalytics, so ImpressionAnalytics and
     * Link.Analytics can wrap null even when their own object is present. Inside it, eventName is
     * the only value read with string.
     */
    private fun clickstream(map: Map<String, Any?>): ClickstreamAnalytics? = map.objOrNull("clickstreamAnalytics")?.let { analytics ->
        ClickstreamAnalytics(
            analytics.objOrNull("event")?.let { event ->
                ClickstreamAnalytics.Event(
                    event.objOrNull("clickstreamEvent")?.let { DataResult(it.string("eventName"), it.stringOrNull("eventVersion")) },
                )
            },
            analytics.stringOrNull("payload"),
        )
    }

    companion object {
        const val OPERATION_NAME = "TripDetailsSignIn"
        /**
         * One selection shared by both clickstream places in DOCUMENT, holding the fields
         * clickstream reads.
         */
        private const val CLICKSTREAM = "clickstreamAnalytics { event { clickstreamEvent { eventName eventVersion } } payload }"
        const val DOCUMENT = "query TripDetailsSignIn(\$context: ContextInput!, \$tripItemInput: TripsSignInRequestParamsInput!) " +
            "{ welviRex(context: \$context, tripItemInput: \$tripItemInput) { signInResponse { successResponse { primary secondaries " +
            "button { primary accessibility } impressionAnalytics { $CLICKSTREAM } " +
            "action { link { value target analytics { $CLICKSTREAM } } } } } } }"
    }
}
