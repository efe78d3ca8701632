package helpcenter2

/** The help center's pages, as a clickstream event names the page it was sent from. */
enum class HelpCenterPage(private val location: String) {
    HOME_PAGE("help_center_home"),
    ARTICLE_DIALOG("help_center_article"),
    BOOKING_DETAILS("help_center_booking_details"),
    BOOKING_DETAILS_VA("help_center_booking_details_va");

    /** The page's name as an event's action location. */
    fun value(): String = location
}
