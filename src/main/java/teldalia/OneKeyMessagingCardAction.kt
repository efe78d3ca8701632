/*
 * Holds the link, button and optional dialog-trigger callbacks for a messaging card.
 */
package teldalia

data class OneKeyMessagingCardAction(
    val onButtonClick: (uri: String) -> Unit = {},
    val onLinkClick: (uri: String) -> Unit = {},
    val onDialogTriggerClick: ((uri: String) -> Unit)? = null,
)
