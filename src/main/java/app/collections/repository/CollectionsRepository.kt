/*
 * Sends collection operations through one shared mutation store and through per-call query states,
 * adding the same context and client context to every request. Each mutation method builds its
 * operation object from its arguments plus the two contexts. It then passes that object to
 * dispatchMutation, which forwards each emission to the caller's callback. The two observe methods
 * instead go through runQuery and return a MapSource for callers to watch.
 */
package app.collections.repository

import app.content.CollectionChanges
import app.content.CollectionIdInput
import app.content.CollectionItemRef
import app.content.CollectionProperties
import app.content.CollectionQueryInput
import app.content.ClientContext
import app.content.CommandInput
import app.content.ContextInput2
import app.content.DescriptionInput
import app.content.EventPayload
import app.content.HotelTokenData
import app.content.RequestInput
import app.content.VisibilityInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import events.EventHandler
import operations.AncillaryRequest
import operations.ActionHandler2
import operations.BookingSummaryLayout
import operations.DataResult
import operations.ComposeTracer
import operations.ErrorRenderers
import operations.PageNavigator
import operations.SortAndFilterBody
import pc.q0_2
import pc.w0_2
import pc.z0_2
import registry.MapSource

class CollectionsRepository(
    val context: ContextInput2,
    val clientContext: ClientContext,
) {
    /**
     * Created once per repository and shared by every mutation method, so all writes from this
     * instance go through the same store.
     */
    val store = SharedUIUtils.createDefaultMutations()

    /**
     * Packs the ids to add, the items to remove, and the name, description and hotel token into
     * one CollectionChanges request. With only propertyContext and emission given, it sends empty
     * add and remove lists and an empty name.
     */
    fun updateCollection(
        propertyContext: w0_2<HotelTokenData>,
        collectionItemsForRemove: List<CollectionItemRef> = emptyList(),
        collectionIdsForAdd: List<String> = emptyList(),
        name: String = "",
        description: w0_2<String> = w0_2.a(),
        emission: (Response2<AncillaryRequest.Result>) -> Unit
    ) {
        val mutation = AncillaryRequest(
            changes = CollectionChanges(
                collectionIdsForAdd,
                collectionItemsForRemove,
                CollectionProperties(
                    description,
                    name,
                    hotelTokenData = propertyContext,
                    stroke = w0_2.a()
                )
            ),
            context, clientContext
        )
        dispatchMutation(mutation, emission = emission)
    }

    /**
     * Each call creates a fresh query state, so two observers of the same id get separate
     * MapSources.
     */
    fun observeCollection(collectionId: String): MapSource<Response2<ActionHandler2.Result>> {
        val query = ActionHandler2(context, clientContext, CollectionQueryInput(collectionId = collectionId))
        return runQuery(query)
    }

    fun observeCollections(): MapSource<Response2<DataResult.Item>> {
        val query = DataResult(context, clientContext)
        return runQuery(query)
    }

    fun sendEvent(data: EventPayload, emission: (Response2<EventHandler.Result>) -> Unit) =
        dispatchMutation(EventHandler(context, clientContext, data), emission = emission)

    /**
     * Goes through the mutation path rather than runQuery, so the result arrives through emission
     * instead of as a MapSource.
     */
    fun loadCollection(collectionId: String, emission: (Response2<SortAndFilterBody.Result>) -> Unit) {
        val request = SortAndFilterBody(CollectionIdInput(id = collectionId), context, clientContext)
        dispatchMutation(request, emission = emission)
    }

    fun submitRequest(request: RequestInput, emission: (Response2<ErrorRenderers.Result>) -> Unit) =
        dispatchMutation(ErrorRenderers(request, context, clientContext), emission = emission)

    fun submitCommand(request: CommandInput, emission: (Response2<PageNavigator.Result>) -> Unit) =
        dispatchMutation(PageNavigator(request, context, clientContext), emission = emission)

    fun renameCollection(description: String, emission: (Response2<ComposeTracer.Result>) -> Unit) {
        // The argument order differs from the other operations here: the client context comes
        // before the context.
        val request = ComposeTracer(clientContext, context, DescriptionInput(w0_2.b(description)))
        dispatchMutation(request, emission)
    }

    fun setVisibility(collectionId: String, visibilityType: String, emission: (Response2<BookingSummaryLayout.Result>) -> Unit) =
        dispatchMutation(BookingSummaryLayout(VisibilityInput(collectionId, visibilityType), context, clientContext), emission = emission)

    /**
     * Generic over the operation's data type D, so each caller's callback receives a Response2
     * typed to that operation's own result.
     */
    fun <D : q0_2.a_2> dispatchMutation(mutation: q0_2<D>, emission: (Response2<D>) -> Unit) {
        store.mutate(mutation, forwardEmission = {
            emission(it)
        })
    }

    fun <D : z0_2.a_2> runQuery(query: z0_2<D>): MapSource<Response2<D>> {
        // Creates a new state for each query. execute is called before the state is returned, so
        // callers get the source after the request has been issued.
        val state = SharedUIUtils.createQueryState()
        state.execute(query)
        return state.state
    }
}
