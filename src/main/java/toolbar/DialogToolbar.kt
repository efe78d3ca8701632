package toolbar

import androidx.compose.runtime.Composable

/**
 * The toolbar of a dialog, with the dialog's content below it.
 */
sealed class DialogToolbar {
    abstract val content: @Composable () -> Unit

    /** A toolbar with a [title] and a close button (read out as [closeContentDescription]). */
    class Closeable(
        val title: String,
        val onClose: () -> Unit,
        val closeContentDescription: String,
        override val content: @Composable () -> Unit,
    ) : DialogToolbar()
}
