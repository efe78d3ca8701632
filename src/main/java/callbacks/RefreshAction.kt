package callbacks

/** Loads a screen's content again. */
fun interface RefreshAction {
    operator fun invoke()
}
