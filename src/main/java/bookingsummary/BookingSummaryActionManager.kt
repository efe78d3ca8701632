/*
 * Routes taps on booking summary actions to navigation, dialogs, bottom sheets or the clipboard,
 * and records analytics along the way. The entry points (handleSummaryAction,
 * handleSummaryActionVariant, manageBookingSummaryCTActions, handleMenuAction) each check the
 * action's optional fields in a fixed order and hand only the first non-null one to a private
 * helper or a shared action handler. Menus opened here call handleMenuAction for the item picked,
 * so menu items reuse the same VA init and link paths. Navigation leaves through the caller's
 * navAction callback, and no state is kept between calls.
 */
package bookingsummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import app.content.EventType2
import providers.trackingProvider
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import dialogs.BottomSheetDialogHelper
import dialogs.DialogHelper
import navigation.ActionEvent
import telemetry.ExperimentProvider
import telemetry.Tracking
import ui.linkactions.ClipboardCopier
import actions.handleDialogLinkAction
import actions.handleLegacyLinkAction
import actions.handleLinkAction
import actions.handleTripsInitAction
import actions.trackAndHandleInitAction
import sheets.showCtaActionSheet
import sheets.showMenu
import links.ClickEvent
import analytics.trackClientSideAnalytics
import sellato.MenuData
import sellato.OpenMenuData
import sellato.ToastData
import tripsactions.MapDirectionsAction
import tripsactions.VaInitAction
import models.ManageBookingAction
import models.SummaryAction
import models.SummaryPayload

/**
 * Composable that copies text through ClipboardCopier and then reports an impression event.
 */
@Composable
internal fun ManageCopyToClipBoarAndToast(
    text: String?,
    successMessage: String?,
    sellaToToast: ToastData,
    action: SummaryPayload.Action
) {
    // A null text is copied as an empty string rather than skipping the copy.
    ClipboardCopier(clipText = text ?: "", successToastMsg = successMessage, sellaToToast)
    val clickstreamAnalyticsData = action.a().a()?.a()
    // The impression fragment is built only when linkName is present; otherwise null is passed to
    // the tracker.
    trackingProvider.current.tracking.trackClientSideAnalytics(
        clientSideAnalyticsFragment = clickstreamAnalyticsData?.linkName?.let {
            ClientSideAnalytics(
                linkName = it,
                referrerId = clickstreamAnalyticsData.referrerId,
                EventType2.IMPRESSION
            )
        }
    )
}

/**
 * Map actions share trackMapFragment with other callers, so navigation and tracking stay in one
 * place.
 */
private fun handleMapDirectionsAction(
    action: MapDirectionsAction,
    tracking: Tracking,
    navAction: (ActionEvent) -> Unit
) {
    trackMapFragment(action, tracking, navAction)
}

private fun handleVaInitAction(
    action: VaInitAction, navAction: (ActionEvent) -> Unit, tracking: Tracking,
    experiments: ExperimentProvider?,
    dialogProvider: DialogHelper?, useClickstreamAnalytics: Boolean = false
) {
    // Without either provider the action is dropped silently, with no navigation or tracking.
    experiments ?: return
    dialogProvider ?: return
    // Only the summary dispatchers pass true; menu items take the default false and go through
    // handleTripsInitAction, which receives no feature or event name.
    if (useClickstreamAnalytics) {
        // The feature and event name passed on are both read from this one analytics object.
        val clickstreamAnalyticsData = action.d().a()
        trackAndHandleInitAction(
            actionData = action,
            opener = dialogProvider,
            tracking = tracking,
            feature = clickstreamAnalyticsData.a().a().toAnalyticsEvent(),
            eventName = clickstreamAnalyticsData.c(),
            experiments = experiments,
            handleClipboardCopy = {},
            navAction = navAction
        )
    } else {
        handleTripsInitAction(
            actionData = action,
            opener = dialogProvider,
            tracking = tracking,
            experiments = experiments,
            handleClipboardCopy = {},
            navAction = navAction
        )
    }
}

