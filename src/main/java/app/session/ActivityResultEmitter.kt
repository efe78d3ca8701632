/*
 * Relays activity results and intents through three hot shared flows, each exposed as a writable
 * flow and as a read-only view.
 */
package app.session

import android.content.Intent
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import results.DataResult

class ActivityResultEmitter() {
    /**
     * With no replay or buffer, emit waits for current collectors, and a value emitted with no
     * collectors is dropped.
     */
    val activityResultFlow: MutableSharedFlow<ActivityResult> = MutableSharedFlow()
    val activityResultReadFlow: SharedFlow<ActivityResult> = activityResultFlow.asSharedFlow()
    /**
     * Replays the latest DataResult to each new collector; producers emit on this flow directly.
     */
    val intentResultChannel: MutableSharedFlow<DataResult> = MutableSharedFlow(replay = 1)
    val intentResultReadFlow: SharedFlow<DataResult> = intentResultChannel.asSharedFlow()
    val intentChannel: MutableSharedFlow<Intent> = MutableSharedFlow()
    val intentReadFlow: SharedFlow<Intent> = intentChannel.asSharedFlow()

    suspend fun emitActivityResult(result: ActivityResult) = activityResultFlow.emit(result)

    suspend fun emitIntent(intent: Intent) = intentChannel.emit(intent)

}
