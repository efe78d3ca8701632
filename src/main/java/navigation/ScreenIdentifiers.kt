package navigation

/**
 * Names the screen that a checkout message's error link leads to (the page's error screen), as
 * the page that shows the message hands it in.
 */
data class ScreenIdentifiers(val screenName: String)
