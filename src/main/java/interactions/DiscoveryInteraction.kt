package interactions

import collection.discovery.DiscoveryCard

/**
 * What a collection discovery module reports to its page: a card chosen.
 */
sealed interface DiscoveryInteraction {
    data class CardClick(val card: DiscoveryCard) : DiscoveryInteraction
}
