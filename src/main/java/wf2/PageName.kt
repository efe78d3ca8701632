package wf2

/** The checkout pages the legal disclaimer is told it shows on; the book page swaps its terms with the offers. */
enum class PageName(val value: String) {
    BOOK("book"),
}
