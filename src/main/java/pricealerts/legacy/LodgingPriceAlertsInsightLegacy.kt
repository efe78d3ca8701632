/*
 * Renders the lodging price alerts bell, or only a spacer when no property name is available. The
 * outer composable collects the property name flow, which starts at null. The inner one collects
 * the alert state, reads its alert type and builds two remembered callbacks. Both callbacks look
 * up analytics in the page context by that type and are handed to the bell.
 */
package pricealerts.legacy

import alerts.PriceAlertsBell
import alerts.priceAlertsConfig
import alerts.toastAnalytics
import analytics.trackAnalytics
import analytics.trackEvent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renvarix.egds.tokens.DesignTokens
import pagecontext.PageContext
import permissions.PermissionHandler
import providers.LocalAnalyticsProvider

@Composable
fun LodgingPriceAlertsInsightLegacy(
    viewModel: LodgingPriceAlertsViewModel?,
    permissionHandler: PermissionHandler,
    onBellClick: () -> Unit,
    pageContext: PageContext?
) {
    // This is null until the flow emits, so the spacer shows first and the bell appears once a
    // non-empty name arrives.
    val propertyName = viewModel?.propertyNameState?.collectAsStateWithLifecycle(initialValue = null)?.value
    // only a spacer is shown when the property name or the view model is missing
    if (propertyName.isNullOrEmpty() || viewModel == null || viewModel.priceAlertsState == null) {
        Spacer(modifier = Modifier.i(DesignTokens.spacing))
    } else {
        PriceAlertsBellAndDescriptionContent(
            viewModel = viewModel,
            pageContext = pageContext,
            permissionHandler = permissionHandler,
            onBellClick = onBellClick
        )
    }
}

@Composable
fun PriceAlertsBellAndDescriptionContent(
    viewModel: LodgingPriceAlertsViewModel,
    pageContext: PageContext?,
    permissionHandler: PermissionHandler,
    onBellClick: () -> Unit
) {
    val defaultConfigState = viewModel.priceAlertsState.collectAsStateWithLifecycle()
    val priceAlertResponse = defaultConfigState.value.data
    val priceAlertType = priceAlertResponse?.alertType
    val analyticsProvider = LocalAnalyticsProvider.current.tracking
    val priceAlertsResponse = defaultConfigState.value.data

    // This is rebuilt only when the page context, alert type or tracker changes. If any lookup
    // step yields null, no event is sent.
    val trackBellClick: () -> Unit = remember(pageContext, priceAlertType, analyticsProvider) {
        {
            pageContext?.priceAlertsConfig?.alertAnalytics
                ?.get(priceAlertType)?.analytics?.let {
                    analyticsProvider.trackEvent(it)
                }
        }
    }

    val onBellToggle: () -> Unit = remember(
        viewModel,
        pageContext,
        analyticsProvider,
        priceAlertType,
        onBellClick
    ) {
        {
            // The toast listener is registered again on each toggle, before the click is tracked.
            // It maps a subscription status and toast type to toast analytics in the page context.
            viewModel.setToastListener { subscriptionStatusType, trackingToastType ->
                pageContext?.toastAnalytics?.get(subscriptionStatusType)
                    ?.get(trackingToastType)?.analytics
                    ?.let { analyticsProvider.trackEvent(it) }
            }
            // The click analytics may be null here and are passed to trackAnalytics as they are.
            analyticsProvider.trackAnalytics(pageContext?.priceAlertsConfig?.alertAnalytics
                ?.get(priceAlertType)?.clickAnalytics)
            onBellClick()
        }
    }

    PriceAlertsBell(
        pageContext = pageContext,
        priceAlertsResponse = priceAlertsResponse,
        permissionHandler = permissionHandler,
        trackBellClick = trackBellClick,
        onBellToggle = onBellToggle
    )
}
