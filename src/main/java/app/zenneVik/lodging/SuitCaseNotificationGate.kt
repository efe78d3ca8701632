/*
 * Enables the notification only when the caller's toggle is true and the experiment does not
 * resolve to control; it also holds an inline fixed style.
 */
package app.zenneVik.lodging

import experiments.ExperimentKey
import experiments.ExperimentProvider
import styling.Emphasis
import styling.Layout
import styling.LayoutMode
import styling.StyleConfiguration

object SuitCaseNotificationGate {
    val defaultStyle = StyleConfiguration.Custom(Layout.Fixed(LayoutMode.INLINE), Emphasis.Default)

    /**
     * When toggleState is false, && skips resolveExperimentAndLog entirely.
     */
    fun isSuitCaseNotificationEnabled(
        toggleState: Boolean,
        experimentProvider: ExperimentProvider,
    ): Boolean = toggleState &&
        !experimentProvider
            .resolveExperimentAndLog(ExperimentKey.TRIPS_SUIT_CASE_NOTIFICATION_ANDROID.id)
            .isControl
}