/**
 * A null link is ignored, which lets handleMenuAction pass b() straight through.
 */
private fun handleUiLinkAction(
    uiLinkAction: ClickEvent?, tracking: Tracking,
    navAction: (ActionEvent) -> Unit
) {
    uiLinkAction ?: return
    // Links whose target starts with "tel:" use handleLinkAction; every other link uses
    // handleLegacyLinkAction.
    if (uiLinkAction.c().a().e().startsWith("tel:")) {
        handleLinkAction(uiLinkAction, tracking, navAction)
    } else {
        handleLegacyLinkAction(uiLinkAction, tracking, navAction)
    }
}

private fun handleOpenMenu(bottomSheetProvider: BottomSheetDialogHelper,
                           sellaToOpenMenuFragment: OpenMenuData,
                           navAction: (ActionEvent) -> Unit,
                           tracking: Tracking,
                           experiments: ExperimentProvider?,
                           provider: DialogHelper?
) {
    // Each item picked from the menu is routed back through handleMenuAction with the same
    // providers.
    showMenu(
        bottomSheetDialogHelper = bottomSheetProvider,
        openMenuData = sellaToOpenMenuFragment,
        onClickAction = { action ->
            handleMenuAction(
                action,
                navAction,
                tracking,
                experiments,
                provider
            )
        }
    )
    // Any null along this chain skips tracking; the menu is still shown because showMenu runs
    // first.
    val context = sellaToOpenMenuFragment.b()?.a()?.a()?.a()?.a()?.b()
    context?.a()?.let {
        tracking.track(it.a().a().toAnalyticsEvent(), it.c())
    }
}

internal fun handleMenuAction(
    menuAction: MenuData.Action,
    navAction: (ActionEvent) -> Unit,
    tracking: Tracking,
    localExperimentProvider: ExperimentProvider?,
    dialogHelper: DialogHelper?
) {
    // Only the first available action is handled.
    when {
        // a() wins over b(): an item carrying both is handled only as a VA init action.
        menuAction.a() != null ->
            handleVaInitAction(menuAction.a()!!, navAction, tracking, localExperimentProvider, dialogHelper)
        menuAction.b() != null -> handleUiLinkAction(menuAction.b(), tracking, navAction)
    }
}

/**
 * Handles a manage-booking CTA, checking c(), then b(), then a().
 */
internal fun manageBookingSummaryCTActions(
    action: ManageBookingAction.Action,
    navAction: (ActionEvent) -> Unit,
    tracking: Tracking,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    localExperimentProvider: ExperimentProvider?,
    dialogHelper: DialogHelper?
) {
    // Only the first available action is handled.
    when {
        // For example, an action with both c() and a() set navigates through the legacy link
        // handler and never shows the menu.
        action.c() != null -> handleLegacyLinkAction(action.c(), tracking, navAction)
        action.b() != null -> action.b()?.let { cta ->
            showCtaActionSheet(cta, tracking, bottomSheetDialogHelper) {
                // A missing label becomes an empty string so the row still renders.
                PriceSummaryAction(
                    text = cta.d() ?: "",
                    link = cta.e(),
                    icon = cta.a(),
                    iconModifier = Modifier,
                    analytics = cta.b()?.a()
                )

                val context = cta.c()?.a()
                // SideEffect runs after each successful composition of this content, so the
                // analytics call fires only once the row is actually composed.
                SideEffect {
                    tracking.trackClientSideAnalytics(context)
                }
            }
        }
        // Menu items picked here are routed back through handleMenuAction.
        action.a() != null -> showMenu(bottomSheetDialogHelper, action.a()!!) { menuAction ->
            handleMenuAction(menuAction, navAction, tracking, localExperimentProvider, dialogHelper)
        }
    }
}

/**
 * Order is d(), e(), a(), b(), c(); for example, with both e() and b() set only the legacy link is
 * handled and the map is ignored.
 */
