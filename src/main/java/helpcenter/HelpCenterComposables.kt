package helpcenter

import androidx.compose.runtime.Composable

object HelpCenterComposables {
    // Default error handlers render nothing.
    val errorFallback: @Composable (Throwable) -> Unit = { }

    /**
     * HelpCenter's errorFallback parameter defaults to errorFallback, not this.
     */
    val errorContent: @Composable (Throwable) -> Unit = { }
}
