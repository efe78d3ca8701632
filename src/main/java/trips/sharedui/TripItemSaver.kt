/*
 * Sends save mutations through a MutationViewModel and turns each response into updates on a
 * TripScreenView. On success, each save method hides the loader and then shows a trip message
 * built from the result's tripData. Any other response goes to handleResult, which shows the
 * loader while loading and a generic failure banner on error. saveItem also reports telemetry: an
 * event when loading starts, a status with duration on success, and an error with duration on
 * failure. These calls share a start time that its callback captures.
 */
package trips.sharedui

import android.content.Context
import app.content.ContextInput
import app.content.EntityInput
import app.content.Status
import app.content.TripEntity
import app.content.TripItem
import app.graphql.Response
import app.telemetry.PackageTags
import app.telemetry.loading.reportEvent
import app.telemetry.loading.reportResultError
import app.telemetry.loading.reportStatus
import com.eg.zenlatro.trip.planner.common.R
import com.eg.calnovan.providers.TelemetryProvider
import mutations.SaveEntityMutation
import mutations.SaveItemMutation
import mutations.SaveItemsMutation
import model.ItemInput
import model.TripMessage
import fragments.Banner
import view.TripScreenView
import calnovan.viewmodel.MutationViewModel

class TripItemSaver(
    private val viewProvider: TripScreenView,
    private val context: ContextInput,
    private val viewModel: MutationViewModel,
    private val appContext: Context,
    private val telemetryProvider: TelemetryProvider,
    private val getLoadingDurationData: (startTime: Long?) -> Map<String, String> = { emptyMap() }
) {
    fun saveEntityItem(tripEntity: TripEntity, itemInput: EntityInput) {
        viewModel.mutate(SaveEntityMutation(context, tripEntity, itemInput)) { response ->
            if (response is Response.SuccessResponse) {
                viewProvider.displayLoader(false)
                // Fields are read with safe calls because tripData may be null, in which case the
                // message carries a null banner, status and actions.
                val data = (response.data as SaveEntityMutation.SaveEntityData).result.fragments.tripData

                viewProvider.displayMessage(
                    TripMessage(
                        data?.message?.banner,
                        data?.status,
                        data?.actions
                    )
                )
            }
            else {
                handleResult(response)
            }
        }
    }
    fun saveItem(itemInput: ItemInput) {
        val functionName = "LegacySaveItemToTripMutation"
        // The callback captures this value, so it persists across the loading and final responses
        // of one mutation. It stays null if no loading response arrived, and
        // getLoadingDurationData then receives null.
        var startTime: Long? = null
        viewModel.mutate(
            SaveItemMutation(
                context,
                itemInput.itemId,
                itemInput.attributes,
                itemInput.pageLocation
            )
        ) { response ->
            if (response is Response.SuccessResponse) {
                viewProvider.displayLoader(false)
                val data = (response.data as SaveItemMutation.SaveItemData).result.fragments.tripData

                viewProvider.displayMessage(
                    TripMessage(
                        data?.message?.banner,
                        data?.status,
                        data?.actions
                    )
                )
                // Duration tags are merged with package tags, and on a key collision the
                // PackageTags value wins because Map plus keeps right-hand values.
                reportStatus(telemetryProvider, functionName,
                    getLoadingDurationData(startTime) +
                            PackageTags.tags
                )
                // Cleared so a later response cannot reuse this start time.
                startTime = null
            } else if (response is Response.LoadingResponse) {
                startTime = System.currentTimeMillis()
                reportEvent(telemetryProvider, functionName, PackageTags.tags)
                // Also shows the loader through handleResult.
                handleResult(response)
            } else {
                // Any response that is neither success nor loading is cast to ErrorResponse here.
                reportResultError(telemetryProvider, functionName, response as Response.ErrorResponse,
                    getLoadingDurationData(startTime) + PackageTags.tags
                )
                startTime = null
                handleResult(response)
            }
        }
    }

    fun submitInputs(inputs: List<TripItem>) {
        viewModel.mutate(SaveItemsMutation(context, inputs)) {
            if (it is Response.SuccessResponse) {
                viewProvider.displayLoader(false)
                val data = (it.data as SaveItemsMutation.Data).result.fragments.tripData

                viewProvider.displayMessage(
                    TripMessage(
                        data?.message?.banner,
                        data?.status,
                        data?.actions
                    )
                )
            } else this.handleResult(it)
        }
    }

    // Success responses have no effect here, because each caller handles success itself before
    // calling this.
    fun handleResult(it: Response<*>) {
        if(it is Response.ErrorResponse) {

            // The banner text comes from the error_message string resource, and the other fields
            // are empty or null.
            val error = Banner(
                    "",
                    null,
                    appContext.getString(R.string.error_message),
                    null,
                    null
                )
            viewProvider.displayMessage(TripMessage(errorBanner = error, status = Status.FAIL))
        } else if (it is Response.LoadingResponse) viewProvider.displayLoader(true)
    }
}
