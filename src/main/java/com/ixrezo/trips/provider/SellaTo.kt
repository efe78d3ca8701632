/*
 * SellaTo.TemplateProviders wraps caller content in a fixed chain of wrappers and composition
 * locals, so the content composes with the injected evaluator, navigators, logger, location and
 * device providers, block map and survey reachable through locals. Control moves inward through
 * ContentWrapper, the SharedUI locals, block input, build config, loading state, error boundary
 * and scroll state, then an inner provider that binds the dependencies, and finally
 * ProvideTripsTemplate. The remembered object is the only value kept across recompositions; every
 * other provided value is rebuilt from the parameters when its block recomposes.
 */
package com.ixrezo.trips.provider

import androidx.compose.material.r9_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ixrezo.bookings.androidcommon.location.LocationProvider
import com.ixrezo.bookings.androidcommon.utils.DeviceInfoProvider
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.tripmanagement.common.navigation.TripManagementNavigator
import com.ixrezo.trips.common.navigation.NavigatorImpl
import com.ixrezo.trips.common.navigation.TripsNavigator
import com.ixrezo.trips.duetSurvey.TripsQualtricsSurveyImpl
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateBlocks
import hs3.TripManagementNavigation
import hu3.NavigatorLocal
import ku3.AncillaryRequest
import ku3.CardModel
import ku3.DataStore
import ku3.QueryConfig
import ku3.TripViewModel
import wrapper.ContentWrapper
import sharedui.SharedUI

/**
 * Holds no state; all work happens in its single composable.
 */
object SellaTo {

    /**
     * Defaults are isEnabled false, the shared TripsTemplateBlocks.blockMap, and a no-op logger;
     * isEnabled goes to both navigators built below.
     */
    @Composable
    fun TemplateProviders(
        inputs: List<Any>,
        evaluator: TnLEvaluator,
        tripsNavigator: TripsNavigator,
        locationProvider: LocationProvider,
        deviceInfoProvider: DeviceInfoProvider,
        isEnabled: Boolean = false,
        tripsQualtricsSurveyImpl: TripsQualtricsSurveyImpl,
        blockMap: Map<TripsTemplateBlockType, TripsTemplateBlock> = TripsTemplateBlocks.blockMap,
        logger: SystemEventLogger = NoOpSystemEventLogger,
        content: @Composable () -> Unit
    ) {

        // remember keeps one instance across recompositions, so the DataStore provided below
        // always wraps the same object; without it, each recomposition would hand content a fresh
        // instance.
        val mDataStore = remember { r9_2() }

        ContentWrapper {
            SharedUI.provideCompositionLocals {
                // Providing the evaluator this far out lets anything composed inside, including
                // the wrappers below, read it before the inner provider runs.
                CompositionLocalProvider(
                    LocalTripsTemplateTnlProvider provides TripsTemplateTnLProvider(evaluator = evaluator),
                ) {
                    ProvideTripsTemplateBlockInput(inputs) {
                        ProvideTripsBuildConfig {
                            TripsTemplateLoadingState {
                                TripsTemplateErrorBoundary {
                                    ProvideTripsTemplateScrollState {
                                        // These keys are read inside every wrapper and then used
                                        // as the left side of the provides pairs below, so the
                                        // navigators built from tripsNavigator bind to whichever
                                        // locals these calls return.
                                        val mNavigator = NavigatorLocal.localNavigator()
                                        val context = LocalContext.current
                                        val mNavigation = TripManagementNavigation.localTripManagementNavigator()
                                        val context1 = LocalContext.current
                                        // Each value here is constructed anew when this block
                                        // recomposes, except the DataStore's remembered argument,
                                        // and applies only to the content inside this provider.
                                        CompositionLocalProvider(
                                            LocalTripsTemplateTnlProvider provides TripsTemplateTnLProvider(evaluator = evaluator),
                                            LocalTripsSystemEventLogger provides logger,
                                            TripViewModel.localDataStore() provides DataStore(mDataStore),
                                            LocalTripsTemplateBlockProvider provides TripsTemplateBlockProvider(blockMap),
                                            mNavigator provides NavigatorImpl(tripsNavigator, context = context, isEnabled = isEnabled),
                                            mNavigation provides TripManagementNavigator(
                                                tripManagementNavigator = tripsNavigator,
                                                context = context1,
                                                isEnabled = isEnabled
                                            ),
                                            QueryConfig.localSurvey() provides tripsQualtricsSurveyImpl,
                                            CardModel.localAncillaryRequest() provides AncillaryRequest(),
                                            LocalTripsLocationProvider provides TripsLocationProvider(locationProvider),
                                            LocalTripsDeviceInfoProvider provides TripsDeviceInfoProvider(deviceInfoProvider)
                                        ) {
                                            // The caller's content composes last, inside every
                                            // wrapper and local above.
                                            ProvideTripsTemplate(content = content)
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
