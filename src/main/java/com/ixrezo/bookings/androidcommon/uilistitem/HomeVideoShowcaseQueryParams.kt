/*
 * Groups a page name, ixveLorId and a privacy flag defaulting to false.
 */
package com.ixrezo.bookings.androidcommon.uilistitem

data class HomeVideoShowcaseQueryParams(
    val pageName: String,
    val ixveLorId: String,
    val isPrivacyTrackingEnabled: Boolean = false
)
