/*
 * Holds the search results page's objects for one activity and wires them into the page and its
 * aspects. The constructor builds one filter state, one view model searching through a SearchApi
 * over a RemoteService, and a key filter model that shares that state and view model. The inject
 * overloads set fields on the activity and on each aspect from the AppComponent's MVT
 * configuration and reporting service, and three lazily made reporters are shared between aspects.
 * createCard builds list cards over the view model's search model, and release hands on to the
 * view model's release.
 */
package com.norbevia.android.di.component.srp

import com.norbevia.android.aspect.pricing.AllInPricingOmnitureAspect
import com.norbevia.android.aspect.srp.SRPLargePartySearchAspect
import com.norbevia.android.aspect.srp.SRPMapAspect
import com.norbevia.android.aspect.srp.SRPPropertyOwnerInformationAspect
import com.norbevia.android.aspect.srp.SearchResultPageDealAppearanceReportAspect
import com.norbevia.android.aspect.srp.SearchResultPageFilterAspect
import com.norbevia.android.aspect.srp.SearchResultPageHaitpAspect
import com.norbevia.android.aspect.srp.SearchResultPageHaitpAspect_MembersInjector
import com.norbevia.android.aspect.srp.SearchResultPageOmnitureAspect
import com.norbevia.android.aspect.srp.SearchResultPageOmnitureAspect_MembersInjector
import com.norbevia.android.aspect.srp.SearchResultPageShortlistAspect
import com.norbevia.android.aspect.srp.SearchResultPageShortlistAspect_MembersInjector
import com.norbevia.android.aspect.srp.StrikethroughPriceToolTipAspect
import com.norbevia.android.di.component.AppComponent
import com.norbevia.android.logic.feature.tooltip.strikethrough.price.StrikethroughPriceToolTip
import com.norbevia.android.kes.KesOnAppTracker
import com.norbevia.android.logic.aspect.SearchResultPageSpeedTrackingAspect
import com.norbevia.android.logic.aspect.SearchResultPageSpeedTrackingAspect_MembersInjector
import com.norbevia.android.logic.haitp.image.reporting.ImageTrackingReporter
import com.norbevia.android.logic.mvt.feature.LargePartySearch
import com.norbevia.android.logic.mvt.feature.value.model.ImageLazyLoadingSetting
import com.norbevia.android.logic.mvt.feature.value.model.MvtConfigValueCache
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus
import com.norbevia.android.logic.mvt.feature.heroimage.algorithm.HeroImageAlgorithmProvider
import com.norbevia.android.logic.mvt.feature.srp.config.SortOrderDisclaimerConfig
import com.norbevia.android.logic.omniture.OmnitureReporter
import com.norbevia.android.logic.omniture.reporter.SearchOmnitureReporter
import com.norbevia.android.logic.omniture.reporter.SrpOmnitureReporter
import com.norbevia.android.logic.omniture.reporter.TripPlannerOmnitureReporter
import com.norbevia.android.logic.omniture.reporter.srp.SearchResultPageOmnitureManager
import com.norbevia.android.logic.omniture.reporter.srp.SortOrderDisclaimerOmnitureReporter
import com.norbevia.android.logic.omniture.reporter.vrbo.VrboOmnitureReporter
import com.norbevia.android.logic.preferences.PreferenceService
import com.norbevia.android.logic.reporting.omniture.PropertyOwnerOmnitureReporter
import com.norbevia.android.logic.reporting.omniture.TooltipOmnitureReporter
import com.norbevia.android.logic.reporting.omniture.srp.SearchResultOmnitureReporter
import com.norbevia.android.logic.api.search.SearchApi
import com.norbevia.android.logic.remote.RemoteService
import com.norbevia.android.presentation.search.result.model.SRPKeyFilterModel
import com.norbevia.android.presentation.search.result.model.SRPKeyFilterModelImpl
import com.norbevia.android.presentation.search.result.model.SRPKeyFilterTagController
import com.norbevia.android.presentation.search.result.model.SRPKeyFilterTagProvider
import com.norbevia.android.presentation.search.result.router.SearchResultPageActivity
import com.norbevia.android.presentation.search.result.router.SearchResultPageHandler
import com.norbevia.android.presentation.search.result.router.SearchResultPageRouter
import com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel
import com.norbevia.android.ui.card.context.CardContext
import com.norbevia.android.ui.search.result.page.SearchResultPageViewModel
import com.norbevia.android.ui.search.result.page.StartupFragment
import com.norbevia.android.ui.search.result.tracking.SearchResultTracker
import core.android.app.logic.search.filter.state.SearchFilterState
import core.android.app.logic.shortlist.data.ShortlistRepository

