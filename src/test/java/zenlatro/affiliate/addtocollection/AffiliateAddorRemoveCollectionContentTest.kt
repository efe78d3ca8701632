/*
 * Parses two collections, one without the item and one with it, and shows them with details on.
 * The first collection offers Add and the second offers Remove, and the null details are left out.
 * Each click passes its action type along with the matching collection model. When the state turns
 * into an error, its throwable is handed to the error handler.
 */
package zenlatro.affiliate.addtocollection

import actions.ActionType
import androidx.compose.runtime.mutableStateOf
import app.content.ClientContext
import app.content.ContextInput2
import app.graphql.Response2
import com.apollographql.apollo3.api.parseJsonResponse
import model.ContextRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queries.AffiliateCollectionsQuery
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class AffiliateAddorRemoveCollectionContentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun eachCollectionOffersAddOrRemoveByWhetherItHoldsTheItemAndAFailedLoadReachesTheErrorHandler() {
        val data = AffiliateCollectionsQuery(ClientContext(), ContextRequest(), ContextInput2()).parseJsonResponse(
            """{"data":{"affiliatesCollectionItem":{"collections":[
                {"id":"c1","name":"Beach stays","details":"4 stays","containsItem":false},
                {"id":"c2","name":"City breaks","details":null,"containsItem":true}]}}}""",
        ).data!!
        val state = mutableStateOf<Response2<AffiliateCollectionsQuery.Data>>(Response2.Success(data))
        val actions = mutableListOf<Pair<ActionType, Any>>()
        val errors = mutableListOf<Throwable>()
        val host = ComposeHarness().show {
            AffiliateAddorRemoveCollectionContent(state, showDetails = true, errorHandler = { errors += it }) { type, item -> actions += type to item }
        }
        // The second collection's details are null, so "4 stays" is the only details text, and
        // each button label follows its collection's containsItem.
        assertEquals(listOf("Beach stays", "4 stays", "Add", "City breaks", "Remove"), host.texts())

        host.click(text = "Add")
        host.click(text = "Remove")
        assertEquals(
            listOf(ActionType.ADD to data.collectionItem!!.collections[0], ActionType.REMOVE to data.collectionItem!!.collections[1]),
            actions,
        )

        val failure = IllegalStateException("offline")
        state.value = Response2.Error<AffiliateCollectionsQuery.Data>(null, failure)
        host.idle()
        // The list holds just the error state's throwable, so the handler got that failure and
        // nothing else after the idle.
        assertEquals(listOf<Throwable>(failure), errors)
        host.close()
    }
}
