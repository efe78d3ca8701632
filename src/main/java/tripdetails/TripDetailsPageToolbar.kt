/*
 * Builds the trip details toolbar and its menus in Compose, turning header menu data into a title
 * bar, action buttons and a bottom-sheet menu. TripDetailsPageToolbar asks
 * TripDetailsToolbarMapper for texts, icons and actions, and gets a click handler from
 * tripDetailsUIToolbarActions that routes button ids to either the open-menu sheet or the utility
 * actions. Every item click goes through NavigationActionHandler with the shared
 * OfflineDialogHelper and is then tracked through trackAction. Screen-reader users also get a
 * close entry in the sheet, gated by a composition local or the system accessibility service.
 */
package tripdetails

import analytics.AnalyticsData
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import androidx.window.core.layout.WindowWidthSizeClass
import bottomsheet.BottomSheetDialogData
import bottomsheet.BottomSheetDialogHelper
import com.eg.zenlatro.tripmanagement.R
import com.renvarix.egds.components.core.composables.DesignIcon
import com.renvarix.egds.components.core.composables.DesignText
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import fragment.IconFragment
import header.TripDetailsHeader.UniversalMenuItems
import icon.IconSize
import menu.MenuItemAction
import menu.TripMenu
import navigation.NavigationActionHandler
import navigation.TripManagementNavigationAction
import offline.OfflineDialogHelper
import providers.LocalTrackingProvider
import resources.drawableResourceId
import sheet.TripsBottomSheet
import text.TextTheme
import text.TextVariant
import toolbar.ToolbarButton
import toolbar.ToolbarItemTypeCollapsing
import toolbar.ToolbarNavigationIcon
import toolbarcontent.ToolbarActionContent
import toolbarview.PageToolbar
import toolbarview.StickyMode
import tracking.Tracking

/**
 * Defaults to a null provider, so AccessibilityCloseButton falls back to the system
 * AccessibilityManager unless a caller provides a lambda that decides whether accessibility counts
 * as enabled.
 */
val accessibilityEnabledLocal = staticCompositionLocalOf<(() -> Boolean)?> { noAccessibilityProvider() }

@Composable
fun TripDetailsPageToolbar(
    modifier: Modifier,
    menuItems: UniversalMenuItems?,
    toolbarMode: TripDetailsPageToolbarMode,
    navAction: (TripManagementNavigationAction) -> Unit
) {
    val activity = LocalActivity.current
    // With no activity the width class stays null, and null is not COMPACT, so the toolbar then
    // uses the LARGE style.
    val windowWidthSizeClass = if (activity == null) {
        null
    } else {
        currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass
    }
    // Only a COMPACT width gives SMALL; for example, MEDIUM, EXPANDED or a missing class all give
    // LARGE.
    val toolbarStyle = if (windowWidthSizeClass != WindowWidthSizeClass.COMPACT) {
        ToolbarItemTypeCollapsing.LARGE
    } else {
        ToolbarItemTypeCollapsing.SMALL
    }
    // Built once per composition from the same menu data, so the toolbar buttons and the bottom
    // sheet see identical action content.
    val toolBarItemClickHandler = tripDetailsUIToolbarActions(
        actionContent = menuItems?.let { TripDetailsToolbarMapper.actionContent(it) },
        actionContentMenuItem = navAction
    )

    val tracking = LocalTrackingProvider.current.tracking
    // --- Header
    val (headerText, subheaderText) = TripDetailsToolbarMapper.headerTexts(menuItems, toolbarMode)
    val navType = TripDetailsToolbarMapper.navigationType(toolbarMode, toolbarStyle)
    // Falls back to BACK when there are no menu items or the mapper gives no icon for them.
    val navPrimaryIcon = menuItems?.let { uim ->
        TripDetailsToolbarMapper.navigationIcon(uim)
    } ?: ToolbarNavigationIcon.BACK
    // Analytics are sent first, if the mapper finds any, and the Back action is always sent
    // afterwards, whatever icon is shown.
    val navigationOnClick = {
        menuItems?.let {
            TripDetailsToolbarMapper.navigationAnalytics(it)?.let { menuItem ->
                trackAction(menuItem, tracking)
            }
        }
        navAction(TripManagementNavigationAction.Back)
    }

    PageToolbar(
        navType = navType,
        navPrimaryIcon = navPrimaryIcon,
        navigationOnClick = navigationOnClick,
        modifier = modifier.testTag("TripDetailsPageHeaderToolbar"),
        titleText = headerText,
        subtitleText = subheaderText,
        navigationContentDescription = menuItems?.let { TripDetailsToolbarMapper.navigationContentDescription(it) },
        stickyMode = StickyMode.Default,
        actionItems = menuItems?.let {
            // With no menu items the toolbar gets an empty action list, so no action buttons are
            // drawn.
            TripDetailsToolbarMapper.toolbarActions(it)
        } ?: emptyList(),
        actionItemOnClick = toolBarItemClickHandler
    )
}

