/*
 * Feeds JSON objects to TripPlannerMapSelectorItemAdapter and checks three things. Fields are read
 * in any order, a null label passes through, and an object without its identifier throws.
 */
package app.mapselector

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TripPlannerMapSelectorItemAdapterTest {
    private fun read(json: String) = BufferedSourceJsonReader(Buffer().writeUtf8(json)).run {
        // The reader is moved past the opening brace first, because fromJson is called with the
        // reader already inside the object.
        beginObject()
        TripPlannerMapSelectorItemAdapter.fromJson(this, CustomScalarAdapters.Empty)
    }

    @Test
    fun anItemReadsInAnyOrderAndNeedsItsIdentifier() {
        assertEquals(TripPlannerMapSelectorItem("paris", null), read("""{"label":null,"identifier":"paris"}"""))
        assertThrows(Exception::class.java) { read("""{"label":"Paris"}""") }
    }
}
