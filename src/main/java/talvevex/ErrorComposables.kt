package talvevex

import androidx.compose.runtime.Composable

object ErrorComposables {

    /**
     * Default used by TalveVexView; renders nothing for any throwable.
     */
    val errorContent: @Composable ((Throwable) -> Unit) = { }

    val errorFallbackContent: @Composable ((Throwable) -> Unit) = { }
}
