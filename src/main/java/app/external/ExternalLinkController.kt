/*
 * Fetches a link for a selected primer and opens its URL in an external activity. onPrimerSelected
 * sends a query through the mutation view model and handles each result it reports in a coroutine
 * on the scope. busy follows the loading state, and an error response or a failed launch publishes
 * the same error toast signal.
 */
package app.external

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ancillary.ComponentDefaults
import app.graphql.Response2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import linkquery.LinkQuery
import app.content.ContextInput2
import calnovan.viewmodel.MutationViewModel2
import signals.EgSignalProvider
import toastcontent.ancillaryCardContent
import toastsignal.FlightsQueries

internal class ExternalLinkController(
    private val scope: CoroutineScope,
    private val contextInput: ContextInput2,
    private val egSignalProvider: EgSignalProvider,
    private val viewModel: MutationViewModel2,
    private val contextProvider: () -> Context,
) : CoroutineScope by scope {

    // True while the link request is loading.
    private val busy: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Returns the mutable flow itself, so callers can also write to it, not only observe it.
     */
    fun getBusyState(): MutableStateFlow<Boolean> = busy

    fun onPrimerSelected(
        primer: ComponentDefaults.Primer,
        errorToast: ComponentDefaults.ErrorToast,
    ) {
        val request = primer.request

        // Built before the request so the error branch and both launch failures publish one toast
        // signal.
        val toastSignal = FlightsQueries(
            ancillaryCardContent(errorToast.toast),
        )

        viewModel.mutate(
            LinkQuery(
                contextInput = contextInput,
                brand = request.brand,
                resolverSignature = request.resolver.signature.value,
            ),
        ) { result ->
            scope.launch {
                when (result) {
                    is Response2.ErrorResponse -> {
                        busy.emit(false)
                        egSignalProvider.publish(toastSignal)
                    }

                    is Response2.LoadingResponse -> busy.emit(true)
                    is Response2.SuccessResponse -> {
                        // Cleared before the launch, so loading ends even if opening the URL
                        // fails.
                        busy.emit(false)

                        val url = result.data.item.link.url.value
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            // contextProvider is called only here, so the context used is the one
                            // current when success arrives, not when the request began.
                            contextProvider().startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            egSignalProvider.publish(toastSignal)
                        } catch (e: NullPointerException) {
                            egSignalProvider.publish(toastSignal)
                        }
                    }
                }
            }
        }
    }
}
