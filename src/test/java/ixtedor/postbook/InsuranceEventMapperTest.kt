/*
 * Checks that InsuranceEventMapper.toEvent maps an exact event name to a ModuleFailedEvent
 * carrying that name and the page name. A name that differs only in letter case yields null, so
 * the matching is case-sensitive.
 */
package ixtedor.postbook

import modulefailed.ModuleFailedEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InsuranceEventMapperTest {

    @Test
    fun aKnownNameGivesItsEventForThePageAndAnUnknownOrMiscasedNameNone() {
        val event = InsuranceEventMapper.toEvent("insurance_module.failed", "checkout") as ModuleFailedEvent
        assertEquals("checkout", event.payload.pageName)
        assertEquals("insurance_module.failed", event.header.eventName)
        assertNull(InsuranceEventMapper.toEvent("Insurance_module.failed", "checkout"))
    }
}
