package content

/** The page that a messaging card is shown on. */
enum class MessagingType { PRODUCT_DETAILS, CHECKOUT }
