package cw

import o40.ReviewMedia

/** What a full-screen media gallery shows. */
object DataStore {
    /** One gallery item: its id and the review photo entry it shows. */
    data class MediaItem(val id: String, val entry: ReviewMedia.Entry?)
}
