/*
 * Holds one shared composable lambda that renders nothing and returns that same instance to every
 * caller.
 */
package publicprofile

import androidx.compose.runtime.Composable

object PublicProfileScreenSingletons {
    private val emptyContent: @Composable () -> Unit = {}

    fun getContent(): @Composable () -> Unit {
        return emptyContent
    }
}
