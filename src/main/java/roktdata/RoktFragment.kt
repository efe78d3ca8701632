package roktdata

import fragments.ButtonFragment
import fragments.ImageFragment
import fragments.RichTextFragment

/** The sponsored-content ad the server sends for a booking: its [roktAdData]. */
data class RoktFragment(val roktAdData: RoktAdData) {

    /**
     * The ad: its creatives (shown one after another), the ad-level beacons and the disclosure
     * label drawn under it.
     */
    data class RoktAdData(
        val creatives: List<Creative>,
        val tracking: AdTracking?,
        val disclosure: Disclosure,
    )

    /** One offer of the ad, with a positive and a negative answer button. */
    data class Creative(
        val header: String?,
        val image: Image?,
        val title: String,
        val body: String,
        val primaryLinks: PrimaryLinks?,
        val secondaryLinks: SecondaryLinks?,
        val positiveButton: PositiveButton,
        val negativeButton: NegativeButton,
        val disclaimer: String?,
        val impressionAnalytics: String?,
        val tracking: AdTracking?,
    )

    data class Image(val imageFragment: ImageFragment)

    data class PrimaryLinks(val content: RichTextFragment?)

    data class SecondaryLinks(val content: RichTextFragment?)

    data class PositiveButton(val button: ButtonFragment)

    data class NegativeButton(val button: ButtonFragment)

    data class Disclosure(val content: RichTextFragment)

    data class AdTracking(val beacons: Beacons?)

    /** Beacon URLs: fired when drawn ([renderBeacons]) and when seen ([viewBeacon]). */
    data class Beacons(val renderBeacons: List<String>?, val viewBeacon: String?)
}
