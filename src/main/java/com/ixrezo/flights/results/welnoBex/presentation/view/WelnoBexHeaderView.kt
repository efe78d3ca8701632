/*
 * Renders a header card from a WelnoBexHeaderViewUiModel: a title row, a subtitle and a subtitle
 * description, plus an info icon when the model carries a disclaimerToolTip. Clicking that icon
 * passes WelnoBexDisclaimerSheet to fy1.g_2.b, along with a callback that removes the given
 * ComposeView from its root ViewGroup. Inside the sheet, one boolean state, showToolbarFullSheet,
 * drives dismissal. Back presses and both close callbacks only set it to false, and a keyed
 * LaunchedEffect then calls removeView, so the host view is detached only after that flag changes.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import android.view.ViewGroup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.ixrezo.android.design.extensions.activity
import com.ixrezo.bookings.androidcommon.extensions.EGDSTextTheme
import com.ixrezo.bookings.androidcommon.extensions.EGDSTextWeight
import com.ixrezo.flights.results.welnoBex.domain.dataModels.response.DisclaimerToolTip
import com.ixrezo.flights.results.welnoBex.domain.dataModels.response.WelnoBexHeaderViewUiModel
import com.renvarix.egds.components.core.composables.w0_2
import com.renvarix.egds.components.core.composables.z_2

import kotlinx.coroutines.launch

import w1.j_2

import w32.f_2

@Composable
fun WelnoBexDisclaimerSheet(bottomSheet: DisclaimerToolTip.BottomSheet, removeView: () -> Unit) {
    // Starts true so the sheet is shown on first composition. Nothing in this code sets it back to
    // true, so each sheet instance is dismissed at most once.
    var showToolbarFullSheet by remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // Enabled only while the flag is true, so once the sheet is dismissed, back presses fall
    // through to other handlers instead of being swallowed here.
    BackHandler(showToolbarFullSheet) {
        coroutineScope.launch {
            showToolbarFullSheet = false
        }
    }
    val modifier = Modifier.testTag("disclaimerSheet")
    val closeText = bottomSheet.closeText
    val actionText = stringResource(com.ixrezo.bookings.androidcommon.R.string.close_dialog)
    // The header close text comes from the model and the action label is the shared localized
    // close string; the lambda passed with them flips the same flag as the back handler.
    val sheetType = x52.d_2.e_2(closeText, { showToolbarFullSheet = false }, actionText) {
        LazyColumn {
            // Produces one entry per content item and ignores the index; an empty contents list
            // yields an empty column.
            itemsIndexed(bottomSheet.contents) { _, content ->
                val title = content.title
                // Title is optional; when null, both the title and its following spacer are
                // skipped, so the description sits at the top of the entry.
                if (title != null) {
                    ns0.l_2.b(null, title)
                    Spacer(Modifier.height(g82.c_2.a.f5()))
                }
                // Each description is styled with its own weight and theme from the model and made
                // focusable so accessibility focus can land on it.
                w0_2.a(
                    content.description.d(),
                    h62.a_2.c_2(
                        content.description.f().EGDSTextWeight,
                        content.description.e().EGDSTextTheme,
                        j_2.b.f(),
                    ),
                    Modifier.focusable(),
                )
                // Added after every entry, including the last one.
                Spacer(Modifier.height(g82.c_2.a.k5()))
            }
        }
    }
    f_2.b(
        modifier,
        null,
        { showToolbarFullSheet = false },
        sheetType,
        true,
        false,
    )
    // Once the sheet has been hidden, detach its host view
    LaunchedEffect(showToolbarFullSheet) {
        // The effect also runs on first composition, while the flag is still true; this guard
        // keeps the view from being removed the moment it appears.
        if (!showToolbarFullSheet) {
            removeView()
        }
    }
}

@Composable
fun WelnoBexHeaderView(headerUiModel: WelnoBexHeaderViewUiModel) {
    // The whole card is padded by the sizing__3x token on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(com.renvarix.egds.tokens.R.dimen.sizing__3x))
    ) {
        val context = LocalContext.current
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = androidx.compose.foundation.layout.g_2.b(),
            verticalAlignment = androidx.compose.ui.c_2.a.i(),
        ) {
            // When a tooltip exists, a leading spacer as wide as the icon offsets the title;
            // without a tooltip, neither this spacer nor the icon is drawn.
            headerUiModel.disclaimerToolTip?.let { disclaimer ->
                Spacer(Modifier.width(dimensionResource(disclaimer.iconSize.b())))
            }
            ns0.l_2.b(null, headerUiModel.cardTitle)
            headerUiModel.disclaimerToolTip?.let { disclaimer ->
                Spacer(Modifier.width(dimensionResource(com.renvarix.egds.tokens.R.dimen.spacing__1x)))
                val iconResource = kt0.h_2.k(
                    disclaimer.iconToken,
                    null,
                    com.renvarix.egds.tokens.R.drawable.icon__info_outline,
                )
                val iconAccessibility = disclaimer.accessibility
                val iconSize = disclaimer.iconSize
                val iconTheme = disclaimer.iconTheme
                val modifier = Modifier.focusable().testTag("WelnoBexTooltipIcon")
                // context.activity() can return null, for example when the context is not an
                // activity; in that case the click does nothing. Otherwise, the sheet's removeView
                // callback removes this very composeView from rootView.
                val onClick: () -> Unit = {
                    val activity = context.activity()
                    if (activity != null) {
                        fy1.g_2.b(activity) { rootView: ViewGroup, composeView: ComposeView ->
                            WelnoBexDisclaimerSheet(disclaimer.action.bottomSheet) {
                                rootView.removeView(composeView)
                            }
                        }
                    }
                }
                z_2.a(
                    iconResource,
                    iconSize,
                    modifier.clickable(onClick = onClick),
                    iconAccessibility,
                    iconTheme,
                )
            }
        }
        // A 1x spacing gap separates the title row from the subtitle.
        Spacer(Modifier.height(dimensionResource(com.renvarix.egds.tokens.R.dimen.spacing__1x)))
        // The subtitle is focusable and carries the model's own accessibility text.
        com.renvarix.egds.components.core.composables.b1_2.b(
            headerUiModel.cardSubtitle.b(),
            g61.b_2.a(headerUiModel.cardSubtitle.a()),
            Modifier.align(androidx.compose.ui.c_2.a.g()).focusable(),
            headerUiModel.accessibility,
            true,
        )
        // Height is fixed to the sizing__3x token, so description text taller than that token is
        // constrained to it.
        w0_2.a(
            headerUiModel.cardSubtitleDescription.d(),
            h62.a_2.a_3(
                headerUiModel.cardSubtitleDescription.f().EGDSTextWeight,
                headerUiModel.cardSubtitleDescription.e().EGDSTextTheme,
                j_2.b.a(),
            ),
            Modifier
                .align(androidx.compose.ui.c_2.a.g())
                .height(dimensionResource(com.renvarix.egds.tokens.R.dimen.sizing__3x)),
        )
    }
}