/**
 * Returns a handler for toolbar button clicks that closes over the helpers and tracking taken from
 * this composition, so it must be called while composing.
 */
@Composable
fun tripDetailsUIToolbarActions(
    modifier: Modifier = Modifier,
    actionContent: List<ToolbarActionContent.Item>?,
    actionContentMenuItem: (TripManagementNavigationAction) -> Unit,
): (ToolbarButton) -> Unit {
    val context = LocalContext.current
    // Content() is invoked on both helpers here, during composition, before the returned handler
    // can ask them to show anything.
    val bottomSheetDialogHelper = BottomSheetDialogHelper().apply { Content() }
    val tracking = LocalTrackingProvider.current.tracking
    val offlineDialogHelper = OfflineDialogHelper().apply { Content() }

    // A local adapter that binds context, nav callback and offline helper, so
    // handleUtilityMenuActions needs to pass only the web-view flag and the action.
    fun executeNavigationAction(webViewNav: Boolean, navigationAction: TripManagementNavigationAction) {
        NavigationActionHandler.handle(actionContentMenuItem, webViewNav, navigationAction, context, offlineDialogHelper)
    }

    return { actionItem: ToolbarButton ->
        val itemToken = actionItem.id
        // Only the ids "openMenu" and "utilityMenu" do anything; a click on any other id is
        // ignored.
        when (itemToken) {
            "openMenu" -> showOpenMenuBottomSheet(modifier, actionContent, bottomSheetDialogHelper, offlineDialogHelper, actionContentMenuItem)
            "utilityMenu" -> handleUtilityMenuActions(actionContent, tracking, ::executeNavigationAction)
        }
    }
}

/**
 * Not composable itself: it packs a dismiss callback and a composable sheet body into
 * BottomSheetDialogData and hands them to the helper.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun showOpenMenuBottomSheet(
    modifier: Modifier,
    actionContent: List<ToolbarActionContent.Item>?,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    offlineDialogHelper: OfflineDialogHelper,
    navAction: (TripManagementNavigationAction) -> Unit
) {
    val openMenuBottomSheet = BottomSheetDialogData(
        { bottomSheetDialogHelper.dismiss() },
        {
            // skipPartiallyExpanded is true, so the sheet opens straight to its full height rather
            // than stopping halfway.
            TripsBottomSheet(
                modifier.padding(top = DesignTokens.gapSpacing()),
                rememberModalBottomSheetState(skipPartiallyExpanded = true),
                bottomSheetDialogHelper
            ) {
                val tracking = LocalTrackingProvider.current.tracking
                // Keyed on Unit, so the open-menu event is tracked once each time the sheet body
                // enters composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    actionContent?.let { TripDetailsToolbarMapper.openMenuAnalytics(it) }?.let { menuItem ->
                        trackAction(menuItem, tracking)
                    }
                }

                // When there is no action content, or the mapper yields no menu items, the sheet
                // shows no rows at all.
                actionContent?.let { TripDetailsToolbarMapper.openMenuItems(it) }?.let { menuItems ->
                    val onDismiss = remember(bottomSheetDialogHelper) { { bottomSheetDialogHelper.dismiss() } }
                    tripDetailsMenuItems(
                        menuItems,
                        menuItemsOnClick = navAction,
                        onDismiss = onDismiss,
                        offlineDialogHelper = offlineDialogHelper
                    )
                }
            }
        }
    )

    bottomSheetDialogHelper.show(openMenuBottomSheet)
}

/**
 * The event name comes from the mapper and is paired with the item's referrer id.
 */
private fun trackAction(menuItem: AnalyticsData, tracking: Tracking) {
    tracking.track(TripDetailsToolbarMapper.eventName(menuItem), menuItem.referrerId)
}

