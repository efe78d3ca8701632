package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link that a module hands on (a card's URL) in the app or browser that handles it. Callers
 * that hold no launcher of their own pass the companion, `IntentLauncher`, which opens it with a
 * plain view intent.
 */
interface IntentLauncher {
    fun launch(context: Context, url: String)

    companion object : IntentLauncher {
        override fun launch(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A launch from outside an activity needs a task of its own.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
