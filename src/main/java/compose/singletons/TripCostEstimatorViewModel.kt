package compose.singletons

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import tripcostdata.DateRange
import tripcostdata.EstimateParams
import tripcostdata.EstimateResult
import tripcostdata.EstimatorFormState
import tripcostdata.TravelGuideRecommendationData

/**
 * The trip cost estimator's state: the estimator's data, the form's values, the estimate last
 * asked for, and whether the estimator or an estimate is loading.
 */
class TripCostEstimatorViewModel : ViewModel() {
    private val _recommendationData: MutableState<TravelGuideRecommendationData?> = mutableStateOf(null)
    val recommendationData: State<TravelGuideRecommendationData?> = _recommendationData

    private val _isLoading = mutableStateOf(true)
    val isLoading: State<Boolean> = _isLoading

    private val _isEstimateLoading = mutableStateOf(false)
    val isEstimateLoading: State<Boolean> = _isEstimateLoading

    private val _formState = mutableStateOf(EstimatorFormState())
    val formState: State<EstimatorFormState> = _formState

    private val _selectedEstimate = mutableStateOf(EstimateResult(EstimateParams()))
    val selectedEstimate: State<EstimateResult> = _selectedEstimate

    private val _sourcePickerRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** A tap on the source field asks the host, through this, to let the user pick the source place. */
    val sourcePickerRequests: SharedFlow<Unit> = _sourcePickerRequests

    /** Whether the estimator's links may open as app deep links of the program's own making. */
    var enableCustomGeneratedAppDeepLink: Boolean = false
        private set

    private var initialized = false

    /**
     * Takes the estimator's data (again each time new data, such as a new estimate, arrives). The
     * form is set up from the first data only: the steppers at their minimum, the places' names
     * from their fields; later data keeps what the user entered. New data ends an estimate's loading.
     */
    fun initialize(data: TravelGuideRecommendationData, enableCustomGeneratedAppDeepLink: Boolean) {
        this.enableCustomGeneratedAppDeepLink = enableCustomGeneratedAppDeepLink
        _recommendationData.value = data
        if (!initialized) {
            initialized = true
            _formState.value = EstimatorFormState(
                params = EstimateParams(
                    days = data.daysStepper?.min ?: 1,
                    travelers = data.travelersStepper?.min ?: 1,
                    rooms = data.roomsStepper?.min ?: 1,
                ),
                sourceName = data.sourceInput.field.value,
                destinationName = data.destinationInput.field.value,
            )
        }
        _isEstimateLoading.value = false
        _isLoading.value = false
    }

    /**
     * An estimate can be asked for when nothing is loading, a source place and dates are chosen,
     * and the form differs from the estimate last asked for.
     */
    fun shouldEnableEstimate(isLoading: Boolean, selectedEstimate: EstimateResult, formState: EstimatorFormState): Boolean =
        !isLoading &&
            !formState.params.sourceId.isNullOrEmpty() &&
            formState.params.dateRange != null &&
            selectedEstimate.params != formState.params

    fun onSourceInputClick() {
        _sourcePickerRequests.tryEmit(Unit)
    }

    /** The source place chosen (its id and name); an empty id clears the choice. */
    fun onSourceSelected(sourceId: String?, sourceName: String?) {
        val form = _formState.value
        _formState.value = form.copy(params = form.params.copy(sourceId = sourceId), sourceName = sourceName)
    }

    fun onDateRangeSelected(dateRange: DateRange) = updateParams { it.copy(dateRange = dateRange) }

    fun onDaysChanged(days: Int) = updateParams { it.copy(days = days) }

    fun onTravelersChanged(travelers: Int) = updateParams { it.copy(travelers = travelers) }

    fun onRoomsChanged(rooms: Int) = updateParams { it.copy(rooms = rooms) }

    /** Asks for an estimate of the form as it stands: it becomes the selected estimate, loading until new data arrives. */
    fun onEstimateRequested() {
        _selectedEstimate.value = EstimateResult(_formState.value.params)
        _isEstimateLoading.value = true
    }

    fun dismissResultFootnote() {
        _recommendationData.value = _recommendationData.value?.copy(resultFootnote = null)
    }

    private fun updateParams(change: (EstimateParams) -> EstimateParams) {
        val form = _formState.value
        _formState.value = form.copy(params = change(form.params))
    }
}
