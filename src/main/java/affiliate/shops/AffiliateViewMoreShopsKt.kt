/*
 * Builds two interchangeable header layouts for a shops screen, each with a close control, a
 * centered title of at most two lines and a share control. Both read the status bar height from
 * the hosting Activity's root window insets through getStatusBarHeight, convert it to dp, and fall
 * back to a design token. Every click goes through handleDismissClick or handleShareClick, which
 * log analytics under the "Explore Travel Shops" label before finishing the Activity or opening a
 * share chooser. The nav-button variant pads its row below the status bar, while the toolbar
 * variant stacks a colored spacer above a standard Toolbar.
 */
package affiliate.shops

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.WindowInsets
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import analytics.trackAffiliateCloseUpload
import analytics.trackAffiliateImpressionB
import appbar.NavigationIcon
import appbar.ToolbarAction
import appbar.ToolbarAttributes
import appbar.ToolbarNavigation
import appbar.ToolbarType
import button.ButtonAttributes
import button.ButtonIcon
import button.ButtonSize
import button.ButtonStyle
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import fragments.ViewMoreShopsToolbar.DismissButton
import fragments.ViewMoreShopsToolbar.ShareButton
import providers.LocalTrackingProvider
import theme.AppTheme
import toolbar.Toolbar
import tracking.Tracking
import tracking.trackingFrom
import typography.TextSize
import typography.TextStyleVariant
import typography.TextTheme
import units.pixelsToDp

/**
 * Lays out the close button, the title and the share button in one white row. SpaceBetween pushes
 * the two buttons to the edges and leaves the title between them.
 */
