/*
 * Context extensions that look up the proximity card's error and retry messages from string
 * resources.
 */
package app.proximity.maps

import android.content.Context
import com.eg.zenlatro.maps.R

object ProximityStrings {
    fun Context.errorMessage(): String {
        return resources.getString(R.string.proximity_card_something_went_wrong)
    }

    fun Context.tryAgain(): String {
        return resources.getString(R.string.proximity_card_try_again)
    }
}
