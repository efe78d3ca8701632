package content

/** What a messaging card is asked for: the product (by its id) that the message is about. */
data class MessagingInput(val productId: String)