@Composable
fun AffiliateViewMoreShopsNavButtons(
    title: String?,
    shareButton: ShareButton?,
    dismissButton: DismissButton?,
) {
    val context = LocalContext.current
    val tracking = trackingFrom(LocalTrackingProvider.current)
    // This is null when the context is not an Activity or the decor view has no insets yet, and in
    // that case the fallback token is used.
    val windowInsets = (context as? Activity)?.window?.decorView?.rootWindowInsets
    // Falls back to the design token when the window insets are unavailable.
    val statusBarHeight = windowInsets?.let {
        pixelsToDp(getStatusBarHeight(it), LocalDensity.current)
    } ?: DesignTokens.topInset
    Box(
        modifier = Modifier
            .testTag("affiliates_view_more_shops_nav_button_box")
            .padding(top = statusBarHeight)
            .zIndex(1f)
    ) {
        Row(
            modifier = Modifier
                .testTag("affiliates_view_more_shops_nav_button_box_row")
                .background(Color.White)
                .fillMaxWidth()
                .padding(start = 17.dp, end = 17.dp, top = 7.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            EGDSButton(
                ButtonAttributes(
                    ButtonStyle.IconOnly(ButtonSize.SMALL_ICON_ONLY),
                    ButtonIcon.Drawable(R.drawable.icon__close)
                ),
                onClick = {
                    handleDismissClick(dismissButton, context, tracking)
                },
                modifier = Modifier
                    .testTag("affiliatesViewMoreShopsCloseNavButton")
                    .semantics {
                        // If any link in the chain from the button to the icon description is
                        // null, this falls back to an empty string. The let { it } step returns
                        // its input unchanged.
                        val contentDescription =
                            dismissButton?.button?.icon?.fragments?.icon?.description?.let { it } ?: ""
                        this.contentDescription = contentDescription
                        this.role = Role.Button
                    }
            )
            // A null title becomes empty text. Longer titles wrap to two lines and then end in an
            // ellipsis.
            Text(
                text = title?.let { it }?: "",
                style = TextStyleVariant.Heading(TextSize.MEDIUM, TextTheme.ALWAYS_LIGHT, TextAlign.Center),
                modifier = Modifier
                    .testTag("affiliatesViewMoreShopsNavButtonTitle")
                    .semantics {
                        this.heading()
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            EGDSButton(
                ButtonAttributes(
                    ButtonStyle.IconOnly(ButtonSize.SMALL_ICON_ONLY),
                    ButtonIcon.Drawable(R.drawable.icon__share)
                ),
                onClick = {
                    handleShareClick(shareButton, context, tracking)
                },
                modifier = Modifier
                    .testTag("affiliatesViewMoreShopsShareNavButton")
                    .semantics {
                        val contentDescription =
                            shareButton?.button?.icon?.fragments?.icon?.description?.let { it } ?: ""
                        this.contentDescription = contentDescription
                        this.role = Role.Button
                    }
            )
        }
    }
}

/**
 * Uses the shared Toolbar component for the close navigation and the share action, and overlays
 * the title on top of it.
 */
@Composable
fun AffiliateViewMoreShopsToolBar(
    title: String?,
    shareButton: ShareButton?,
    dismissButton: DismissButton?,
) {
    // The description is read here, outside the semantics block, because ToolbarNavigation takes a
    // plain string.
    val dismissButtonDescription = dismissButton?.button?.icon?.fragments?.icon?.description?.let { it } ?: ""
    val context = LocalContext.current
    val tracking = trackingFrom(LocalTrackingProvider.current)
    val windowInsets = (context as? Activity)?.window?.decorView?.rootWindowInsets
    // Falls back to the design token when the window insets are unavailable.
    val statusBarHeight = windowInsets?.let {
        pixelsToDp(getStatusBarHeight(it), LocalDensity.current)
    } ?: DesignTokens.topInset
    Column {
        // This spacer has the same height as the status bar and paints it with the theme color, so
        // the toolbar below starts under the system bar.
        Box(
            modifier = Modifier
                .background(AppTheme.colors.statusBarBackground)
                .height(statusBarHeight)
                .fillMaxWidth()
                .testTag("affiliates_view_more_shops_toolbar_box")
        )
        val shareButtonDescription = shareButton?.button?.icon?.fragments?.icon?.description?.let { it } ?: ""
        // The share action is rebuilt on every recomposition, and its click lambda captures the
        // current context and tracking.
        val shareAction = ToolbarAction(
            icon = R.drawable.icon__share,
            contentDescription = shareButtonDescription,
            onClick = {
                handleShareClick(shareButton, context, tracking)
            }
        )
        // The Toolbar gets no title, so this Box lays the Text on top of it and centers it with
        // align(Alignment.Center).
        Box {
            Toolbar(
                ToolbarAttributes(
                    type = ToolbarType.STANDARD,
                    navigation = ToolbarNavigation(
                        icon = NavigationIcon.CLOSE,
                        contentDescription = dismissButtonDescription,
                        onClick = {
                            handleDismissClick(dismissButton, context, tracking)
                        }
                    ),
                    actions = listOf(shareAction)
                ),
                modifier = Modifier
                    .testTag("affiliatesViewMoreShopsToolBar")
                    .background(Color.White)
            )
            Text(
                text = title?.let { it }?: "",
                style = TextStyleVariant.Heading(TextSize.MEDIUM, align = TextAlign.Center),
                modifier = Modifier
                    .testTag("affiliatesViewMoreShopsToolBarTitle")
                    .align(Alignment.Center)
                    .semantics {
                        this.heading()
                    },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Returns the top inset in pixels. The value is later converted to dp by the composables.
 */
fun getStatusBarHeight(insets: WindowInsets): Int {
    // VERSION_CODES.R is API 30. From that level on, the top of the system bars insets is read;
    // earlier levels use the deprecated systemWindowInsetTop field.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        insets.getInsets(WindowInsets.Type.systemBars()).top
    } else {
        @Suppress("DEPRECATION")
        insets.systemWindowInsetTop
    }
}

/**
 * The analytics event is sent only when the whole chain down to analyticsEvent is non-null.
 * Finishing always follows, with or without tracking.
 */
fun handleDismissClick(dismissButton: DismissButton?, context: Context?, tracking: Tracking) {
    dismissButton?.button?.action?.analyticsEvent?.let { analyticsEvent ->
        trackAffiliateCloseUpload(tracking, analyticsEvent, "Explore Travel Shops")
    }
    (context as Activity).finish()
}

/**
 * Does nothing when shareButton is null. Otherwise it logs the share analytics and then opens the
 * system chooser.
 */
fun handleShareClick(shareButton: ShareButton?, context: Context, tracking: Tracking) {
    shareButton?.let {
        it.button.action.analytics?.let { analytics ->
            trackAffiliateImpressionB(
                tracking,
                analytics,
                "Explore Travel Shops"
            )
        }

        // The share text comes from the same analytics object used for tracking, so both are null
        // together when analytics is absent.
        val shareText = it.button.action.analytics?.shareText
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // EXTRA_TEXT is added only when text exists. EXTRA_TITLE below is put either way, even
            // when it is null.
            shareText?.let {
                putExtra(Intent.EXTRA_TEXT, it)
            }
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, shareText)
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // createChooser gets a null title, so the system uses its default chooser heading. No
        // launch options are passed.
        ContextCompat.startActivity(
            context,
            Intent.createChooser(shareIntent, null),
            null
        )
    }
}
