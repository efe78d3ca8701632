/*
 * Checks that mapResult maps the data of each Response kind while keeping the kind and, for an
 * error, the same throwable.
 */
package trips.sharedui

import app.graphql.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class MigrationUtilsTest {

    @Test
    fun mapResultMapsPresentDataAndKeepsTheStateAndThrowable() {
        val boom = IllegalStateException("boom")
        assertEquals(Response.SuccessResponse(3), Response.SuccessResponse("car").mapResult { it.length })
        // The mapper is not called for null data, because it!! would throw; the result stays
        // Loading(null).
        assertEquals(Response.LoadingResponse(null), Response.LoadingResponse<String?>(null).mapResult { it!!.length })
        val error = Response.ErrorResponse("hotel", boom).mapResult { it.length } as Response.ErrorResponse<Int?>
        assertEquals(5, error.data)
        // assertSame checks identity, so the original exception is carried through, not a copy.
        assertSame(boom, error.throwable)
    }
}
