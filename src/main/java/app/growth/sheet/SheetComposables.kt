package app.growth.sheet

import androidx.compose.runtime.Composable

object SheetComposables {
    // Empty error slot: nothing is drawn for the failure.
    val errorContent: @Composable (Throwable) -> Unit = { }

    /**
     * Like errorContent, this draws nothing for the failure it is given.
     */
    val fallbackErrorContent: @Composable (Throwable) -> Unit = { }
}
