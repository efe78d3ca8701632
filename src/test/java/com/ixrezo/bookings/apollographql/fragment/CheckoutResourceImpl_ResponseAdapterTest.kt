/*
 * Round-trips a checkout resource through its generated Apollo response adapter. JSON is read into
 * the fragment model, written back out, and compared with the input text. An unrecognised enum
 * value is checked to land on the catch-all UNKNOWN__ constant.
 */
package com.ixrezo.bookings.apollographql.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.buildJsonString
import com.ixrezo.bookings.apollographql.type.DataSourceType
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckoutResourceImpl_ResponseAdapterTest {
    /**
     * fromJson expects the reader to already be inside the object, so beginObject is called first;
     * no custom scalars are involved.
     */
    private fun parse(json: String) = CheckoutResourceImpl_ResponseAdapter.CheckoutResource.fromJson(
        BufferedSourceJsonReader(Buffer().writeUtf8(json)).apply { beginObject() },
        CustomScalarAdapters.Empty,
    )

    @Test
    fun aResponseParsesIntoTheFragmentAndWritesBackTheSameFields() {
        val resource = parse("""{"participant":"p-1","resourceIdentifier":{"id":"offer-9","type":"OFFER"}}""")
        assertEquals(CheckoutResource("p-1", CheckoutResource.ResourceIdentifier("offer-9", DataSourceType.OFFER)), resource)
        assertEquals(
            """{"participant":"p-1","resourceIdentifier":{"id":"offer-9","type":"OFFER"}}""",
            buildJsonString {
                // toJson writes only the fields, so the enclosing object is opened and closed
                // around it here.
                beginObject()
                CheckoutResourceImpl_ResponseAdapter.CheckoutResource.toJson(this, CustomScalarAdapters.Empty, resource)
                endObject()
            },
        )
        // TRIP is not a DataSourceType value, so parsing maps it to UNKNOWN__ instead of failing.
        assertEquals(DataSourceType.UNKNOWN__, parse("""{"participant":"p","resourceIdentifier":{"id":"x","type":"TRIP"}}""").resourceIdentifier.type)
    }
}
