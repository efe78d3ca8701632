package com.ixrezo.bookings.itin.tripstore.data

/** A trip of the user's trip store: its id and the hero images that show it. */
data class TripFolder(
    val tripFolderId: String,
    val heroImages: List<HeroImage>? = null,
) {
    /** One hero image; [url] may be absent or blank. */
    data class HeroImage(val url: String?)
}
