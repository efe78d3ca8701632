/*
 * Receives AppsFlyer deep-link callbacks and forwards the deep link value to the shared source, or
 * null when the result carries no deep link.
 */
package com.ixrezo.analytics.appsflyer

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class AppsFlyerDeepLinkListener(private val appsFlyerDeeplinkSource: AppsFlyerDeepLinkSource
) :
    DeepLinkListener {
    override fun onDeepLinking(result: DeepLinkResult) {
        val deepLinkValue = result.deepLink?.deepLinkValue
        appsFlyerDeeplinkSource.updateState(deepLinkValue)
    }
}
