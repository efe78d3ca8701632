package com.ixrezo.bookings.androidcommon.utils

/**
 * The app's brand: its shown and English names, configuration flavor, application id and rewards
 * programme's name.
 */
interface BrandNameSource {
    fun getBrandName(): String

    fun getBrandNameInEnglish(): String

    fun getBrandConfigFlavor(): String

    fun getBrandApplicationName(): String

    fun getBrandRewardsProgramName(): String
}
