/*
 * Builds tracking view models from four dependencies held by the factory, so each view model gets
 * the same instances.
 */
package app.tracking3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import l14.Tracking
import l14.ExperimentProvider
import l14.IxveLorTracker
import rt0.EgSignalProvider

class TrackingViewModelFactory(
    val tracking: Tracking,
    val egSignalProvider: EgSignalProvider,
    val experimentProvider: ExperimentProvider,
    val ixveLorTracker: IxveLorTracker,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The unchecked cast lets the call succeed for any `T`. Using the result as anything other
     * than a `TrackingViewModel` fails at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Always builds a TrackingViewModel whatever modelClass asks for; the constructor takes
        // ixveLorTracker before experimentProvider.
        val returnClass = TrackingViewModel(tracking, egSignalProvider, ixveLorTracker, experimentProvider)

        return returnClass as T
    }
}
