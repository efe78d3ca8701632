package affiliate2

import app.content.ClientContext

/**
 * What the creator toolbox's requests are sent with.
 */
object ToolBoxRequestCache {
    /** The client context of a toolbox whose caller gives none. */
    fun defaultClientContext(): ClientContext = ClientContext()
}
