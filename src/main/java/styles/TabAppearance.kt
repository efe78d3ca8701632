package styles

/** What a tab row's tabs show. */
enum class TabAppearance { Text, IconAndText }
