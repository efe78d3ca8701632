/*
 * Stores what an identity screen's flow hands in and tracks the screen's view and start state. The
 * setters store the flow's shared state, initial data and navigation, onAction marks the view
 * created on ViewCreated, and onStart and onStop switch started. onDestroy clears started, the
 * shared state and the navigation, but leaves initialData and viewCreated as they were.
 */
package com.eg.universal_login.ui.screen

import actions.IdentityAction
import analytics.AnalyticsProvider
import analytics.ClickStreamAnalyticsProvider
import com.eg.calnovan.providers.TelemetryProvider
import navigation.NavigationViewModel
import networking.NetworkingModule
import providers.PerformanceTrackerProvider
import providers.TrustWidgetProvider
import recaptcha.ReCaptchaClient
import resources.ResourceHelper
import social.SocialModule

/**
 * An identity (sign-in) screen's view model, with the flow's modules and the host's providers. It
 * keeps what the flow gives it; once destroyed it lets go of the flow's state and navigation.
 */
class IdentityViewModelImpl(
    val socialModule: SocialModule,
    val networkingModule: NetworkingModule,
    val analyticsProvider: AnalyticsProvider?,
    val resourceHelper: ResourceHelper,
    val clickStreamProvider: ClickStreamAnalyticsProvider?,
    val telemetryProvider: TelemetryProvider?,
    val trustWidgetProvider: TrustWidgetProvider?,
    val reCaptchaClient: ReCaptchaClient,
    val performanceTrackerProvider: PerformanceTrackerProvider?,
) : IdentityViewModel {
    /**
     * Null until setSharedState and again after onDestroy; the field holds the flow's own map by
     * reference, not a copy.
     */
    private var sharedState: MutableMap<String, Any?>? = null
    private var initialData: Map<String, Any?> = emptyMap()
    private var navigationViewModel: NavigationViewModel? = null
    private var viewCreated = false
    private var started = false

    override fun onAction(action: IdentityAction) {
        when (action) {
            IdentityAction.ViewCreated -> viewCreated = true
        }
    }

    override fun onStart() {
        started = true
    }

    override fun onStop() {
        started = false
    }

    /**
     * After this, the view model no longer holds the flow's shared map or its navigation once its
     * screen is gone.
     */
    override fun onDestroy() {
        started = false
        sharedState = null
        navigationViewModel = null
    }

    override fun setSharedState(sharedState: MutableMap<String, Any?>) {
        this.sharedState = sharedState
    }

    override fun setInitialData(initialData: Map<String, Any?>) {
        this.initialData = initialData
    }

    override fun setNavigationViewModel(navigationViewModel: NavigationViewModel) {
        this.navigationViewModel = navigationViewModel
    }
}
