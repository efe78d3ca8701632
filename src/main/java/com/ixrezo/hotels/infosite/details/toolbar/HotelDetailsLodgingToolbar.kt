/*
 * Builds the lodging details toolbar in Compose inside the given ComposeView and lets the screen
 * drive it through two state flows. toolbarState holds the title, type and navigation icon, and
 * favoriteIconState holds which share and favourite actions show; createToolbar collects both. The
 * public methods change those flows, and they are the only way callers change what is drawn.
 * Assigning viewmodel subscribes to its title and favourite streams and feeds them into the same
 * state. The composables read viewmodel, so it must be assigned before the view first composes,
 * and onDestroy releases references and subscriptions at the end.
 */
package com.ixrezo.hotels.infosite.details.toolbar

import affiliatesrequest.AffiliatesRequestStore
import affiliatesrequest.ExtensionsBuilder
import affiliatesrequest.RequestExtensions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import apitypes.AffiliateTokenInput
import app.content.ContextInput2
import apitypes.CreatorToolboxContextInput
import apitypes.CreatorToolboxInput
import apitypes.CreatorToolboxStateInput
import app.content.DateInput
import app.content.DateRangeInput
import app.content.HotelConfig
import apitypes.SocialShareVariant
import com.apollographql.apollo3.api.Optional
import com.ixrezo.bookings.androidcommon.trips.TripsFavouriteIcon
import com.ixrezo.bookings.androidcommon.utils.findActivity
import com.ixrezo.bookings.extensions.addTo
import com.ixrezo.bookings.extensions.observeEvent
import com.ixrezo.hotels.infosite.details.BaseHotelDetailViewModel
import com.ixrezo.hotels.infosite.details.duetSurvey.ToolbarDuetSurveyImpl
import com.ixrezo.util.NotNullObservableProperty
import com.renvarix.egds.tokens.SizeTokens
import contextutils.toActivity
import creatortoolbox.CreatorToolbox
import creatortoolbox.CreatorToolboxConfig
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import pricealerts.PriceAlertBellButton
import sharebutton.TextSize
import sharecomponents.ShareComponentProvider
import sharedata.ShareData
import sharedata.toShareInput
import sharedui.LocalSharedUIProvider
import sharedui.rememberContextInput
import socialshare.ShareConfig
import app.socialshare.GalleLin
import surveyprovider.LocalDuetSurvey
import themes.ToolbarTheme
import toolbarmodel.ElevationType
import toolbarmodel.NavigationType
import toolbarmodel.ToolbarType
import trackingutils.trackEvent
import tripsdata.TripsViewData
import uicolors.LocalToolbarColors

/**
 * Owns the toolbar state and renders it; the nullable context and composeView are cleared in
 * onDestroy, so every later use of context goes through a null check.
 */
