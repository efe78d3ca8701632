package guides

import analytics.trackEvent
import app.content.GalleryQueryKey
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tracking.Tracking

/** The travel guide card's readers, as the explore-all-guides view names them. */
fun GalleryQueryKey.Card.cardTitle(): String = title

fun GalleryQueryKey.Card.cardDescription(): String = description

/** What a screen reader says for the card, besides its title and description (empty without). */
fun GalleryQueryKey.Card.cardAccessibilityText(): String = accessibility.orEmpty()

fun GalleryQueryKey.Card.cardImageUrl(): String = image.url()

/** The card's impression analytics, sent when it shows. */
fun GalleryQueryKey.Card.cardAnalytics(): ClientSideAnalytics = impressionAnalytics

/** The card's click analytics (none for a card without). */
fun GalleryQueryKey.Card.clickAnalytics(): ClientSideAnalytics? = clickAnalytics

fun GalleryQueryKey.Data.scrollAnalytics(): ClientSideAnalytics = scrollAnalytics()

fun GalleryQueryKey.Data.listAnalytics(): ClientSideAnalytics = listAnalytics()

/** Sends a guide's analytics event (nothing for none). */
fun trackGuideAnalytics(tracking: Tracking, analytics: ClientSideAnalytics?) = trackEvent(tracking, analytics)
