package com.ixrezo.analytics.appsflyer

import kotlinx.coroutines.flow.SharedFlow

/**
 * Shares the deep link value that AppsFlyer resolved for this launch.
 */
interface AppsFlyerDeepLinkSource {
    val deeplinkFlow: SharedFlow<String?>
    fun updateState(deepLinkValue: String?)
}
