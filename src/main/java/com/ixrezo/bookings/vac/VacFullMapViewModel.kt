/*
 * Turns the deeplink JSON string into a ReviewItem; null or empty input, or a null parse result,
 * gives null.
 */
package com.ixrezo.bookings.vac

import androidx.lifecycle.ViewModel
import com.ixrezo.bookings.extensions.toPrimaryPropertyCriteriaInput
import com.ixrezo.bookings.vac.utils.VacDataUtil
import app.content.ReviewItem

class VacFullMapViewModel : ViewModel() {
    fun parseDeeplinkJsonToCriteria(jsonDeeplink: String?): ReviewItem? {
        val deeplinkResponse = if (jsonDeeplink.isNullOrEmpty()) null else
            VacDataUtil.fromJsonToDeeplink(jsonDeeplink)
        return deeplinkResponse?.toPrimaryPropertyCriteriaInput()
    }
}
