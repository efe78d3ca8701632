package intents

import android.content.Intent

/** Starts the activities that a component's actions lead to. */
fun interface IntentLauncher {
    fun launch(intent: Intent)
}