@Composable
fun tripDetailsMenuItems(
    menuItems: List<TripMenu.Item>,
    modifier: Modifier = Modifier,
    menuItemsOnClick: (TripManagementNavigationAction) -> Unit,
    onDismiss: () -> Unit,
    offlineDialogHelper: OfflineDialogHelper
) {
    val context = LocalContext.current
    val tracking = LocalTrackingProvider.current.tracking
    // Each item becomes one row, and the close button is added once after all the rows.
    menuItems.forEach {
        // a menu item

        val action: MenuItemAction? = TripDetailsToolbarMapper.menuItemAction(it)

        val content = TripDetailsToolbarMapper.menuItemContent(it)
        val label = content.primary

        val icon: IconFragment? = content.graphic
            ?.uiGraphicFragment
            ?.graphic
            ?.iconFragment

        // If the item has no accessibility text, the click label falls back to an empty string.
        val contentDescription = content.accessibility ?: ""

        // The sheet is dismissed before any navigation. The branches are tried in order view,
        // link, navigate, dialog, so only the first non-null action runs, and an item with no
        // action just closes the sheet.
        val onClickHandler: () -> Unit = {
            onDismiss()
            when {
                // Tracking is chained with also, so analytics are sent only after the handler call
                // returns.
                null != action?.viewAction ->
                    executeNavigationAction(
                        menuItemsOnClick,
                        context,
                        offlineDialogHelper,
                        TripDetailsToolbarMapper.viewWebViewNav(action),
                        TripDetailsToolbarMapper.viewNavigationAction(action.viewAction)
                    )
                        .also { action.viewAction.let { a -> TripDetailsToolbarMapper.viewAnalytics(a) }?.let { menuItem -> trackAction(menuItem, tracking) } }

                // Reached only when viewAction is null, even if other actions are also set.
                null != action?.linkAction ->
                    executeNavigationAction(
                        menuItemsOnClick,
                        context,
                        offlineDialogHelper,
                        TripDetailsToolbarMapper.linkWebViewNav(action),
                        TripDetailsToolbarMapper.linkNavigationAction(action.linkAction)
                    )
                        .also { action.linkAction.let { a -> TripDetailsToolbarMapper.linkAnalytics(a) }?.let { menuItem -> trackAction(menuItem, tracking) } }

                // Reached only when both the view and link actions are null.
                null != action?.navigateAction ->
                    executeNavigationAction(
                        menuItemsOnClick,
                        context,
                        offlineDialogHelper,
                        TripDetailsToolbarMapper.navigateWebViewNav(action),
                        TripDetailsToolbarMapper.navigateNavigationAction(action.navigateAction)
                    )
                        .also { action.navigateAction.let { d -> TripDetailsToolbarMapper.navigateAnalytics(d) }?.let { menuItem -> trackAction(menuItem, tracking) } }

                // Lowest priority; reached only when the other three actions are null.
                null != action?.dialogAction ->
                    executeNavigationAction(
                        menuItemsOnClick,
                        context,
                        offlineDialogHelper,
                        TripDetailsToolbarMapper.dialogWebViewNav(action),
                        TripDetailsToolbarMapper.dialogNavigationAction(action.dialogAction)
                    )
                        .also { action.dialogAction.let { c -> TripDetailsToolbarMapper.dialogAnalytics(c) }?.let { menuItem -> trackAction(menuItem, tracking) } }
            }
        }

        TripDetailsUIMenuItem(
            modifier,
            label,
            contentDescription,
            icon,
            onClickHandler
        )
    }
    // Shown only when accessibility counts as enabled; otherwise the list has no explicit close
    // entry.
    AccessibilityCloseButton(modifier, onDismiss)
}

