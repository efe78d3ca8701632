package iconsizes

/** The icon size of the server's size name (as "SMALL" or "small"); MEDIUM when none or unknown. */
fun fromSize(size: String?): IconSize =
    IconSize.entries.firstOrNull { it.name.equals(size, ignoreCase = true) } ?: IconSize.MEDIUM
