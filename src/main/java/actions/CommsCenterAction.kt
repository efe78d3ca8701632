package actions

import android.content.Context

/** What the communication center's message previews ask their host to do. */
sealed class CommsCenterAction {
    /** Open the message of the card [cardId]. */
    class OpenMessage(val context: Context, val cardId: String) : CommsCenterAction()
}
