package analytics

/** The communication center's messages page, as its analytics name it. */
object CommsCenterPage {
    const val PAGE_NAME: String = "Communication Center Messages"
}
