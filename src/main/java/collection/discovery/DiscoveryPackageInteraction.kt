package collection.discovery

/**
 * What a discovery package module reports to its page: a card chosen.
 */
sealed interface DiscoveryPackageInteraction {
    data class CardSelected(val card: DiscoveryCard) : DiscoveryPackageInteraction
}
