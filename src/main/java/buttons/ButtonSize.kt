package buttons

/**
 * The sizes of a design-system button: small, medium and large, each also as an icon-only button
 * (no title shown).
 */
enum class ButtonSize {
    SMALL,
    MEDIUM,
    LARGE,
    SMALL_ICON_ONLY,
    MEDIUM_ICON_ONLY,
    LARGE_ICON_ONLY;

    /** True for the sizes that show the icon only, without the title. */
    val isIconOnly: Boolean
        get() = name.endsWith("_ICON_ONLY")
}
