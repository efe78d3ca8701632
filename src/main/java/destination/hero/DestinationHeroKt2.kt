package destination.hero

import androidx.compose.runtime.Composable
import app.graphql.Response2
import bk2.ShimmerPlaceholder
import com.renvarix.egds.tokens.DesignTokens
import request.AncillaryRequest

/**
 * The destination hero once its query has succeeded; while it loads, a placeholder of the hero's
 * height when [showLoading]; nothing on an error or for a place without a hero.
 */
@Composable
fun DestinationHero(result: Response2<out AncillaryRequest.Data>, showLoading: Boolean, onTravelGuideClick: (String) -> Unit) {
    when (result) {
        is Response2.Loading -> if (showLoading) ShimmerPlaceholder(defaultShimmerHeight = DesignTokens.heroImageHeight)
        is Response2.Error -> Unit
        is Response2.Success -> result.data.destinationHero?.let { destinationHero(it, onTravelGuideClick) }
    }
}
