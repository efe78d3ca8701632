package ui.talvevex

import androidx.compose.runtime.Composable

/**
 * Object `TalveVexSingletons` contains composable references.
 */
object TalveVexSingletons {

    /** Default error content, renders nothing. */
    val errorContent: @Composable (Throwable) -> Unit = @Composable { }

    /** Error content that renders nothing. */
    val errorContentLate: @Composable (Throwable) -> Unit = @Composable { }
}
