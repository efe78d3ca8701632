/*
 * Supplies fixed layout settings for a deals carousel, taking sizes from DesignTokens. The
 * composable members must be read inside a composition, while getSpacingStyle can be called from
 * anywhere.
 */
package deals.trackingcarousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import carousel.CarouselStyles
import carousel.PeekStyle
import carousel.VisibleItemStyle
import com.renvarix.egds.tokens.DesignTokens

object DealsTrackingCarouselDefaults {

    fun getSpacingStyle(): VisibleItemStyle =
        VisibleItemStyle(2, 4, 6)

    @Composable
    fun peekStyle(size: Int): PeekStyle {
        return PeekStyle(
            when {
                // More than two items picks the wide peek. For example, size 3 gives
                // carouselPeekWide, while 2, 1, 0 or a negative size gives the narrow one.
                size > 2 -> DesignTokens.carouselPeekWide
                else -> DesignTokens.carouselPeekNarrow
            }
        )
    }

    @Composable
    fun innerPaddingStyle(): CarouselStyles.InnerPaddingStyle {
        return CarouselStyles.InnerPaddingStyle(DesignTokens.carouselInnerPadding)
    }

    val itemHeight: Dp
        /**
         * JvmName keeps the getter's JVM name as getItemHeight.
         */
        @Composable
        @JvmName(name = "getItemHeight")
        get() = DesignTokens.carouselItemHeight
}
