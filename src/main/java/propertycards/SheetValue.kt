package propertycards

/** The positions a swiped lodging card rests in: collapsed, revealed (peeking) or expanded. */
enum class SheetValue {
    COLLAPSED,
    REVEALED,
    EXPANDED,
}
