/*
 * Checks how a legacy locale string and the current key together decide the point-of-sale key.
 */
package com.ixrezo.bookings.initializer

import com.ixrezo.platformfeatures.pos.PointOfSaleId
import org.junit.Assert.assertEquals
import org.junit.Test

class PointOfSaleInitializerTest {

    private val initializer = PointOfSaleInitializer()

    @Test
    fun aLegacyLocaleBecomesItsPointOfSaleKeyAndUnknownOnesTheUnitedStates() {
        val switzerland = PointOfSaleId.HCOM_SWITZERLAND.id.toString()
        // A known legacy locale overrides the current key, and both Swiss locales map to the
        // Switzerland id.
        assertEquals(switzerland, initializer.initPointOfSaleKey("de_CH", "7"))
        assertEquals(switzerland, initializer.initPointOfSaleKey("it_CH", null))
        // en_us is not matched, so it falls back to the United States id instead of keeping the
        // current key.
        assertEquals(PointOfSaleId.HCOM_UNITED_STATES.id.toString(), initializer.initPointOfSaleKey("en_us", "7"))
    }

    @Test
    fun withoutALegacyLocaleTheCurrentKeyStays() {
        assertEquals("7", initializer.initPointOfSaleKey(null, "7"))
        // An empty locale counts as missing and leaves the current key untouched.
        assertEquals("7", initializer.initPointOfSaleKey("", "7"))
    }
}
