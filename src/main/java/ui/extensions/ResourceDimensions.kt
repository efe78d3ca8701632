package ui.extensions

import android.content.res.Resources
import android.util.TypedValue
import com.renvarix.egds.components.core.R
import kotlin.math.roundToInt

/**
 * Extension functions for accessing dimensions and floats
 */

object ResourceDimensions {
    /**
     * Calculate the Sp value from a dimension resource
     */
    fun Resources.getSpFromDimension(fontSize: Int) = getDimension(fontSize) / displayMetrics.scaledDensity

    /**
     * Scales by display density: 10 at density 2.5 gives 25 before the final conversion.
     */
    fun Resources.dpToPx(dp: Int): Int {
        return (dp * displayMetrics.density).roundToInt()
    }

    /**
     * Calculates the opacity using corresponding values of the Opacity tokens
     */
    fun Resources.getOpacity(isEnabled: Boolean, disabledResource: Int): Float {
        // The enabled state always uses the opacity__100 token; only the disabled value comes from
        // the caller.
        val enabledResource: Int = R.fraction.opacity__100
        return getFloatValue(
            if (isEnabled) enabledResource else disabledResource
        )
    }

    /**
     * Calculate a Float value from a float resource
     */
    fun Resources.getFloatValue(resource: Int): Float {
        val typedValue = TypedValue()
        // Passing true resolves resource references down to the final value.
        getValue(resource, typedValue, true)
        return typedValue.float
    }
}
