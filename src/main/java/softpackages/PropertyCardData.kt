package softpackages

/** The soft packages' state that a date selector is opened with: whether a soft package is on offer. */
data class PropertyCardData(val isSoftPackageOffered: Boolean)
