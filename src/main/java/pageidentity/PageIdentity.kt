package pageidentity

/**
 * The page that an analytics event comes from: its id, name and type.
 */
data class PageIdentity(
    val pageId: Int,
    val pageName: String,
    val pageType: String,
)
