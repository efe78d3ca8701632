/*
 * Implements the routing in two ways. For the search form, it starts an activity directly. Both
 * search entry container calls and the launch for result are handed to the injected
 * SearchEntryLauncher, with the arguments passed through unchanged.
 */
package com.ixrezo.bookings.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrezo.bookings.shoppingpath.ShoppingPathActivity
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.platformfeatures.LineOfBusiness
import com.ixrezo.shoppingnavigation.ShoppingNavigationActivity
import searchentry.launcher.SearchEntryLauncher

class SDUISearchFormRouterImpl(
    val tnLEvaluator: TnLEvaluator,
    val searchEntryContainerRouter: SearchEntryLauncher
) : SDUISearchFormRouter {
    override fun goToSDUISearchForm(context: Context, lob: LineOfBusiness, animOptions: Bundle?) {
        val intent = Intent()

        // CRUISE opens ShoppingNavigationActivity with the line of business in an extra. Every
        // other value, including any enum entry added later, opens ShoppingPathActivity with no
        // extras.
        when (lob) {
            LineOfBusiness.CRUISE -> {
                intent.setClass(context, ShoppingNavigationActivity::class.java)
                intent.putExtra("product_graph_shopping_key_lob", LineOfBusiness.CRUISE)
            }
            else -> {
                intent.setClass(context, ShoppingPathActivity::class.java)
            }
        }

        // animOptions may be null, and the activity then starts without options.
        context.startActivity(intent, animOptions)
    }

    override fun goToSearchEntryContainer(
        context: Context,
        lob: LineOfBusiness,
        navigateToResultIfValidParams: Boolean,
        finishAfterNavigation: Boolean,
    ): Boolean {
        // Returns the launcher's result unchanged. When callers omit the two flags, their values
        // come from the interface's defaults.
        return searchEntryContainerRouter.launchForLob(
            context,
            lob,
            navigateToResultIfValidParams,
            finishAfterNavigation,
        )
    }

    override fun launchForResult(
        activity: Activity,
        lob: LineOfBusiness,
        requestCode: Int,
    ) {
        searchEntryContainerRouter.launchForResult(activity, lob, requestCode)
    }

    override fun goToSearchEntryContainer(
        context: Context,
        url: String,
        navigateToResultIfValidParams: Boolean
    ): Boolean {
        return searchEntryContainerRouter.launchForUrl(
            context,
            url,
            navigateToResultIfValidParams
        )
    }
}
