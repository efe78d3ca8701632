/*
 * Binds a TravelerAdults value to u and reports count changes back to the caller. The composable
 * reads the count, title, labels and limits from the data, seeds an Int state with the count, and
 * on each change logs the matching analytics and passes the caller a copy from withAdultCount.
 */
package travelers.stepinput

import analytics.trackEvent
import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.u
import fragments.TravelerAdults
import labels.StepInputLabels
import providers.LocalTrackingProvider

@SuppressLint("UnrememberedMutableState")
@Composable
fun travelerAdultStepInput(
    adults: TravelerAdults,
    modifier: Modifier = Modifier,
    minAdults: Int = 0,
    maxAdults: Int = 20,
    enabled: Boolean = true,
    onAdultChange: (TravelerAdults) -> Unit
) {
    // requireNotNull throws if no tracking provider is set in the composition, so callers must
    // provide one.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    val tripItem = adults.adults
    val title = adults.title
    val subtitle = adults.subtitle
    // Limits from the data win over the caller's fallbacks
    val min = adults.min ?: minAdults
    // For example, a null adults.max with the default maxAdults gives 20, while adults.max of 9
    // gives 9.
    val max = adults.max ?: maxAdults
    val labels = StepInputLabels(
        label = adults.label ?: "",
        secondaryLabel = adults.secondaryLabel ?: ""
    )
    // Each recomposition makes a new state seeded from adults.adults, so the count shown follows
    // the data passed in.
    val scheduledTripItem = mutableIntStateOf(tripItem)
    u(
        modifier = modifier.testTag("TravelAdultStepInput"),
        title = title,
        subtitle = subtitle,
        value = scheduledTripItem,
        minValue = min,
        maxValue = max,
        enabled = enabled,
        stepInputLabels = labels,
        onValueChange = { prev, next ->
            if (next > prev) {
                // For example, prev 2 and next 3 logs increase, while 3 to 2 logs decrease.
                tracking.trackEvent(adults.increase.analytics)
            } else {
                // Any change that is not an increase, including an equal value, logs the decrease
                // event.
                tracking.trackEvent(adults.decrease.analytics)
            }
            onAdultChange(withAdultCount(next, adults))
        }
    )
}

// Copies the adults data with a new adult count
fun withAdultCount(value: Int, adults: TravelerAdults): TravelerAdults = TravelerAdults(
    adults = value,
    decrease = adults.decrease,
    decreaseLabel = adults.decreaseLabel,
    errorText = adults.errorText,
    helperText = adults.helperText,
    hint = adults.hint,
    increase = adults.increase,
    label = adults.label,
    secondaryLabel = adults.secondaryLabel,
    title = adults.title,
    min = adults.min,
    max = adults.max,
    accessibilityLabel = adults.accessibilityLabel,
    subtitle = adults.subtitle
)
