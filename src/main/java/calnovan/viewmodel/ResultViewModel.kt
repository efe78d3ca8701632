package calnovan.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.Response2
import app.graphql.EGError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel class for posting results and managing their state.
 *
 * @param T The type of the result data.
 */
class ResultViewModel<T, S> : ViewModel() {

    /**
     * Starts as loading with no data. Only the latest value is kept, and an equal value replacing
     * it is not re-emitted.
     */
    val stateFlow = MutableStateFlow<Response2<T>>(
        Response2.LoadingResponse(null)
    )
    var composeState: MutableState<S?> = mutableStateOf(null)

    /**
     * Posts a result along with additional metadata.
     *
     * @param data The result data.
     * @param throwable An optional exception.
     * @param errors An optional list of errors.
     * @param inputParams Additional input parameters posted with the result.
     */
    @Deprecated("")
    fun postResult(
        data: T?,
        throwable: Throwable? = null,
        errors: List<EGError>? = null,
        inputParams: Map<String, Any?> = emptyMap()
    ) {
        // Same as postResultWithExtensions with no extensions.
        postResultWithExtensions(data, throwable, errors, inputParams, emptyMap())
    }

    fun postResultWithExtensions(
        data: T?,
        throwable: Throwable? = null,
        errors: List<EGError>? = null,
        inputParams: Map<String, Any?> = emptyMap(),
        extensions: Map<String, Any?> = emptyMap()
    ) {
        // Runs asynchronously, so stateFlow has not changed when this returns, and nothing is
        // posted after the view model is cleared.
        viewModelScope.launch {
            // Any error input makes an error response. An empty errors list still counts: data = x
            // with errors = emptyList() posts ErrorResponse.
            if (data != null && throwable == null && errors == null) {
                stateFlow.emit(
                    Response2.SuccessResponse(
                        data,
                        inputParams = inputParams,
                        extensions = extensions
                    )
                )
            } else {
                stateFlow.emit(
                    Response2.ErrorResponse(
                        data,
                        throwable ?: Exception("unknown"),
                        errors,
                        inputParams,
                        extensions
                    )
                )
            }
        }
    }

    /**
     * Emits the response unchanged, asynchronously in viewModelScope.
     */
    fun publishResult(result: Response2<T>) {
        viewModelScope.launch {
            stateFlow.emit(result)
        }
    }
}
