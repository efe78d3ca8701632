/*
 * Parses prefetched template data off the main thread and publishes it as two state flows, one for
 * the component's display mode and one for the typed query response. processTemplateResponse skips
 * configs equal to the last one, then launches a job that holds a mutex for its whole run. A job
 * started before a newer call returns without publishing. Inside the job, the job rebuilds the
 * alias reader from the config's JSON and the query's compiled selections, and the delegate
 * adapter parses from that reader. A missing payload or a parse exception switches the component
 * to the fallback state instead.
 */
package com.ixrezo.productdetails.template.viewmodel

import androidx.lifecycle.ViewModel
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import com.ixrezo.productdetails.template.adapter.AliasResponseReader
import com.ixrezo.utils.toJsonString
import graphql.Response
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okio.Buffer
import java.util.concurrent.atomic.AtomicInteger

/**
 * R is the typed query data published on success; the dispatcher only picks the thread that
 * parsing jobs run on.
 */
class ProductTemplateComponentWrapperViewModel<R: Query.Data>(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    /**
     * Jobs run in this scope, not in viewModelScope, so onCleared has to cancel them itself.
     */
    private val ioScope = CoroutineScope(dispatcher)
    /**
     * Assigned before parsing starts, so an equal config passed again is ignored even when its
     * earlier parse fell back.
     */
    var previousTemplateConfig: Map<String, Any?>? = null

    /**
     * Replaced on every data-bearing job and read only inside the mutex, so concurrent jobs never
     * share a reader.
     */
    private lateinit var aliasResponseReader: AliasResponseReader
    private val parseMutex = Mutex()
    /**
     * Each call takes the next number, and a job publishes only if its number is still the latest
     * when it gets the lock.
     */
    private val latestRequest = AtomicInteger(0)

    sealed class ProductComponentTemplateState {
        data object PrefetchedData : ProductComponentTemplateState()
        data object Fallback : ProductComponentTemplateState()

        data class NoData(val message: String) : ProductComponentTemplateState()
    }

    /**
     * Starts in PrefetchedData, before any config has been processed.
     */
    private val _templateComponentState = MutableStateFlow<ProductComponentTemplateState>(ProductComponentTemplateState.PrefetchedData)
    val templateComponentState: StateFlow<ProductComponentTemplateState> = _templateComponentState

    /**
     * Starts as a loading response with no data until the first job publishes.
     */
    private val _templateComponentDataState = MutableStateFlow<Response<R>>(Response.LoadingResponse(null))
    val templateComponentDataState: StateFlow<Response<R>> = _templateComponentDataState

    internal fun <T> processTemplateResponse(
        templateConfig: Map<String, Any?>,
        selections: List<CompiledSelection>,
        delegate: Adapter<T>,
        dataMapper: (T) -> R,
    ) {
        // Only update if the config actually changed to avoid unnecessary re-processing
        if (templateConfig == previousTemplateConfig) { return }

        previousTemplateConfig = templateConfig

        // Extract both data and error from template config
        // prefetchedData is either a JSON string or an object that gets serialized to JSON
        val rawData = templateConfig["prefetchedData"]
        // prefetchError may be a Map with a "message" key
        val rawError = templateConfig["prefetchError"]

        // Runs on the injected dispatcher, so both state flows update asynchronously after this
        // call returns. Jobs run one at a time, and a job superseded by a newer config publishes nothing.
        val request = latestRequest.incrementAndGet()
        ioScope.launch { parseMutex.withLock {
            // Example: call A gets request 1 and call B gets 2. If A's job reaches the lock after
            // B incremented, it sees 1 != 2 and returns. A job already past this check still
            // publishes, and B's result then overwrites it.
            if (request != latestRequest.get()) return@withLock
            when {
                rawData == null -> {
                    if (rawError == null) {
                        // Neither data nor error present is treated as a failure, not as an empty
                        // result.
                        initiateFallback(Exception("Prefetched Error and Data both are null"))
                    } else {
                        val errorMap = rawError as? Map<String, Any?>
                        val errorMessage = errorMap?.getOrDefault("message", "").toString()
                        // Only the mode flow changes here, so the data flow keeps whatever it last
                        // held.
                        _templateComponentState.value = ProductComponentTemplateState.NoData(errorMessage)
                    }
                }
                else -> {
                    // Determine data type and extract JSON string
                    val dataString = when (rawData) {
                        // String - use directly as JSON
                        is String -> rawData
                        else -> rawData.toJsonString()
                    }

                    // Alias mappings are rebuilt from the selections on every job, so they always
                    // match the current query shape.
                    val aliasMap = collectAliasMap(selections)
                    setupAliasReader(dataString, aliasMap)

                    try {
                        // The mode is set before parsing, so a throw inside fromJson or dataMapper
                        // replaces it with Fallback in the catch below.
                        _templateComponentState.value = ProductComponentTemplateState.PrefetchedData
                        _templateComponentDataState.value = Response.SuccessResponse (
                            dataMapper(delegate.fromJson(aliasResponseReader, CustomScalarAdapters.Empty)),
                            extensions = emptyMap(),
                        )
                    } catch (e: Exception) {
                        initiateFallback(e)
                    }
                }
            }
        } }
    }

    /**
     * Publishes the error response before switching the mode to Fallback.
     */
    private fun initiateFallback(e: Throwable) {
        _templateComponentDataState.value = Response.ErrorResponse(
            data = null,
            error = e,
            extensions = emptyMap(),
        )
        _templateComponentState.value = ProductComponentTemplateState.Fallback
    }

    private fun setupAliasReader(templateResult: String, aliasMap: Map<String?, Map<String, String>>) {
        // The reader works from an in-memory UTF-8 copy of the JSON string.
        val buffer = Buffer().writeUtf8(templateResult)
        val jsonReader = BufferedSourceJsonReader(buffer)
        aliasResponseReader = AliasResponseReader(jsonReader, aliasMap)
    }

    /**
     * Walks the selection tree depth-first and groups aliased fields by their enclosing type name,
     * with parentFieldName as the top-level key (null by default).
     */
    internal fun collectAliasMap(selections: List<CompiledSelection>, parentFieldName: String? = null): Map<String?, Map<String, String>> {
        val result = mutableMapOf<String?, Map<String, String>>()

        fun collect(fieldSelections: List<CompiledSelection>, currentType: String?) {
            fieldSelections.forEach { selection ->
                when (selection) {
                    is CompiledField -> {
                        selection.alias?.let {
                            // Copies the type's entry before adding to it, and a repeated response
                            // name under the same type overwrites the earlier alias.
                            val typeMap = result.getOrPut(currentType) { mutableMapOf() }.toMutableMap()
                            typeMap[selection.responseName] = it
                            result[currentType] = typeMap
                        }
                        // The field's own unwrapped type becomes the key for the aliases found in
                        // its sub-selections.
                        val nextType = selection.type.rawType().name
                        if (selection.selections.isNotEmpty()) {
                            collect(selection.selections, nextType)
                        }
                    }
                    is CompiledFragment -> {
                        if (selection.selections.isNotEmpty()) {
                            // Fragment contents are keyed by the fragment's type condition rather
                            // than by the enclosing field's type.
                            collect(selection.selections, selection.typeCondition) // Fragment on Type
                        }
                    }
                }
            }
        }

        collect(selections, parentFieldName)
        return result
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancelling stops any job that is running or waiting on the mutex, so nothing publishes
        // after the ViewModel is cleared.
        ioScope.cancel()
    }
}
