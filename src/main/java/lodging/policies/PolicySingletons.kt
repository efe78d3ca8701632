/*
 * Holds empty composable error handlers, and the fallback one is the default, so errors show
 * nothing.
 */
package lodging.policies

import androidx.compose.runtime.Composable

object PolicySingletons {
    val errorFallbackLambda: @Composable (Throwable) -> Unit = {
    
    }
    
    
    val errorContentLambda: @Composable (Throwable) -> Unit = {
    
    }
}
