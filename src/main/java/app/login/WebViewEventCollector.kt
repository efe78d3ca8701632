/*
 * Dispatches each web view event to the screen. Page results go to handlePageEvent. Started
 * navigates and logs. An error shows a dialog, logs its parameters and finishes the controller.
 * Canceled logs and publishes Closed. Closed marks the screen loading and resets it.
 */
package app.login

import kotlinx.coroutines.flow.FlowCollector
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel
import ui.SortAndFilterBody
import webview.WebViewEvent

internal class WebViewEventCollector(private val screen: PostAncillaryScreen) :
    FlowCollector<WebViewEvent> {

    override suspend fun emit(value: WebViewEvent) {
        when (value) {
            is WebViewEvent.PageResult -> screen.handlePageEvent(value.page ?: return)

            is WebViewEvent.Started -> {
                value.url?.let { screen.navigationHandler?.goToWebView(it) }
                screen.telemetry?.logEvent(
                    TelemetryEvent(
                        "NAVER-NaverWebViewStarted",
                        TelemetryLevel.INFO
                    ),
                    emptyMap()
                )
            }

            is WebViewEvent.ErrorReported -> {
                // The dialog's cancel action clears it by showing null.
                fun resetDialog() { screen.dialogHost.show(null) }

                screen.dialogHost.show(
                    SortAndFilterBody(
                        onCancel = { resetDialog() }
                    )
                )

                // With no params or no event_name entry, nothing is logged, but the controller is
                // still finished.
                value.payload?.params?.let { params ->
                    val eventName = params["event_name"] ?: return@let

                    // The event name is sent as the event itself, not as a parameter
                    val filteredParams = params.filterNot { it.key == "event_name" }

                    screen.telemetry?.logEvent(
                        TelemetryEvent(eventName, TelemetryLevel.ERROR),
                        filteredParams
                    )
                }

                screen.presenter.webViewController().finish()
            }

            is WebViewEvent.Canceled -> {
                screen.telemetry?.logEvent(
                    TelemetryEvent("NAVER-NaverWebViewCanceled", TelemetryLevel.INFO),
                    emptyMap()
                )
                // Canceled does not reset the screen itself; it publishes Closed through the web
                // view controller.
                screen.presenter.webViewController().publish(WebViewEvent.Closed)
            }

            is WebViewEvent.Closed -> {
                screen.isLoading = true
                screen.resetState()
            }
        }
    }
}
