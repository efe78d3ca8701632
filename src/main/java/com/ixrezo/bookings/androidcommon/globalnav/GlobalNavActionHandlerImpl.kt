/*
 * Starts the embedded browser screen for URL actions, passing the URL as an intent extra. Any
 * other action is ignored without notice.
 */
package com.ixrezo.bookings.androidcommon.globalnav

import android.content.Context
import android.content.Intent
import com.ixrezo.bookings.androidcommon.action.NavigateToURLAction
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity
import com.norbevia.android.ui.common.IntentExtraKey

/**
 * Opens a [NavigateToURLAction]'s URL in the app's browser screen; other actions are not handled.
 */
class GlobalNavActionHandlerImpl : GlobalNavActionHandler {
    override fun handleGlobalNavAction(action: Any, context: Context) {
        if (action is NavigateToURLAction) {
            val intent = Intent(context, EmbeddedBrowserActivity::class.java)
                .putExtra(IntentExtraKey.URL_PARAM.key, action.url)
            // No new-task flag is added, so context should be an activity, since Android refuses
            // such a start from an application context.
            context.startActivity(intent)
        }
    }
}
