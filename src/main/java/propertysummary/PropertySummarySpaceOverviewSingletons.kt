package propertysummary

import androidx.compose.runtime.Composable

/**
 * One shared no-op instance keeps the lambda identity stable.
 */
internal object PropertySummarySpaceOverviewSingletons {
    // Empty composable content used by the space overview.
    val overviewLambda: @Composable () -> Unit = {}
}
