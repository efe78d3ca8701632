package spotlight

/** The badge theme of a spotlight name (case aside), or null for a name that is none. */
fun String.toProductBadge(): ProductBadge? = ProductBadge.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
