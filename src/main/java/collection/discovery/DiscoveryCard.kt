package collection.discovery

/**
 * One card of a discovery module, as the discovery queries select it: its title, an optional
 * subtitle and the link it opens.
 */
data class DiscoveryCard(
    val title: String,
    val subtitle: String? = null,
    val url: String? = null,
)
