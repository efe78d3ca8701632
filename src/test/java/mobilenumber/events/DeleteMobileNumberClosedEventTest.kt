/*
 * Serializes a DeleteMobileNumberClosedEvent with default metadata through Gson and compares the
 * exact JSON. This pins the snake_case field names, the default values and the wrapping "event"
 * object.
 */
package mobilenumber.events

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class DeleteMobileNumberClosedEventTest {

    @Test
    fun eventSerializesUnderItsClickstreamFieldNames() {
        val json = Gson().toJson(DeleteMobileNumberClosedEvent(EventMetadata()))
        assertEquals(
            "{\"event\":{\"event_type\":\"Interaction\",\"event_name\":\"delete_mobile_number.closed\"," +
                "\"event_version\":\"1.0.0\",\"tenant\":\"EGClickstream\"}}",
            json
        )
    }
}