class HotelDetailsLodgingToolbar(
    var context: Context?,
    var composeView: ComposeView? = null,
    var toolbarDuetSurveyImpl: ToolbarDuetSurveyImpl,
    var baseHotelDetailViewModel: BaseHotelDetailViewModel
) {
    /**
     * Collects the Rx subscriptions made in the viewmodel setter so onDestroy can dispose all of
     * them in one call.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Relays the favourite icon's loading callbacks; a PublishSubject does not replay, so a
     * subscriber only sees values sent after it subscribes.
     */
    var showLoaderSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Relays the favourite icon's snackbar requests to whoever subscribes, with the same no-replay
     * behaviour as the loader subject.
     */
    var showSnackBarSubject: PublishSubject<TripsViewData> = PublishSubject.create()

    /**
     * Starts as a STANDARD toolbar with the back-icon description; the description is null if no
     * context was given.
     */
    val toolbarState = MutableStateFlow(
        LodgingToolbarData(
            type = ToolbarType.STANDARD,
            contentDescription = context?.getString(com.ixrezo.android.design.R.string.toolbar_nav_icon_cont_desc)
        )
    )
    /**
     * All flags start false, so neither share nor favourite shows until addShareButtonToToolbar
     * emits a new value.
     */
    val favoriteIconState = MutableStateFlow(
        LodgingToolbarComponentsVisibility(
            favoriteIconVisible = false,
            shareIconVisible = false,
            isPackage = false
        )
    )
    /**
     * Inflated once at construction and reused across recompositions; it is nullable so onDestroy
     * can drop it, after which the favourite callbacks skip it.
     */
    var tripsFavouriteIcon: TripsFavouriteIcon? =
        LayoutInflater.from(context)
            .inflate(com.ixrezo.bookings.androidcommon.R.layout.trips_favourite_icon, null) as TripsFavouriteIcon

    /**
     * Runs after the flows above exist; setContent only registers the composable, which runs later
     * when the view composes.
     */
    init {
        composeView?.setContent {
            createToolbar()
        }
    }

    /**
     * Each assignment adds fresh subscriptions to the new view model, tied to compositeDisposable.
     */
    var viewmodel: HotelInfoToolbarViewModel by object : NotNullObservableProperty<HotelInfoToolbarViewModel>() {
        override fun afterChange(newValue: HotelInfoToolbarViewModel) {
            // Copies the current state with only the title changed, so type and navigation
            // settings survive a title update.
            newValue.titleObservable.subscribe {
                emitToolbarState(toolbarState.value.copy(title = it))
            }.addTo(compositeDisposable)
            // On each emission the icon is given its page name and saved item, made visible, and
            // its snackbar and loader callbacks are routed into the two subjects.
            newValue.tripsFavoriteIconVisibilityObserver.subscribe {
                tripsFavouriteIcon?.let { tripsFavoriteIcon ->
                    tripsFavoriteIcon.setPageName("LODGING_PDP")
                    tripsFavoriteIcon.setSaveItem(it)
                    tripsFavoriteIcon.visibility = View.VISIBLE
                    tripsFavoriteIcon.setShowSnackBar { tripsViewData -> showSnackBarSubject.onNext(tripsViewData) }
                    tripsFavoriteIcon.setShowLoader { isLoading -> showLoaderSubject.onNext(isLoading) }
                }
            }.addTo(compositeDisposable)
            (context as? LifecycleOwner)?.let { lifeCycleOwner ->
                newValue.navigateToTrips.observeEvent(lifeCycleOwner) {
                    // The navigate-to-trips event reuses the same handler as the bell button.
                    onPriceAlertIconClick()
                }
            }
        }
    }

    /**
     * Emitted as a whole new instance each time, so a collector always gets every flag together.
     */
    data class LodgingToolbarComponentsVisibility(
        var favoriteIconVisible: Boolean = false,
        var shareIconVisible: Boolean = false,
        var isPackage: Boolean = false
    )

    /**
     * Sets up the affiliate request store and renders the creator toolbox. The coach-mark count is
     * initialised once per entry into composition. The add-to-collection flag is pushed to the
     * view model whenever the collection state changes.
     */
    @Composable
    fun AffiliatesCreatorToolbox(contextInput: ContextInput2 = rememberContextInput()) {
        val coroutineScope = rememberCoroutineScope()
        /**
         * Keyed on Unit, so it runs once each time this composable enters composition, not on
         * recomposition.
         */
        LaunchedEffect(Unit) {
            viewmodel.initializeCoachMarkCount()
        }
        val handleAddCollectionVisibiltyState =
            viewmodel.affiliateViewModel.addToCollectionState.collectAsState().value
        /**
         * Relaunches on each change of the collection state: a non-null state sends true, null
         * sends false.
         */
        LaunchedEffect(handleAddCollectionVisibiltyState) {
            viewmodel.addToCollectionObserver.onNext(handleAddCollectionVisibiltyState != null)
        }
        /**
         * Written on every recomposition, before CreatorToolbox reads
         * AffiliatesRequestStore.requestContext below.
         */
        AffiliatesRequestStore.setContextInput(contextInput)
        AffiliatesRequestStore.setExtensions(
            ExtensionsBuilder(
                RequestExtensions(
                    affiliateToken = Optional.present(
                        AffiliateTokenInput(Optional.present(viewmodel.affiliateTokenSource.token))
                    )
                )
            ).build()
        )
        val toolboxId by viewmodel.affiliateViewModel.toolboxIdState.collectAsState()
        /**
         * Absent when the view model has no hotel config yet; updateToolbarType is what supplies
         * one.
         */
        val configInput = viewmodel.affiliateViewModel.hotelConfig?.let { Optional.present(it) } ?: Optional.absent()
        val stateInput = Optional.present(CreatorToolboxStateInput(Optional.present(toolboxId)))
        // Inputs are rebuilt only when the toolbox id changes
        val collectionInput = remember(toolboxId) {
            CreatorToolboxInput(configInput, stateInput, "")
        }
        val toolboxConfig = remember(toolboxId) {
            CreatorToolboxConfig(
                hotelConfig = configInput,
                toolboxId = toolboxId,
                affiliateViewModel = viewmodel.affiliateViewModel
            )
        }
        val toolboxInput = remember(toolboxId) {
            CreatorToolboxContextInput(stateInput)
        }

        /**
         * Exposes the toolbar's survey implementation to everything inside the toolbox through
         * LocalDuetSurvey.
         */
        CompositionLocalProvider(LocalDuetSurvey provides toolbarDuetSurveyImpl) {
            Box(modifier = Modifier.testTag("Affiliate CreatorToolbox V2")) {
                CreatorToolbox(
                    requestContext = AffiliatesRequestStore.requestContext,
                    toolboxInput = toolboxInput,
                    config = toolboxConfig,
                    isLoading = false,
                    onCoachMarkSeen = {
                        coroutineScope.launch {
                            // Runs in the composition's scope, so it is cancelled if the toolbox
                            // leaves composition first.
                            viewmodel.onCoachMarkSeen()
                        }
                    }
                )
            }
        }
    }

    /**
     * Shows the price-alert bell only when alert data exists and the property name is neither null
     * nor empty; otherwise it draws nothing.
     */
    @Composable
    private fun BellButtonView() {
        val bellLodgingPriceAlertViewModel = baseHotelDetailViewModel.lodgingPriceAlertsViewModel

        val priceAlertsState = bellLodgingPriceAlertViewModel.priceAlertsState.collectAsStateWithLifecycle().value.data
        if (priceAlertsState != null &&
            !bellLodgingPriceAlertViewModel.propertyNameState.collectAsStateWithLifecycle(initialValue = null).value
                .isNullOrEmpty()
        ) {
            val tracking = LocalSharedUIProvider.current.tracking
            // Called during composition, so it runs again on each recomposition that passes the
            // check above.
            priceAlertsState.trackImpression(tracking)
            val permissionRequesterHandler = baseHotelDetailViewModel.permissionRequesterHandler
            // On click, the toast callback is registered first, then the click is tracked, then
            // the bell process starts through the view model.
            PriceAlertBellButton(
                data = priceAlertsState,
                isIconOnly = true,
                permissionRequesterHandler = permissionRequesterHandler,
                onClick = {
                    bellLodgingPriceAlertViewModel.setOnToastShown { subscriptionStatusType, trackingToastType ->
                        priceAlertsState.toastAnalytics?.analyticsByStatus
                            ?.get(subscriptionStatusType)
                            ?.get(trackingToastType)
                            ?.analytics
                            ?.let { tracking.trackEvent(it) }
                    }
                    priceAlertsState.trackClick(tracking)
                    onPriceAlertIconClick()
                }
            )
        }
    }

    /**
     * Draws the share button in a fixed-size box. Once the button reports an error, hasError stays
     * true for this composable instance and the whole box is dropped.
     */
    @Composable
    private fun RenderGalleLin(
        shareData: ShareData,
        iconSize: TextSize,
        testTag: String
    ) {
        var hasError by remember { mutableStateOf(false) }

        if (!hasError) {
            Box(
                modifier = Modifier
                    .size(SizeTokens.shareButtonSize)
                    .testTag(testTag),
                contentAlignment = Alignment.Center
            ) {
                // The provider wraps the button so it has what it needs to render.
                ShareComponentProvider.Provide {
                    GalleLin(
                        socialShareStrategy = shareData.socialShareStrategy,
                        pageId = Optional.present(shareData.pageId),
                        lineOfBusiness = Optional.present(shareData.lob),
                        variant = Optional.present(SocialShareVariant.REGULAR),
                        errorContent = {
                            hasError = true
                        },
                        modifier = Modifier.testTag("GalleLin"),
                        shareConfig = ShareConfig(
                            shareData.toShareInput(),
                            shareData.lob,
                            shareData.socialShareStrategy,
                            pageId = shareData.pageId,
                            variant = SocialShareVariant.REGULAR
                        ),
                        buttonSize = iconSize,
                        showLabel = false,
                        onShareClick = {},
                        onShareDismiss = {}
                    )
                }
            }
        }
    }

    /**
     * For packages a spacer follows the button to keep it apart from the next action; hotel
     * details add no spacer.
     */
    @Composable
    fun ShareButtonComposable(isPackage: Boolean)
    {
        if (isPackage) {
            GalleLinPackages()
            Spacer(modifier = Modifier.width(SizeTokens.toolbarActionSpacing))
        } else {
            GalleLinHotelDetails()
        }
    }

    @Composable
    fun GalleLinHotelDetails() {
        // Draws nothing until the hotel share data is non-null, and the icon size comes from the
        // toolbar view model.
        baseHotelDetailViewModel.hotelShareData.collectAsState().value?.let { shareData ->
            RenderGalleLin(
                shareData = shareData,
                iconSize = viewmodel.getGalleLinSize(),
                testTag = "GalleLinHotelDetails"
            )
        }
    }

    @Composable
    fun GalleLinPackages() {
        // Package sharing always uses the large icon-only size, unlike the hotel variant.
        baseHotelDetailViewModel.packageShareData.collectAsState().value?.let { shareData ->
            RenderGalleLin(
                shareData = shareData,
                iconSize = TextSize.LARGE_ICON_ONLY,
                testTag = "GalleLinPackages"
            )
        }
    }

    /**
     * Actions appear in the order bell, share, favourite. Share and favourite show only when the
     * affiliate toolbar V2 check passes, whatever the visibility flags say.
     */
    @Composable
    private fun createMenuActions(favoriteIconAndShareComposables: State<LodgingToolbarComponentsVisibility>) {
        val isPriceAlertsEnabled = baseHotelDetailViewModel.shouldShowPriceAlertsComponents()
        if (isPriceAlertsEnabled) BellButtonView()
        if (viewmodel.affiliateViewModel.shouldShowAffiliateToolbarV2()) {
            if (favoriteIconAndShareComposables.value.shareIconVisible) {
                val isPackage = favoriteIconAndShareComposables.value.isPackage
                ShareButtonComposable(isPackage)
            }
            if (favoriteIconAndShareComposables.value.favoriteIconVisible) tripsFavouriteIcon?.Content()
        }
    }

    @Composable
    fun createToolbar() {
        favoriteIconState.collectAsState()
        ToolbarTheme {
            Box(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .testTag("PDP Toolbar"),
                contentAlignment = Alignment.TopEnd
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(Modifier.weight(1f)) {
                        // The navigation lambda calls onBackPressed on the activity found from the
                        // context; it does nothing once the context is cleared.
                        LodgingToolbar(
                            toolbarState.collectAsState(),
                            {
                                context?.findActivity()?.onBackPressed()
                            }
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                createMenuActions(favoriteIconState.collectAsState())
                            }
                        }
                    }
                    // Puts the affiliate toolbox to the right of the toolbar with a matching
                    // background, so a transparent toolbar also gets a transparent toolbox strip.
                    if (viewmodel.affiliateToolbarEnabled()) {
                        Box(
                            modifier = Modifier
                                .background(toolbarBackgroundColor(toolbarState.collectAsState().value.type))
                                .testTag("Affiliate Toolbox")
                        ) { AffiliatesCreatorToolbox() }
                    }
                }
            }
        }
    }

    /**
     * Skips data equal to the current value. The emit runs in the activity's lifecycle scope, so
     * if the context is not a LifecycleOwner activity, or has been cleared, the update is dropped.
     */
    fun emitToolbarState(toolbarData: LodgingToolbarData) {
        if (toolbarState.value != toolbarData) {
            (context?.toActivity() as? LifecycleOwner)?.lifecycleScope?.launch {
                toolbarState.emit(toolbarData)
            }
        }
    }

    /**
     * Does nothing after onDestroy because context is null then.
     */
    private fun onPriceAlertIconClick() {
        context?.let { context ->
            viewmodel.triggerBellIconProcess(context)
        }
    }

    /**
     * Always marks share visible and replaces the whole visibility value; it only takes effect
     * when the context resolves to an AppCompatActivity.
     */
    fun addShareButtonToToolbar(isFavoriteEnabled: Boolean, isPackage: Boolean) {
        context?.findActivity()?.let { activity ->
            val appCompatActivity = activity as? AppCompatActivity
            appCompatActivity?.lifecycleScope?.launch {
                favoriteIconState.emit(
                    LodgingToolbarComponentsVisibility(
                        favoriteIconVisible = isFavoriteEnabled,
                        shareIconVisible = true,
                        isPackage = isPackage
                    )
                )
            }
        }
    }

    /**
     * Clears the favourite icon's saved item while keeping the icon itself.
     */
    fun cleanupTripsFavorite() {
        tripsFavouriteIcon?.setSaveItem(null)
    }

    /**
     * Clearing context first turns later emitToolbarState, bell and back-press calls into no-ops;
     * subscriptions are then disposed before the view model is told to shut down.
     */
    fun onDestroy() {
        context = null
        composeView = null
        tripsFavouriteIcon = null
        compositeDisposable.dispose()
        viewmodel.onDestroy()
    }

    /**
     * Writes the value directly rather than through emitToolbarState, so it applies at once and
     * needs no lifecycle scope. For example, true gives CLOSE with the close description and false
     * gives BACK with the back description.
     */
    fun showCloseIconToolbarBtn(showCloseIconOnToolbar: Boolean) {
        val toolbarData = toolbarState.value
        this.toolbarState.value = toolbarData.copy(
            navigationType = if (showCloseIconOnToolbar) NavigationType.CLOSE else NavigationType.BACK,
            contentDescription = if (showCloseIconOnToolbar) context?.getString(com.ixrezo.android.design.R.string.toolbar_nav_icon_close_cont_desc) else context?.getString(
                com.ixrezo.android.design.R.string.toolbar_nav_icon_cont_desc
            )
        )
    }

    /**
     * Only the two transparent-action types count as transparent; every other type, overlay or
     * not, gets a colour.
     */
    internal fun isTransparentToolBar(toolbarType: ToolbarType): Boolean {
        return toolbarType == ToolbarType.TRANSPARENT_ACTION || toolbarType == ToolbarType.TRANSPARENT_ACTION_OVERLAY
    }

    /**
     * Transparency takes priority over elevation. A TRANSPARENT_ACTION type gives
     * Color.Transparent, a type with FLOATING_ELEVATION gives the floating background, and
     * anything else gives the plain background from LocalToolbarColors.
     */
    @Composable
    internal fun toolbarBackgroundColor(toolbarType: ToolbarType): Color {
        val isTransparent = isTransparentToolBar(toolbarType)

        return if (isTransparent) {
            Color.Transparent
        } else if (toolbarType.elevation == ElevationType.FLOATING_ELEVATION) {
            LocalToolbarColors.current.floatingBackground
        } else {
            LocalToolbarColors.current.background
        }
    }

    /**
     * The affiliate config is updated only when both dates are non-null, and the toolbar type is
     * set in every case.
     */
    fun updateToolbarType(type: ToolbarType, checkInDate: LocalDate?, checkOutDate: LocalDate?) {
        checkInDate?.let { startDate ->
            checkOutDate?.let { endDate ->
                val checkInInput = DateInput(
                    day = startDate.dayOfMonth,
                    month = startDate.monthOfYear,
                    year = startDate.year
                )
                // Joda's monthOfYear is 1-based, so a March check-out gives month = 3.
                val checkOutInput = DateInput(
                    day = endDate.dayOfMonth,
                    month = endDate.monthOfYear,
                    year = endDate.year
                )
                val dateRange = DateRangeInput(checkOutInput, checkInInput)

                // Sets only the date range on the config sent to the affiliate view model.
                val hotelConfig = HotelConfig(dateRange = dateRange)
                viewmodel.affiliateViewModel.updateConfig(hotelConfig)
            }
        }
        // Atomic update of just the type, keeping the title and navigation fields.
        this.toolbarState.update { it.copy(type = type) }
    }

}
