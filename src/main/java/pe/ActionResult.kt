package pe

/**
 * The answer to a toolbox action: the part that is given closes the toolbox, shows its menu, or
 * shows a banner.
 */
data class ActionResult(
    val close: Close? = null,
    val menu: Menu? = null,
    val banner: Banner? = null,
) {
    class Close

    class Menu

    /** The banner that an action's answer shows. */
    data class Banner(val message: String)
}
