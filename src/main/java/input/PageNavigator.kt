package input

/** How an input field takes input: FAKE, it takes none (an entry point that only reports taps). */
enum class PageNavigator {
    FAKE,
}
