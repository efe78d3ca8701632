package annualsummary

/**
 * The items of the annual summary that carry an action; the thank-you item opens the share dialog.
 */
enum class ItemId {
    ThankYouTraveler
}
