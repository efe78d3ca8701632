/*
 * Turns a home template request into a Flow of TemplateState, with the path chosen by
 * HomeTemplateFetchMode. NETWORK_ONLY hands the whole job to templateDataProvider.
 * STALE_WHILE_REFRESH builds its own flow on remoteTemplateDataSource. It emits Loading and then a
 * cache-first template, and it makes a network-only request only when that template came purely
 * from cache. Failures before the first template go through emitFallbackOrError, while failures of
 * the refresh step are silent.
 */
package com.ixrezo.bookings.launch.template

import com.eg.android.core.template.models.ErrorType
import com.eg.android.core.template.models.TemplateRequestInput
import com.eg.android.core.template.models.TemplateResponse
import com.eg.android.core.template.models.TemplateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import tt0.RemoteTemplateDataSource
import tt0.StaticTemplateDataSource
import tt0.TemplateDataProvider
import tt0.TemplateFetchMode

class HomeTemplateFetcher(
    private val templateDataProvider: TemplateDataProvider,
    private val remoteTemplateDataSource: RemoteTemplateDataSource,
    private val staticTemplateDataSource: StaticTemplateDataSource
) {
    /**
     * The STALE_WHILE_REFRESH result is a cold flow, so nothing is fetched until it is collected,
     * and each collection repeats the requests.
     */
    fun fetch(
        templateRequestInput: TemplateRequestInput,
        additionalHeaders: Map<String, String>,
        mode: HomeTemplateFetchMode
    ): Flow<TemplateState> {
        return when (mode) {
            HomeTemplateFetchMode.NETWORK_ONLY -> {
                templateDataProvider.getTemplate(
                    fetchMode = TemplateFetchMode.NetworkOnly,
                    templateInput = templateRequestInput,
                    additionalHeaders = additionalHeaders
                )
            }

            HomeTemplateFetchMode.STALE_WHILE_REFRESH -> {
                staleWhileRefresh(
                    templateRequestInput = templateRequestInput,
                    additionalHeaders = additionalHeaders
                )
            }
        }
    }

    private fun staleWhileRefresh(
        templateRequestInput: TemplateRequestInput,
        additionalHeaders: Map<String, String>
    ): Flow<TemplateState> {
        return flow {
            emit(TemplateState.Loading)
            val cacheResponse = try {
                // Load the cached template first; if it came only from cache, refresh it from the network below.
                remoteTemplateDataSource.fetchTemplate(
                    fetchMode = TemplateFetchMode.CacheFirst,
                    templateId = templateRequestInput.templateId,
                    platformURL = templateRequestInput.egPlatformUrl,
                    additionalHeaders = additionalHeaders
                )
            } catch (throwable: Throwable) {
                // A thrown exception has no Response, so this emits either the fallback or a
                // GENERIC error carrying the throwable, and the flow then ends.
                emitFallbackOrError(
                    collector = this,
                    templateRequestInput = templateRequestInput,
                    throwable = throwable
                )
                return@flow
            }

            // A non-2xx cache-first response, such as a 404, becomes a NETWORK error with its code
            // and body unless a fallback template is set.
            if (!cacheResponse.isSuccessful) {
                emitFallbackOrError(
                    collector = this,
                    templateRequestInput = templateRequestInput,
                    response = cacheResponse
                )
                return@flow
            }

            val cachedTemplateResponse = cacheResponse.body()
            // A successful response with no body is handled like a thrown failure.
            if (cachedTemplateResponse == null) {
                emitFallbackOrError(
                    collector = this,
                    templateRequestInput = templateRequestInput,
                    throwable = IllegalStateException("Null Template Response")
                )
                return@flow
            }

            emit(TemplateState.Loaded(cachedTemplateResponse))

            // A response that reached the network at all, even a revalidated cache hit with both
            // parts set, already counts as fresh, so the flow ends here.
            if (!isCacheOnlyResponse(cacheResponse)) {
                return@flow
            }

            val freshResponse = try {
                remoteTemplateDataSource.fetchTemplate(
                    fetchMode = TemplateFetchMode.NetworkOnly,
                    templateId = templateRequestInput.templateId,
                    platformURL = templateRequestInput.egPlatformUrl,
                    additionalHeaders = additionalHeaders
                )
            } catch (ignored: Throwable) {
                // The cached template is already shown, so a failed refresh ends the flow without
                // an Error state.
                return@flow
            }

            val freshTemplateResponse = freshResponse.body()
            // The templates are compared by equals, so an unchanged, failed or empty refresh emits
            // nothing, and collectors see at most two Loaded states.
            if (
                freshResponse.isSuccessful &&
                freshTemplateResponse != null &&
                freshTemplateResponse != cachedTemplateResponse
            ) {
                emit(TemplateState.Loaded(freshTemplateResponse))
            }
        }
    }

    private suspend fun emitFallbackOrError(
        collector: FlowCollector<TemplateState>,
        templateRequestInput: TemplateRequestInput,
        response: Response<TemplateResponse>? = null,
        throwable: Throwable? = null
    ) {
        val fallbackPath = templateRequestInput.fallbackTemplate
        if (fallbackPath == null) {
            // Only a Response carries an HTTP status, so its presence decides between a NETWORK
            // and a GENERIC error.
            val errorState = when {
                response != null -> {
                    // Reading the error body can throw, so any failure there gives an empty
                    // message.
                    TemplateState.Error(
                        error = ErrorType.NETWORK,
                        message = runCatching { response.errorBody()?.string().orEmpty() }.getOrDefault(""),
                        code = response.code(),
                        statusMessage = response.message()
                    )
                }

                else -> {
                    TemplateState.Error(
                        error = ErrorType.GENERIC,
                        cause = throwable
                    )
                }
            }
            collector.emit(errorState)
        } else {
            // When a fallback is set, whatever state loadTemplate returns is emitted in place of
            // any error.
            collector.emit(staticTemplateDataSource.loadTemplate(fallbackPath))
        }
    }

    private fun isCacheOnlyResponse(response: Response<TemplateResponse>): Boolean {
        val rawResponse = response.raw()
        // OkHttp sets cacheResponse when the cache supplied data and networkResponse when a
        // request went out, so only the first one alone means the server was never asked.
        return rawResponse.cacheResponse() != null && rawResponse.networkResponse() == null
    }
}
