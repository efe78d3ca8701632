/*
 * Ad slot size, name and path as parsed by Gson; the mediaquery and refocusrefresh keys are
 * optional.
 */
package com.ixrezo.bookings.androidcommon.ixvelor.adsdelivery.model

import com.google.gson.annotations.SerializedName

data class SlotAttributes(
    val width: Int,
    val height: Int,
    val slot: String,
    val path: String,
    @SerializedName("mediaquery") val mediaQuery: String? = null,
    @SerializedName("refocusrefresh") val refocusRefresh: Int? = null,
)
