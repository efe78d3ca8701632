/*
 * Declares navigation to a search form or to a search entry container, chosen by line of business
 * or by URL, plus a launch from an activity that carries a request code.
 */
package com.ixrezo.bookings.utils.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ixrezo.platformfeatures.LineOfBusiness

interface SDUISearchFormRouter {
    fun goToSDUISearchForm(context: Context, lob: LineOfBusiness, animOptions: Bundle?)

    /**
     * Implementations inherit these default flag values, since Kotlin overrides cannot declare
     * their own.
     */
    fun goToSearchEntryContainer(
        context: Context,
        lob: LineOfBusiness,
        navigateToResultIfValidParams: Boolean = true,
        finishAfterNavigation: Boolean = false,
    ): Boolean

    fun goToSearchEntryContainer(
        context: Context,
        url: String,
        navigateToResultIfValidParams: Boolean = true
    ): Boolean

    fun launchForResult(activity: Activity, lob: LineOfBusiness, requestCode: Int)
}
