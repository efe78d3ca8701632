package providers

import analytics.AnalyticsProvider
import analytics.ClickStreamAnalyticsProvider
import androidx.compose.runtime.compositionLocalOf
import com.eg.calnovan.providers.TelemetryProvider

// The identity (sign-in) flow's providers, as `IdentityView` hands them to its screens; each is
// null when the host gives none.
val LocalAnalyticsProvider = compositionLocalOf<AnalyticsProvider?> { null }
val LocalClickStreamAnalyticsProvider = compositionLocalOf<ClickStreamAnalyticsProvider?> { null }
val LocalTelemetryProvider = compositionLocalOf<TelemetryProvider?> { null }
val LocalTrustWidgetProvider = compositionLocalOf<TrustWidgetProvider?> { null }
val LocalPerformanceTrackerProvider = compositionLocalOf<PerformanceTrackerProvider?> { null }
