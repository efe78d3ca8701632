/*
 * Parcels a nullable LocalDate as its epoch-day long, using Long.MIN_VALUE as the marker for null
 * on both write and read.
 */
package com.ixrezo.packages.core.model

import android.os.Parcel
import kotlinx.parcelize.Parceler
import java.time.LocalDate

internal object LocalDateParceler : Parceler<LocalDate?> {
    override fun create(parcel: Parcel): LocalDate? {
        val epochDay = parcel.readLong()
        return if (epochDay == Long.MIN_VALUE) null else LocalDate.ofEpochDay(epochDay)
    }

    override fun LocalDate?.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(this?.toEpochDay() ?: Long.MIN_VALUE)
    }
}
