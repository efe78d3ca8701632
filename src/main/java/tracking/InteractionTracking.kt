package tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

/** Sends [analytics] (its link name under its referrer id) once while the caller is shown; nothing without any. */
@Composable
fun InteractionTracking(tracking: Tracking, analytics: ClientSideAnalytics?) {
    analytics ?: return
    LaunchedEffect(analytics) {
        tracking.trackEvent(analytics.referrerId, analytics.linkName, analytics.eventType?.rawValue)
    }
}