@Composable
fun TripDetailsUIMenuItem(
    modifier: Modifier = Modifier,
    menuItemText: String,
    menuItemContentDescription: String,
    menuItemIcon: IconFragment? = null,
    onClickAction: () -> Unit
) {
    val testTag = "TripDetailsMenuItem"
    val testTagIcon = "TripDetailsMenuItemIcon"
    val testTagText = "TripDetailsMenuItemText"

    // The row merges its children into one Button node whose click label is the content
    // description, so a screen reader announces it as a single button.
    Row(
        modifier = modifier
            .testTag(testTag)
            .semantics(mergeDescendants = true) {
                role = Role.Button
            }
            .clickable(onClickLabel = menuItemContentDescription) { onClickAction() }
            .padding(vertical = DesignTokens.itemVerticalPadding())
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (menuItemIcon != null) {
            // A failed drawable lookup yields 0, and the check below then skips the icon while
            // still keeping the spacer.
            val resourceTag: Int =
                drawableResourceId(menuItemIcon.token, "icon__") ?: 0
            if (resourceTag > 0) {
                DesignIcon(
                    resourceTag,
                    IconSize.S,
                    modifier.testTag(testTagIcon),
                    menuItemIcon.description,
                    ColorTokens.iconColor()
                )
            }
            Spacer(modifier.width(DesignTokens.gapSpacing()))
        }
        // The text's own semantics are cleared so it is not exposed as a separate node inside the
        // merged row.
        DesignText(
            menuItemText,
            TextTheme.Body(variant = TextVariant.DEFAULT),
            modifier
                .testTag(testTagText)
                .clearAndSetSemantics { },
            t2.v_2.b.b(),
            1
        )
    }
}

/**
 * A thin wrapper that reorders its arguments to match NavigationActionHandler.handle; inside
 * tripDetailsUIToolbarActions the local function of the same name is used instead.
 */
fun executeNavigationAction(
    menuItemsOnClick: (TripManagementNavigationAction) -> Unit,
    context: Context,
    offlineDialogHelper: OfflineDialogHelper,
    webViewNav: Boolean,
    actionContentMenuItem: TripManagementNavigationAction
) {
    NavigationActionHandler.handle(
        menuItemsOnClick,
        webViewNav,
        actionContentMenuItem,
        context,
        offlineDialogHelper
    )
}

/**
 * The navigate and link lookups are independent: if the mapper returns both, the navigate action
 * runs first and then the link action, each tracked right after its own call.
 */
fun handleUtilityMenuActions(
    actionContent: List<ToolbarActionContent.Item>?,
    tracking: Tracking,
    executeNavigationAction: (Boolean, TripManagementNavigationAction) -> Unit
) {
    // action content
    actionContent?.let { TripDetailsToolbarMapper.utilityNavigateAction(it) }?.let { utilityAction ->
        executeNavigationAction(
            utilityAction.webViewNav,
            TripManagementNavigationAction.Navigate(utilityAction.destination, utilityAction.options)
        ).also {
            // Navigate analytics are sent only if the mapper returns data for this utility action.
            utilityAction.let { uma -> TripDetailsToolbarMapper.navigateAnalytics(uma) }?.let { menuItem -> trackAction(menuItem, tracking) }
        }
    }

    // A link gets only its destination; unlike the navigate case, no options are passed along.
    actionContent?.let { TripDetailsToolbarMapper.utilityLinkAction(it) }?.let { listItem ->
        executeNavigationAction(
            listItem.webViewNav,
            TripManagementNavigationAction.Link(listItem.destination)
        ).also {
            listItem.let { linkAction -> TripDetailsToolbarMapper.linkAnalytics(linkAction) }?.let { menuItem -> trackAction(menuItem, tracking) }
        }
    }
}

@Composable
fun AccessibilityCloseButton(modifier: Modifier, onDismiss: () -> Unit) {
    // The manager may be null if the service cannot be found, which the elvis chain below turns
    // into false.
    val accessibilityManager = ContextCompat.getSystemService(LocalContext.current, AccessibilityManager::class.java)
    // The composition-local lambda has priority; for example, a provided lambda returning false
    // hides the button even when the system service is on, and the default null provider defers to
    // AccessibilityManager.isEnabled.
    val accessibilityEnabled = accessibilityEnabledLocal.current?.invoke()
        ?: accessibilityManager?.isEnabled ?: false

    if (accessibilityEnabled) {
        // The same close string serves as both the visible text and the click label read to
        // accessibility services.
        val closeButtonModifier = modifier
            .fillMaxWidth()
            .testTag("TripDetailsMenuCloseText")
            .padding(top = DesignTokens.gapSpacing())
            .semantics {
                role = Role.Button
            }
            .clickable(
                onClickLabel = stringResource(id = R.string.close_menu_accessibility)
            ) { onDismiss() }
        DesignText(
            stringResource(id = R.string.close_menu_accessibility),
            TextTheme.Body(),
            closeButtonModifier
        )
    }
}

/**
 * Serves as the default for accessibilityEnabledLocal, so a missing provider is null rather than a
 * lambda.
 */
fun noAccessibilityProvider(): (() -> Boolean)? = null