/**
 * The search results page's objects: its view model (searching the hotel search server), router,
 * handler, page tracker, starting tab, result cards and key filters, and what its aspects report
 * through.
 */
class SrpComponent private constructor(activity: SearchResultPageActivity) {

    /**
     * Resolved once from the activity; every injection below reads the MVT configuration or the
     * reporting service through it.
     */
    private val appComponent = AppComponent.AppComponentHelper.get(activity)

    /**
     * Public and shared: the key filter model and every card from createCard report through this
     * one tracker.
     */
    val tracker = SearchResultTracker(appComponent.reportingService())

    val startupFragment = StartupFragment()

    /**
     * One filter state object is given to the view model, the key filter model and its tag
     * controller.
     */
    private val filterState = SearchFilterState()

    /**
     * Receives this component itself, together with a new SearchApi whose RemoteService is built
     * on the application context rather than on the activity.
     */
    private val viewModel = SearchResultPageViewModel(this, SearchApi(RemoteService(activity.applicationContext)), filterState)

    /** The key filters over the view model's listing responses, for as long as the page lives. */
    val keyFilterModel: SRPKeyFilterModel = SRPKeyFilterModelImpl(filterState, viewModel, SRPKeyFilterTagProvider(), tracker,
        SRPKeyFilterTagController(filterState), ShortlistRepository(), activity)

    /**
     * The router and handler are new on each call, but the view model is the component's single
     * instance, so injecting again keeps the same search.
     */
    fun inject(activity: SearchResultPageActivity) {
        activity.viewModel = viewModel
        activity.router = SearchResultPageRouter(activity)
        activity.handler = SearchResultPageHandler(activity, viewModel)
        activity.mvtConfig = appComponent.mvtConfig()
        activity.kesOnAppTracker = KesOnAppTracker(appComponent.mvtConfig())
    }

    fun inject(aspect: AllInPricingOmnitureAspect) {
        aspect.setReportingService(appComponent.reportingService())
    }

    /**
     * A getter, not a stored value: each read asks the app component again, and each reporter uses
     * the value it got when it was built.
     */
    private val reportingService get() = appComponent.reportingService()

    /**
     * Created on first use and then reused: the filter, deal appearance and omniture aspects all
     * get this same instance.
     */
    private val searchResultOmnitureReporter by lazy { SearchResultOmnitureReporter(reportingService) }

    /**
     * Shared by the map aspect and the omniture aspect.
     */
    private val srpOmnitureReporter by lazy { SrpOmnitureReporter(reportingService) }

    /**
     * Shared by the map aspect and the omniture aspect.
     */
    private val vrboOmnitureReporter by lazy { VrboOmnitureReporter(reportingService) }

    /**
     * This overload takes the logic package's speed tracking aspect and uses its generated
     * injector.
     */
    fun inject(aspect: SearchResultPageSpeedTrackingAspect) {
        SearchResultPageSpeedTrackingAspect_MembersInjector.injectSpeedTrackingReporter(aspect, appComponent.speedTrackingReporter())
    }

    /**
     * A second aspect with the same simple name, from the aspect.srp package, is set through its
     * property; both get the app component's speed tracking reporter.
     */
    fun inject(aspect: com.norbevia.android.aspect.srp.SearchResultPageSpeedTrackingAspect) {
        aspect.speedTrackingReporter = appComponent.speedTrackingReporter()
    }

    fun injectFilterAspect(aspect: SearchResultPageFilterAspect) {
        aspect.mvtConfig = appComponent.mvtConfig()
        aspect.reporter = searchResultOmnitureReporter
    }

