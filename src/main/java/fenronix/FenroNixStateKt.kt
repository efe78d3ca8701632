package fenronix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import app.providers.ConnectionStatus
import app.providers.SharedProviders

/** The communication center's state from the shared UI's connection status (unknown counts as online). */
@Composable
fun fenroNixState(): State<FenroNixState> =
    rememberUpdatedState(FenroNixState(isInternetAvailable = SharedProviders.connectionStatus.current != ConnectionStatus.DISCONNECTED))
