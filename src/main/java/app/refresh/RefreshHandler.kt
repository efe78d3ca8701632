package app.refresh

/** What a section does when a refresh is asked for. */
fun interface RefreshHandler {
    operator fun invoke()
}
