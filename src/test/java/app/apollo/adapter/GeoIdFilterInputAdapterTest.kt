/*
 * Writes a FlightContextInput through GeoIdFilterInputAdapter and checks the JSON. Only
 * originGeoId is Optional.Present, and it holds null, so it alone is written, as an explicit null.
 */
package app.apollo.adapter

import app.content.FlightContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class GeoIdFilterInputAdapterTest {

    @Test
    fun anAbsentGeoIdIsLeftOutAndAPresentNullIsSent() {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use {
            // The test opens and closes the enclosing object around the adapter's output, which is
            // written as bare fields.
            it.beginObject()
            GeoIdFilterInputAdapter.toJson(it, CustomScalarAdapters.Empty, FlightContextInput(originGeoId = Optional.Present(null)))
            it.endObject()
        }
        assertEquals("""{"originGeoId":null}""", buffer.readUtf8())
    }
}
