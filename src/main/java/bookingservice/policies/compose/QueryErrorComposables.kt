/*
 * Holds composable error callbacks; errorLambda is BookingServicePoliciesQuery's default errorLog.
 */
package bookingservice.policies.compose

import androidx.compose.runtime.Composable

internal object QueryErrorComposables {

    // Default error handler: renders nothing
    val errorLambda: @Composable (Throwable) -> Unit = {}

    val errorFallbackLambda: @Composable (Throwable) -> Unit = {}
}
