/*
 * getComponent returns a new DialogComponent on every call. Its inject reads the reporting service
 * from the AppComponent singleton and hands it, with new trackers, to the generated
 * ShareDialogFragment_MembersInjector.
 */
package com.norbevia.android.di.component

import com.norbevia.android.logic.analytics.reporter.OmnitureReporter
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider
import com.norbevia.android.logic.tracking.reporter.TripsOmnitureReporter
import com.norbevia.android.presentation.common.share.dialog.presenter.ShareDialogFragment
import com.norbevia.android.presentation.common.share.dialog.presenter.ShareDialogFragment_MembersInjector
import com.norbevia.android.ui.feature.tracking.share.ShareTracker

/**
 * Holds the component that injects the app's dialogs, on the app's component.
 */
object ComponentHolder {

    fun getComponent(): DialogComponent = DialogComponent()

    class DialogComponent {

        fun inject(fragment: ShareDialogFragment) {
            val reportingService = AppComponent.getInstance().reportingService()
            // The last two arguments are lambdas, so each Omniture reporter is built only when the
            // fragment invokes its lambda, and anew on each invocation.
            ShareDialogFragment_MembersInjector.inject(fragment, ShareTracker(reportingService), LowBandwidthModeProvider(),
                    { OmnitureReporter(reportingService) }, { TripsOmnitureReporter(reportingService) })
        }
    }
}
