/*
 * Checks that the parent view built from an analytics extensions map takes its trace id from the
 * traceId entry and ignores other keys.
 */
package com.ixrezo.bookings.analytics.tracking.helpers

import com.ixrezo.analytics.tracking.data.UISPrimeData.ParentView
import com.ixrezo.analytics.tracking.helpers.ParentViewProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class ParentViewProviderImplTest {

    private val provider: ParentViewProvider = ParentViewProviderImpl_Factory.create().get()

    @Test
    fun takesTheTraceIdFromTheAnalyticsExtensions() {
        assertEquals(ParentView("android.com.example.android", "t-42"),
            provider.getParentView(mapOf<String, Any>("traceId" to "t-42", "other" to 1)))
        // When traceId is absent the trace id is an empty string rather than null.
        assertEquals("", provider.getParentView(mapOf<String, Any>("other" to 1)).traceId)
    }
}