    fun injectMapAspect(aspect: SRPMapAspect) {
        aspect.mvtConfig = appComponent.mvtConfig()
        aspect.omnitureReporter = srpOmnitureReporter
        aspect.vrboReporter = vrboOmnitureReporter
    }

    fun injectDealAppearanceAspect(aspect: SearchResultPageDealAppearanceReportAspect) {
        aspect.mvtConfig = appComponent.mvtConfig()
        aspect.omnitureReporter = searchResultOmnitureReporter
    }

    /**
     * Unlike the lazy reporters, each call builds a new ImageTrackingReporter.
     */
    fun inject(aspect: SearchResultPageHaitpAspect) {
        SearchResultPageHaitpAspect_MembersInjector.injectImageTrackingReporter(aspect, ImageTrackingReporter(reportingService))
    }

    /**
     * Each call builds a new tooltip helper and reporter; the two are not shared with other
     * aspects.
     */
    fun inject(aspect: StrikethroughPriceToolTipAspect) {
        aspect.strikethroughPriceToolTip = StrikethroughPriceToolTip(appComponent.mvtConfig())
        aspect.omnitureReporter = TooltipOmnitureReporter(reportingService)
    }

    fun inject(aspect: SearchResultPageShortlistAspect) {
        SearchResultPageShortlistAspect_MembersInjector.injectReporters(aspect, TripPlannerOmnitureReporter(reportingService),
            OmnitureReporter(reportingService))
    }

    fun inject(aspect: SearchResultPageOmnitureAspect) {
        // The MVT configuration is read once here and passed both to the aspect and to the hero
        // image and sort order disclaimer helpers, so all of them get the same object within this
        // injection. The argument order must match the generated injector's parameters.
        val mvtConfig = appComponent.mvtConfig()
        SearchResultPageOmnitureAspect_MembersInjector.injectMembers(aspect, srpOmnitureReporter, searchResultOmnitureReporter,
            HeroImageAlgorithmProvider(mvtConfig), SearchResultPageOmnitureManager(reportingService), mvtConfig, vrboOmnitureReporter,
            SortOrderDisclaimerConfig(mvtConfig), SortOrderDisclaimerOmnitureReporter(reportingService))
    }

    fun injectSrpPropertyOwnerInformationAspect(aspect: SRPPropertyOwnerInformationAspect) {
        aspect.mvtConfig = appComponent.mvtConfig()
        aspect.omnitureReporter = PropertyOwnerOmnitureReporter(reportingService)
    }

    fun injectSrpLargePartySearchAspect(aspect: SRPLargePartySearchAspect) {
        aspect.largePartySearch = LargePartySearch(appComponent.mvtConfig())
        aspect.omnitureReporter = SearchOmnitureReporter(reportingService)
        // Taken from PreferenceService.getInstance, not from the app component.
        aspect.preferenceService = PreferenceService.getInstance()
    }

    /**
     * A new card of the results list, for the page's search; it reports through the page's tracker.
     */
    fun createCard(router: SearchResultPageRouter): SearchResultCardViewModel {
        // Each card gets its own network status on the router's context, a new MvtConfigValueCache
        // and LargePartySearch, an ImageLazyLoadingSetting built with false, and
        // CardContext.SRP_LIST. The search model, router and tracker are the shared ones.
        val mvtConfig = appComponent.mvtConfig()
        return SearchResultCardViewModel(viewModel.searchModel, router, tracker, mvtConfig, DeviceNetworkConnectionStatus(router.context),
            MvtConfigValueCache(mvtConfig), CardContext.SRP_LIST, ImageLazyLoadingSetting(false), LargePartySearch(mvtConfig))
    }

    /**
     * Drops the page's running search.
     */
    fun release() {
        // Only the view model is released here; the tracker, the startup fragment and the key
        // filter model stay referenced by the component.
        viewModel.release()
    }

    companion object {
        /**
         * The only way to build the component, because the constructor is private; each call
         * yields a new set of page objects.
         */
        fun create(activity: SearchResultPageActivity) = SrpComponent(activity)
    }
}
