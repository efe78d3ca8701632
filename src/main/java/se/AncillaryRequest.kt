/*
 * Builds and decodes the GraphQL query for the creator toolbox menu on a property. The companion
 * object's operation name and document go to the MapQuery constructor. `variables` writes the
 * three inputs that the document declares. `data` turns the decoded response map back into Data,
 * using the ResponseMaps helpers. The two methods share no state beyond the constructor's values,
 * so they can be called in any order.
 */
package se

import app.content.ClientContext
import app.content.ContextInput2
import app.content.MenuItemsHolder
import app.graphql.MapQuery
import app.graphql.ResponseMaps.list
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.string
import app.graphql.ResponseMaps.stringOrNull
import collection.discovery.writeContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import pe.AffiliatesMenu

/**
 * The creator toolbox's menu on a property: its coach mark (shown to a first-time creator) and its
 * items, each with its label and the one action part that choosing it takes (open or edit a
 * journey, open the property, close the menu). The client context goes out as an empty object (no
 * caller sets a field of it).
 */
data class AncillaryRequest(
    val contextInput: ContextInput2,
    val clientContext: ClientContext,
    val request: MenuItemsHolder,
) : MapQuery<AncillaryRequest.Data>(OPERATION_NAME, DOCUMENT) {

    data class Data(val toolboxMenu: ToolboxMenu?) : Query.Data

    data class ToolboxMenu(val coachMark: String?, val menu: AffiliatesMenu)

    /**
     * The names written here must match the $context, $clientContext and $request variables in
     * DOCUMENT, or the server rejects the query.
     */
    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("context"); writeContextInput(writer, contextInput)
        writer.name("clientContext").beginObject().endObject()
        writer.name("request").beginObject()
        /**
         * propertyId is written only when both the token data and its hotelId are
         * Optional.Present. If either is absent, the request goes out as {}, not with a null
         * propertyId.
         */
        val hotelId = (request.tokenData as? Optional.Present)?.value?.hotelId
        if (hotelId is Optional.Present) writer.name("propertyId").value(hotelId.value)
        writer.endObject()
    }

    /**
     * A response without an affiliatesCreatorToolboxMenu object gives Data with a null
     * toolboxMenu.
     */
    override fun data(map: Map<String, Any?>): Data = Data(
        map.objOrNull("affiliatesCreatorToolboxMenu")?.let { menu ->
            ToolboxMenu(
                menu.stringOrNull("coachMark"),
                AffiliatesMenu(
                    menu.list("items").map { item ->
                        val action = item.obj("action")
                        // An action's field is set only when its key holds an object in the
                        // response. The object's contents are never read, because the document
                        // asks only for __typename.
                        AffiliatesMenu.ActionMenuItem(
                            item.string("label"),
                            AffiliatesMenu.Action(
                                openJourney = action.objOrNull("openJourney")?.let { AffiliatesMenu.OpenJourney() },
                                editJourney = action.objOrNull("editJourney")?.let { AffiliatesMenu.EditJourney() },
                                openHotel = action.objOrNull("openHotel")?.let { AffiliatesMenu.OpenHotel() },
                                dismiss = action.objOrNull("dismiss")?.let { AffiliatesMenu.Dismiss() },
                            ),
                        )
                    },
                ),
            )
        },
    )

    companion object {
        const val OPERATION_NAME = "AffiliateCreatorToolBoxMenuV2"
        // The backslashes keep Kotlin from reading $context and the other variables as string
        // templates.
        const val DOCUMENT = "query AffiliateCreatorToolBoxMenuV2(\$context: ContextInput!, \$clientContext: ClientContextInput!, \$request: AffiliatesCreatorToolboxMenuRequestInput!) " +
            "{ affiliatesCreatorToolboxMenu(context: \$context, clientContext: \$clientContext, request: \$request) { coachMark items { label " +
            "action { openJourney { __typename } editJourney { __typename } openHotel { __typename } dismiss { __typename } } } } }"
    }
}
