/*
 * Covers TripBookingConfirmationQuery and the sheet that renders its answer. The first test
 * serializes variables into a JSON object to see that tripItemId appears only when present, and
 * parses answers with and without a sheet. The second drives tripBookingConfirmationSheetComponent
 * from a mutable Response2 state, moving it from Loading to Success and checking that the button
 * tap and the close reach their callbacks.
 */
package valmemex

import androidx.compose.runtime.mutableStateOf
import app.content.ContextInput2
import app.graphql.Response2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queries.TripBookingConfirmationQuery
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class TripBookingConfirmationSheetTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theItemGoesOutOnlyWhenGivenAndTheSheetsButtonParses() {
        // serializeVariables writes only the fields, so the helper opens and closes an object
        // around them to get a whole JSON string.
        fun variables(query: TripBookingConfirmationQuery) = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
        }
        // With no item given, tripItemId is left out of the JSON rather than written as null.
        assertEquals("""{"context":{},"tripId":"trip-1"}""", variables(TripBookingConfirmationQuery(ContextInput2(), "trip-1")))
        val query = TripBookingConfirmationQuery(ContextInput2(), "trip-1", Optional.present("item-2"))
        // Optional.present makes the item id go out after the trip id.
        assertEquals("""{"context":{},"tripId":"trip-1","tripItemId":"item-2"}""", variables(query))

        // The JSON key tripBookingConfirmationSheet is read into the field sheet, and the button's
        // primary text into button.primary.
        val data = query.parseJsonResponse("""{"data":{"tripBookingConfirmationSheet":{"button":{"primary":"View booking"}}}}""").data!!
        assertEquals("View booking", data.sheet?.button?.primary)
        // A null sheet parses to a null field without failing.
        assertEquals(null, query.parseJsonResponse("""{"data":{"tripBookingConfirmationSheet":null}}""").data!!.sheet)
    }

    @Test
    fun anAnsweredSheetShowsItsButtonWhoseTapAndCloseReachTheCaller() {
        // Held in Compose state so that assigning value below recomposes the sheet.
        val state = mutableStateOf<Response2<TripBookingConfirmationQuery.Data>>(Response2.Loading(null))
        var clicks = 0
        var closes = 0
        val host = ComposeHarness().show {
            tripBookingConfirmationSheetComponent(state = state, onClose = { closes++ }, onPrimaryButtonClick = { clicks++ })
        }
        // Loading with no data shows no text at all.
        assertTrue(host.texts().isEmpty())

        state.value = Response2.Success(TripBookingConfirmationQuery.Data(TripBookingConfirmationQuery.Sheet(TripBookingConfirmationQuery.Button("View booking"))))
        // Idling lets the harness recompose after the state change before texts are read.
        host.idle()
        assertTrue(host.texts().contains("View booking"))
        host.click(text = "View booking")
        assertEquals(1, clicks)
        // The close control is found by its content description, Close.
        host.click(description = "Close")
        assertEquals(1, closes)
        host.close()
    }
}
