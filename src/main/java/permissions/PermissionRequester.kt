package permissions

import android.content.Context

/**
 * Asks for the push-notification permission: whether to prompt now, and what came of it, for the
 * screen ([Source]) that asked.
 */
interface PermissionRequester {
    fun shouldShowPermission(context: Context): Boolean

    fun onPermissionRequested(source: Source)

    fun onPermissionResult(context: Context, isGranted: Boolean, source: Source)

    /** The screen the request comes from. */
    enum class Source {
        COMMUNICATION_NOTIFICATION_CENTER_POPULATED_STATE,
    }

    /** Where on a screen the request is placed. */
    enum class Placement {
        COMMUNICATION_MESSAGES_TAB_EMPTY_STATE,
    }
}
