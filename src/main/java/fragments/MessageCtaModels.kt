package fragments

import inbox.CommCenterButton

/**
 * The calls to action that a conversation message carries.
 */
object MessageCtaModels {
    /**
     * One call to action of a message: a button, or (by its type name) an input such as a rating.
     */
    data class CtaItem(
        val __typename: String,
        val button: CommCenterButton,
    )
}
