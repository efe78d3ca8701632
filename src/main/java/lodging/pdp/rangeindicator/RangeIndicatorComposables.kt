package lodging.pdp.rangeindicator

import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by the range indicator components.
 */
internal object RangeIndicatorComposables {
    
    /**
     * Error state composable for range indicators; renders nothing.
     */
    val rangeIndicatorErrorContent = @Composable { _: Throwable ->
    }
    
    /**
     * Error state composable; renders nothing.
     */
    val priceAlertsErrorContent = @Composable { _: Throwable ->
    }
}
