/*
 * Suspending block that switches to the main dispatcher, runs ResultSetterCoroutine there and
 * suspends until that navigation call returns.
 */
package publicprofile

import androidx.navigation.d_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NavigationCoroutine(val navController: d_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Navigates on the main dispatcher.
        withContext(Dispatchers.Main, ResultSetterCoroutine(navController))
    }
}
