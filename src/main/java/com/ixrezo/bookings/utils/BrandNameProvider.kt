/*
 * Answers brand queries: the display name and rewards name are fetched through StringSource from
 * string resources, while the English name, config flavor and application name are fixed literals.
 */
package com.ixrezo.bookings.utils

import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.utils.BrandNameSource
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource

class BrandNameProvider(private val stringSource: StringSource) : BrandNameSource {
    override fun getBrandName(): String = stringSource.fetch(R.string.brand_name)

    override fun getBrandNameInEnglish(): String = "Staylane"

    override fun getBrandConfigFlavor(): String = "hcom"

    override fun getBrandApplicationName(): String = "com.norbevia.android".removeSuffix(".debug")

    override fun getBrandRewardsProgramName(): String = stringSource.fetch(R.string.brand_reward_name)
}
