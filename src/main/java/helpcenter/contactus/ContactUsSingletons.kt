/*
 * Holds shared default error composables; both take the throwable and draw nothing.
 */
package helpcenter.contactus

import androidx.compose.runtime.Composable

public object ContactUsSingletons {
public val errorContent: @Composable (Throwable) -> Unit = {
}
public val errorPlaceholder: @Composable (Throwable) -> Unit = {
}
}
