/*
 * Checks that mapResult converts each Response2 variant by passing only its data through toLocal,
 * while the variant, cached flag, input params, extensions and throwable stay the same. The mapper
 * returns a string's length, so "hotel" becomes 5, "car" becomes 3, and null data stays null.
 */
package app.viewmodel

import app.graphql.Response2
import org.junit.Assert.assertEquals
import org.junit.Test

class ResultMapperTest {

    private val lengths = object : ResultMapper<String, Int> {
        override fun toLocal(egData: String?): Int? = egData?.length
    }

    @Test
    fun eachVariantKeepsItsKindAndMetadataWhileOnlyTheDataIsMapped() {
        val params = mapOf<String, Any?>("id" to 7)
        assertEquals(
            Response2.Success<Int?>(5, cached = true, inputParams = params, extensions = mapOf("k" to 1)),
            lengths.mapResult(Response2.Success("hotel", cached = true, inputParams = params, extensions = mapOf("k" to 1)))
        )
        val boom = IllegalStateException("down")
        assertEquals(
            Response2.Error<Int?>(null, boom, inputParams = params),
            lengths.mapResult(Response2.Error<String>(data = null, throwable = boom, inputParams = params))
        )
        assertEquals(Response2.Loading<Int?>(3, params), lengths.mapResult(Response2.Loading("car", params)))
    }
}
