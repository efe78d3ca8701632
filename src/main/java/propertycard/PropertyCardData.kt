package propertycard

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import fragments.AttemptEvents

/**
 * A property card of the search results: its title, the property's name, and what the card's
 * image section shows (media, sponsored media text, deal badges, media content).
 */
data class PropertyCardData(
    val title: String,
    val propertyName: String?,
    val data: Data,
) {
    data class Data(
        val media: Media,
        val mediaInfo: MediaInfo? = null,
        val badge: Badge? = null,
        val secondaryBadge: Badge? = null,
        val mediaContent: MediaContent? = null,
    )

    /** The card's images, their title and scale ("cover" or "contain"), analytics and attempt events. */
    data class Media(
        val title: String?,
        val images: List<MediaImage>,
        val scale: String? = null,
        val analytics: ClientSideAnalytics? = null,
        val attemptEvents: List<AttemptEvents.AttemptEvent> = emptyList(),
    )

    /** The sponsored listing's own media, when it has some: its image text. */
    data class MediaInfo(val fragments: Fragments?)

    data class Fragments(val image: Image?)

    data class Image(val text: Text?)

    data class Text(val value: String?)

    /** A deal badge: its text, style, spoken description, icon, and where it sits ("TOP" or "BOTTOM"). */
    data class Badge(
        val text: String?,
        val style: String,
        val description: String? = null,
        val icon: BadgeIcon? = null,
        val placement: String? = null,
    )

    /** Content the card's media shows in place of its deal badge. */
    data class MediaContent(val text: String, val description: String? = null)
}
