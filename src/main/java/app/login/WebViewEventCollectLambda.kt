/*
 * Feeds the source's web view events into a new WebViewEventCollector, suspending while the flow
 * runs.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import webview.WebViewEventSource

internal suspend fun CoroutineScope.webViewEventCollectLambda(
    source: WebViewEventSource,
    screen: PostAncillaryScreen
) {
    source.events.collect(
        WebViewEventCollector(screen)
    )
}
