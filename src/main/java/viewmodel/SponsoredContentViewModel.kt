package viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.providers.SharedProviders
import beacon.BeaconType
import experimentation.Variant
import experiments.ExperimentProvider
import tracking.Tracking

/**
 * The sponsored content's view model: whether an experiment is on (its first variant), and the
 * ad beacons, each sent as a tracking event named by its URL with the beacon kind as event type.
 */
class SponsoredContentViewModel(
    private val tracking: Tracking,
    private val experimentProvider: ExperimentProvider,
) : ViewModel() {

    fun isExperimentEnabled(id: String): Boolean =
        experimentProvider.resolveExperimentAndLog(id).bucketValue == Variant.VARIANT1

    /** Sends each beacon of the list; an empty one is skipped. */
    fun trackBeacons(type: BeaconType, beacons: List<String>) {
        beacons.forEach { trackBeacon(type, it) }
    }

    /** Sends one beacon; an empty one (an ad without it) is skipped. */
    fun trackBeacon(type: BeaconType, beacon: String) {
        if (beacon.isEmpty()) return
        tracking.trackEvent(beacon, PAGE_NAME, type.name)
    }

    companion object {
        private const val PAGE_NAME = "Sponsored Content"

        /** The view model of the current ViewModelStore, built on the composition's providers. */
        @Composable
        fun obtain(): SponsoredContentViewModel {
            val tracking = SharedProviders.trackingProvider.current.tracking
            val experimentProvider = SharedProviders.experimentProvider.current
            return viewModel(factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    SponsoredContentViewModel(tracking, experimentProvider) as T
            })
        }
    }
}
