/*
 * Shows a payment page in a WebView inside Compose. The outer composable remembers one WebView,
 * destroys it on dispose, logs an initiation event and routes two signal classes to
 * CheckoutEventSubscriber. The body configures that WebView in the AndroidView factory, wiring the
 * "Android" JavaScript bridge, the chrome client and the view client. Loader visibility and the
 * dialog message are Compose state shared by those clients and the body, so client callbacks
 * recompose the loader and the error dialog.
 */
package payment.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import app.providers.SharedProviders
import com.eg.calnovan.providers.TelemetryProvider
import dialog.DialogHelper
import errordialog.ShowErrorDialog
import events.ErrorRenderers
import events.ListingsHeaderArgs
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import loading.LoadingIndicator
import signals.EgSignalProvider
import telemetry.CardModel
import telemetry.TelemetryTracker

@Composable
fun IxtedorPaymentWebComponent(
    paymentUrl: String,
    modifier: Modifier = Modifier
) {
    val signalSource = SharedProviders.signalSource.current
    val context = LocalContext.current
    // The WebView is keyed on context, so a new context builds a new WebView. The
    // DisposableEffect, keyed on that instance, then destroys the old one when it is replaced or
    // leaves composition.
    val webView = remember(context) { WebView(context) }
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val telemetryProvider = SharedProviders.telemetryProvider.current
    val scope = rememberCoroutineScope()

    // Keyed on Unit, this effect runs once each time the composable enters composition. The
    // subscriptions receive this effect's scope as their scope.
    LaunchedEffect(key1 = Unit) {
        TelemetryTracker.track(
            telemetryProvider,
            CardModel(
                source = "POST_PURCHASE",
                component = "post_purchase_checkout",
                eventName = "ixtedor_post_purchase_payment_iframe_initiated",
                properties = mapOf("IFrameUrl" to paymentUrl)
            )
        )
        signalSource.subscribe(
            signalClass = ListingsHeaderArgs::class,
            scope = this,
            dispatcher = Dispatchers.Main,
            reducer = null
        ) {
            CheckoutEventSubscriber.reportCheckoutClick(telemetryProvider, webView, it)
        }
        signalSource.subscribe(
            signalClass = ErrorRenderers::class,
            scope = this,
            dispatcher = Dispatchers.Main,
            reducer = null
        ) {
            // The handler launches on the remembered composition scope rather than this effect's
            // scope, so the scroll coroutine is tied to the composable itself.
            CheckoutEventSubscriber.launchModuleHandler(scope, bringIntoViewRequester, it)
        }
    }
    IxtedorPaymentWebComponentBody(webView, signalSource, paymentUrl, telemetryProvider, bringIntoViewRequester, modifier)
}

@Composable
fun IxtedorPaymentWebComponentBody(
    webView: WebView,
    signalSource: EgSignalProvider,
    paymentUrl: String,
    telemetryProvider: TelemetryProvider,
    bringIntoViewRequester: BringIntoViewRequester,
    modifier: Modifier = Modifier
) {
    val showLoader = remember { mutableStateOf(true) }
    // This ref is not remembered, so each recomposition creates a new one. Only the ref captured
    // when the factory first ran reaches the chrome client.
    val loadedEventHandlers = Ref.BooleanRef()
    val eventMessage = remember { mutableStateOf<String?>(null) }
    val dialogHelper = DialogHelper()
    dialogHelper.Setup()

    Box(
        modifier = modifier.testTag("IxtedorPaymentWebComponent"),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The factory installs the clients and the JavaScript interface before the first
            // loadUrl, so the first load already reports progress and can reach the bridge. The
            // update block reloads paymentUrl whenever Compose applies updates to the view.
            AndroidView(
                factory = {
                    webView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    webView.settings.javaScriptEnabled = true
                    webView.settings.javaScriptCanOpenWindowsAutomatically = true
                    webView.settings.domStorageEnabled = true
                    webView.addJavascriptInterface(PaymentJavascriptInterface(signalSource, telemetryProvider), "Android")
                    webView.webChromeClient = PaymentWebChromeClient(loadedEventHandlers, showLoader, webView)
                    webView.webViewClient = PaymentWebViewClient(showLoader, eventMessage)
                    webView.loadUrl(paymentUrl)
                    webView
                },
                modifier = Modifier.testTag("AndroidWebView"),
                update = {
                    it.loadUrl(paymentUrl)
                })

            // showLoader starts true, so the indicator below the WebView appears before the first
            // progress callback. It stays until a client hides it.
            if (showLoader.showLoader()) {
                LoadingIndicator()
            }
        }
    }

    // The dialog shows while the view client has a stored URL. Dismissing it clears the message,
    // which removes the dialog on the next recomposition.
    if (eventMessage.getEventMessage() != null) {
        ShowErrorDialog(eventMessage.getEventMessage()!!, dialogHelper,
            {
                eventMessage.clearEventMessage()
            })
    }
}
