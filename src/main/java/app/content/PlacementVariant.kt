package app.content

/** How large a credit card placement is drawn: the full card or a compact line. */
enum class PlacementVariant { STANDARD, COMPACT }
