package stories.slider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Configuration class for customizing the appearance and behavior of the Stories Slider.
 *
 *  @property [spaceBetweenIndicator] Spacing between the indicator bars.
 *  @property [indicatorHeight] Height of the indicator bars.
 *  @property [indicatorCorner] Corner radius of the indicator bars.
 *  @property [indicatorBarPadding] Padding around the indicator bars.
 *  @property [indicatorBackgroundColor] Background color of the indicator bars.
 *  @property [indicatorProgressColor] Color of the progress indicator in the indicator bars.
 *  @property [slideDuration] Duration each slide is displayed.
 *  @property [pagerScrollMethod] Scrolling method for the pager.
 *  @property [hideIndicators] Flag indicating whether to hide indicators or not.
 *  @property [animatePageChange] Flag indicating whether to animate page changes or not.
 *
 */
data class StoriesSliderConfiguration(
    val spaceBetweenIndicator: Dp,
    val indicatorHeight: Dp,
    val indicatorCorner: Dp,
    val indicatorBarPadding: PaddingValues,
    val indicatorBackgroundColor: Color,
    val indicatorProgressColor: Color,
    val slideDuration: Long,
    val pagerScrollMethod: PagerScrollMethod,
    val hideIndicators: Boolean,
    val animatePageChange: Boolean
)
