package lodging.pdp.rangeindicator

import lodging.pdp.priceAlerts.SubscriptionActionListener
import pricealerts.legacy.LodgingPriceAlertsViewModel
import actions.RangeIndicatorAction
import com.norbevia.android.presentation.common.permission.PermissionHandler
import fragments.PriceInsightResult

/**
 * Parameters for price alert configuration and callbacks.
 */
data class PriceAlertParams(
    val card: PriceInsightResult.Card,
    val lodgingPriceAlertsViewModel: LodgingPriceAlertsViewModel?,
    val currentPrice: String?,
    val lodgingPriceAlertsActionHandler: SubscriptionActionListener?,
    val permissionHandler: PermissionHandler,
    val onAction: (RangeIndicatorAction) -> Unit,
    val onPriceAlertsClick: () -> Unit
)