internal fun handleSummaryAction(action: SummaryAction.Action,
                                 navAction: (ActionEvent) -> Unit,
                                 tracking: Tracking,
                                 localExperimentProvider: ExperimentProvider?,
                                 dialogHelper: DialogHelper?,
                                 bottomSheetDialogHelper: BottomSheetDialogHelper) {
    // Only the first available action is handled.
    when {
        // VA init here always uses the clickstream analytics path.
        action.d() != null ->
            handleVaInitAction(
                action = action.d()!!,
                navAction = navAction,
                experiments = localExperimentProvider,
                dialogProvider = dialogHelper,
                tracking = tracking,
                useClickstreamAnalytics = true
            )
        action.e() != null -> handleLegacyLinkAction(action.e(), tracking, navAction)
        action.a() != null -> action.a()?.also {
            // The feature and event list both come from b().a() on the dialog action; it is
            // dereferenced without null checks.
            handleDialogLinkAction(
                dialogLinkAction = it,
                tracking = tracking,
                feature = it.b().a().a().a().toAnalyticsEvent(),
                eventList = it.b().a().c(),
                navAction = navAction
            )
        }
        action.b() != null -> handleMapDirectionsAction(action.b()!!, tracking, navAction)
        action.c() != null ->
            handleOpenMenu(bottomSheetDialogHelper, action.c()!!, navAction, tracking, localExperimentProvider, dialogHelper)
    }
}

/**
 * Same dispatch order and handlers as handleSummaryAction, applied to the Variant type.
 */
internal fun handleSummaryActionVariant(
    action: SummaryAction.Variant,
    navAction: (ActionEvent) -> Unit,
    tracking: Tracking,
    localExperimentProvider: ExperimentProvider?,
    dialogHelper: DialogHelper?,
    bottomSheetDialogHelper: BottomSheetDialogHelper
) {
    // Only the first available action is handled.
    when {
        action.d() != null ->
            handleVaInitAction(
                action = action.d()!!,
                navAction = navAction,
                experiments = localExperimentProvider,
                dialogProvider = dialogHelper,
                tracking = tracking,
                useClickstreamAnalytics = true
            )
        action.e() != null -> handleLegacyLinkAction(action.e(), tracking, navAction)
        action.a() != null -> action.a()?.also {
            handleDialogLinkAction(
                dialogLinkAction = it,
                tracking = tracking,
                feature = it.b().a().a()
                    .a().toAnalyticsEvent(),
                eventList = it.b().a().c(),
                navAction = navAction
            )
        }
        action.b() != null -> handleMapDirectionsAction(action.b()!!, tracking, navAction)
        action.c() != null -> handleOpenMenu(
            sellaToOpenMenuFragment = action.c()!!,
            navAction = navAction,
            tracking = tracking,
            experiments = localExperimentProvider,
            provider = dialogHelper,
            bottomSheetProvider = bottomSheetDialogHelper
        )
    }
}

/**
 * Does nothing unless the fragment and its d() URL are both non-null.
 */
internal fun trackMapFragment(
    tripsUImapFragment: MapDirectionsAction?, tracking: Tracking,
    navAction: (ActionEvent) -> Unit
) {
    // Navigation is requested first; both analytics calls below run after it and only when a URL
    // was found.
    tripsUImapFragment?.let { fragment ->
        fragment.d()?.let { url ->
            navAction.invoke(
                ActionEvent.Navigate(
                    url = url,
                    showNativeToolbar = true
                )
            )
            // An impression is reported only when c()?.a() is present, copying its linkName and
            // referrerId.
            fragment.c()?.a()?.let { clientSideAnalyticsFragment ->
                tracking.trackClientSideAnalytics(
                    ClientSideAnalytics(
                        linkName = clientSideAnalyticsFragment.linkName,
                        referrerId = clientSideAnalyticsFragment.referrerId,
                        EventType2.IMPRESSION
                    )
                )
            }
            // This event is tracked on every call that reached navigation, with no null check.
            fragment.a().a().also { trackingEvent ->
                tracking.track(
                    feature = trackingEvent.a().a().toAnalyticsEvent(),
                    event = trackingEvent.c()
                )
            }
        }
    }
}
