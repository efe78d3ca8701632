/*
 * Checks that every package type survives a round trip through its GraphQL trip type, and which
 * products each type includes. Trip types without a package of their own must map to FH. The
 * second test writes a date and then a null through LocalDateParceler into one parcel and reads
 * both back in the same order.
 */
package com.ixrezo.packages.core.model

import android.os.Parcel
import app.content.TripType
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageTypeTest {

    @Test
    fun eachPackageTypeNamesItsProductsAndMapsToItsTripType() {
        // Iterating values() means a newly added constant is covered without changing the test.
        PackageType.values().forEach {
            assertEquals(it, PackageType.fromGraphQLPackageType(it.toGraphQLPackageType()))
        }
        assertTrue(PackageType.HC.hasHotel() && PackageType.HC.hasCar())
        assertFalse(PackageType.HC.hasFlight())
        assertFalse(PackageType.FC.hasHotel())
        assertFalse(PackageType.FH.hasCar())
        // Trip types without a package of their own fall back to flight and hotel.
        assertEquals(PackageType.FH, PackageType.fromGraphQLPackageType(TripType.HOTEL_ACTIVITY))
        assertEquals(PackageType.FH, PackageType.fromGraphQLPackageType(TripType.UNKNOWN__))
    }

    @Test
    fun aDateAndNoDateBothComeBackFromAParcel() {
        val parcel = Parcel.obtain()
        try {
            // with brings LocalDateParceler's write extension into scope for both a date and a
            // null.
            with(LocalDateParceler) {
                LocalDate.of(2026, 12, 18).write(parcel, 0)
                null.write(parcel, 0)
            }
            // Rewinds to the start; reads must follow the order of the writes.
            parcel.setDataPosition(0)
            assertEquals(LocalDate.of(2026, 12, 18), LocalDateParceler.create(parcel))
            assertNull(LocalDateParceler.create(parcel))
        } finally {
            // Returns the parcel to the pool even when an assertion fails.
            parcel.recycle()
        }
    }
}
