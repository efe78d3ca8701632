/*
 * Checks IxtedorDomainInfoAdapter wrapped with obj(), which reads and writes it as a JSON object.
 * Fields in any order map to the constructor, which takes name before refId; writing and rereading
 * gives an equal value; and JSON without refId is rejected with ApolloParseException.
 */
package app.ixtedor.model

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.exception.ApolloParseException
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class IxtedorDomainInfoAdapterTest {

    private fun parse(json: String): IxtedorDomainInfo =
        IxtedorDomainInfoAdapter.obj()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun readsAndWritesTheDomainInfo() {
        val info = parse("""{"refId":"r-42","name":"Insurance"}""")
        // The JSON lists refId first while the constructor takes name first, so matching is by
        // key, not position.
        assertEquals(IxtedorDomainInfo("Insurance", "r-42"), info)

        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use {
            IxtedorDomainInfoAdapter.obj().toJson(it, CustomScalarAdapters.Empty, info)
        }
        // A write followed by a read must reproduce the same value.
        assertEquals(info, parse(buffer.readUtf8()))
    }

    /**
     * refId is required, so parsing fails without it.
     */
    @Test(expected = ApolloParseException::class)
    fun aDomainInfoWithoutItsRefIdIsRejected() {
        parse("""{"name":"Insurance"}""")
    }
}
