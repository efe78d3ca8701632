package mapping

import fragments.SpecialRequestArgs

/**
 * The special request link's title: the section's title, none without a section or title.
 */
fun SpecialRequestArgs?.toTitle(): String? = this?.title
