/*
 * Lays out the seat map's constraint-layout children in a fixed order: a seat details bottom sheet
 * anchored to the first ref, a footer box anchored to the second ref, then an inbox button link.
 * The sheet gets SheetContentLambda, which carries the sheet-related delegates and seat callbacks.
 * The footer bar appears only when $details has a footer and the actions flag is set. The inbox
 * link appears only when the flight search holder and its inboxLink are both non-null. Each
 * constraint block and click handler is read back through composer.Q() and rebuilt only when its
 * change check returns true or the read-back value equals the Composer.a.a() marker.
 * $onLayoutChanged runs when the scope's l() value at the end differs from the value taken at the
 * start.
 */
package app.flights.seatdetails

import android.content.Context

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.r3_2
import androidx.compose.material.v0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.f5_2
import androidx.compose.runtime.k5_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.i_2
import androidx.compose.ui.node.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.constraintlayout.compose.ConstraintLayoutScope

import composable.ComposableLambdas

import dialog.DialogState

import flightsearch.FlightSearchHolder

import kotlin.jvm.internal.Lambda

import linkactions.ActionContext
import linkactions.ActionHandlers
import linkactions.InboxButtonLinks

import linkconfig.DefaultLinkConfig

import seatanalytics.SeatMapTracking

import app.seat.details.SeatDetailsState
import seatdetails.SeatFooterMapper

import tracking.Tracking

/**
 * Content of the seat map's ConstraintLayout: the seat details bottom sheet, the footer box
 * and the inbox button link.
 */
class SeatMapContentLambda(
    val `$this_SeatMapContent`: ConstraintLayoutScope,
    val `$index`: Int,
    val `$onLayoutChanged`: () -> Unit,
    val `$seatSelection$delegate`: f5_2<SeatSelection?>,
    val `$viewModel`: SeatSelectionViewModel,
    val `$onAction`: v0_2,
    val `$flightSearch$delegate`: f5_2<FlightSearchHolder?>,
    val `$coroutineScope`: d75.p0_2,
    val `$details`: SeatDetailsState.Details,
    val `$selectedSeat$delegate`: f5_2<*>,
    val `$isDetailsSheetVisible`: a2_2<Boolean>,
    val `$allSeatsState`: f5_2<*>,
    val `$onSeatSelected`: (Int) -> Unit,
    val `$onSeatActionSelected`: v0_2,
    val `$tracking`: Tracking,
    val `$isActionsVisible`: a2_2<Boolean>,
    val `$seatDialogState`: DialogState,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The infix calls bind before ==, so the test is ((changed and 0xb) xor 2) == 0. For
        // example, changed = 2 gives 2 and 11 = 2, then 2 xor 2 = 0, so the body is skipped if
        // composer.c() is also true. With changed = 3 the result is 3 xor 2 = 1, so composition
        // proceeds.
        if ((changed and 0xb) xor 2 == 0 && composer.c()) {
            composer.o()
            return
        }
        // This value is captured before any child is emitted, so the comparison at the end can
        // tell whether l() returns something different after the sheet, footer and link below have
        // run.
        val helpersHashCode = `$this_SeatMapContent`.l()
        `$this_SeatMapContent`.n()
        val scope = `$this_SeatMapContent`
        composer.u(1585770555)
        val refs = scope.r()
        // The first ref anchors the bottom sheet and the second anchors the footer box.
        // SheetConstrainBlock receives footerRef, which lets the sheet be positioned relative to
        // the footer.
        val sheetRef = refs.a()
        val footerRef = refs.b()
        val seatSelection = `$seatSelection$delegate`.value
        val modifierCompanion = Modifier.c0
        val footerRefChanged = composer.t(footerRef)
        var sheetConstraints = composer.Q()
        // SheetConstrainBlock captures footerRef, so it is rebuilt when composer.t(footerRef) is
        // true or when the read-back equals the marker. Otherwise the earlier instance is passed
        // to scope.p.
        if (footerRefChanged || sheetConstraints == Composer.a.a()) {
            sheetConstraints = SheetConstrainBlock(footerRef)
            composer.J(sheetConstraints)
        }
        @Suppress("UNCHECKED_CAST")
        val sheetModifier = scope.p(modifierCompanion, sheetRef, sheetConstraints as Function1<Any?, Unit>)
        val viewModel = `$viewModel`
        // $onAction is passed twice: once as the sheet's fourth argument and once as the first
        // argument of SheetContentLambda.
        val sheetState = `$onAction`
        SeatMapScreen.SeatCellDetailsBottomSheet(
            viewModel,
            sheetModifier,
            seatSelection,
            sheetState,
            ComposableLambdas.rememberLambda(
                1019161789,
                true,
                SheetContentLambda(
                    sheetState,
                    `$coroutineScope`,
                    `$details`,
                    viewModel,
                    `$selectedSeat$delegate`,
                    `$isDetailsSheetVisible`,
                    `$seatSelection$delegate`,
                    `$allSeatsState`,
                    `$onSeatSelected`,
                    `$onSeatActionSelected`,
                ),
                composer,
                54,
            ),
            composer,
            24576,
        )
        val footerModifier = r3_2.h(modifierCompanion, 0.0f, 1, null)
        var footerConstraints = composer.Q()
        val composerCompanion = Composer.a
        // FooterConstrainBlock captures nothing, so there is no change check here. It is only
        // stored when the read-back value equals the marker.
        if (footerConstraints == composerCompanion.a()) {
            footerConstraints = FooterConstrainBlock
            composer.J(footerConstraints)
        }
        @Suppress("UNCHECKED_CAST")
        val boxModifier = scope.p(footerModifier, footerRef, footerConstraints as Function1<Any?, Unit>)

        // Footer box
        val measurePolicy = BoxKt.i(androidx.compose.ui.e_2.a.o(), false)
        val compositeKeyHash = androidx.compose.runtime.g_2.b(composer, 0).hashCode()
        val localMap = composer.h()
        val materializedModifier = i_2.f(composer, boxModifier)
        val nodeCompanion = c_2.e0
        val nodeFactory = nodeCompanion.a()
        if (composer.E() == null) {
            androidx.compose.runtime.g_2.d()
        }
        composer.m()
        if (composer.C()) {
            composer.X(nodeFactory)
        } else {
            composer.i()
        }
        val updater = k5_2.b(composer)
        k5_2.e(updater, measurePolicy, nodeCompanion.e())
        k5_2.e(updater, localMap, nodeCompanion.g())
        val setCompositeKeyHash = nodeCompanion.b()
        // The composite key hash is written only when updater.C() is true or the stored value
        // differs from compositeKeyHash. The measure policy, locals map and modifier are written
        // unconditionally around it.
        if (updater.C() || updater.Q() != compositeKeyHash) {
            updater.J(compositeKeyHash)
            updater.d(compositeKeyHash, setCompositeKeyHash)
        }
        k5_2.e(updater, materializedModifier, nodeCompanion.f())
        val footer = `$details`.footer
        // A missing footer still produces the empty box. The null and non-null branches open
        // groups with keys that differ by one, so the two shapes stay apart.
        if (footer == null) {
            composer.u(-796256556)
        } else {
            composer.u(-796256555)
            // Footer content depends on the actions flag as well as the footer itself. The
            // impression call runs each time this branch is composed with the flag set.
            if (SeatMapScreen.isActionsVisible(`$isActionsVisible`)) {
                composer.u(-1689899937)
                SeatMapTracking.trackFooterImpression(
                    footer.content.button.action.analytics.referrerId,
                    `$tracking`,
                    `$viewModel`.tripType,
                )
                val selection = `$seatSelection$delegate`.value
                // A null selection passes a null seat to the mapper, and the mapped model is built
                // from the footer alone.
                val footerModel = SeatFooterMapper.map(footer, selection?.selectedSeat)
                val currentSelection = `$seatSelection$delegate`.value
                val fillModifier = r3_2.h(modifierCompanion, 0.0f, 1, null)
                // Kotlin's Boolean `or` does not short-circuit, so every S and t call runs each
                // time. The primary handler depends on footer, tracking, viewModel, coroutineScope
                // and onAction.
                val primaryChanged = composer.S(footer) or composer.S(`$tracking`) or composer.S(`$viewModel`) or
                    composer.S(`$coroutineScope`) or composer.t(`$onAction`)
                var onPrimaryClick = composer.Q()
                if (primaryChanged || onPrimaryClick == composerCompanion.a()) {
                    onPrimaryClick = FooterPrimaryClickLambda(footer, `$tracking`, `$viewModel`, `$coroutineScope`, `$onAction`)
                    composer.J(onPrimaryClick)
                }
                // The secondary and tertiary handlers check the same inputs as the primary one
                // plus $onSeatSelected, which both of them receive.
                val secondaryChanged = composer.S(`$viewModel`) or composer.S(`$tracking`) or composer.t(`$onSeatSelected`) or
                    composer.S(footer) or composer.S(`$coroutineScope`) or composer.t(`$onAction`)
                var onSecondaryClick = composer.Q()
                if (secondaryChanged || onSecondaryClick == composerCompanion.a()) {
                    onSecondaryClick = FooterSecondaryClickLambda(
                        `$viewModel`,
                        `$tracking`,
                        footer,
                        `$coroutineScope`,
                        `$onSeatSelected`,
                        `$onAction`,
                    )
                    composer.J(onSecondaryClick)
                }
                val tertiaryChanged = composer.S(`$viewModel`) or composer.S(`$tracking`) or composer.t(`$onSeatSelected`) or
                    composer.S(footer) or composer.S(`$coroutineScope`) or composer.t(`$onAction`)
                var onTertiaryClick = composer.Q()
                if (tertiaryChanged || onTertiaryClick == composerCompanion.a()) {
                    onTertiaryClick = FooterTertiaryClickLambda(
                        `$viewModel`,
                        `$tracking`,
                        footer,
                        `$coroutineScope`,
                        `$onSeatSelected`,
                        `$onAction`,
                    )
                    composer.J(onTertiaryClick)
                }
                @Suppress("UNCHECKED_CAST")
                SeatMapScreen.SeatSelectionFooterBar(
                    footerModel,
                    currentSelection,
                    fillModifier,
                    onPrimaryClick as () -> Unit,
                    onSecondaryClick as () -> Unit,
                    onTertiaryClick as () -> Unit,
                    composer,
                    384,
                )
            } else {
                composer.u(-1706919650)
            }
            composer.r()
        }
        composer.r()
        composer.k()

        // Inbox button link
        val flightSearch = `$flightSearch$delegate`.value
        // The inbox link needs two non-null levels, the flight search holder and its inboxLink. A
        // null at either level opens and closes an empty group, with distinct keys per branch.
        if (flightSearch == null) {
            composer.u(1592836786)
            composer.r()
        } else {
            composer.u(1592836787)
            val inboxLink = flightSearch.inboxLink
            if (inboxLink == null) {
                composer.u(-175647857)
                composer.r()
            } else {
                composer.u(-175647856)
                val buttonLink = inboxLink.buttonLinkModel
                val dialogState = `$seatDialogState`
                // The Android Context is read from the composition locals and placed in the
                // ActionContext together with DefaultLinkConfig.
                val context: Context = composer.H(AndroidCompositionLocals_androidKt.g())
                val actionChanged = composer.S(`$viewModel`) or composer.S(`$tracking`) or composer.t(`$onSeatSelected`) or
                    composer.S(inboxLink) or composer.S(`$seatDialogState`)
                var onInboxAction = composer.Q()
                // The handler captures inboxLink and $seatDialogState, and it is rebuilt when
                // either of them changes along with viewModel, tracking or $onSeatSelected.
                if (actionChanged || onInboxAction == composerCompanion.a()) {
                    onInboxAction = InboxActionLambda(`$viewModel`, `$tracking`, `$onSeatSelected`, inboxLink, `$seatDialogState`)
                    composer.J(onInboxAction)
                }
                @Suppress("UNCHECKED_CAST")
                val handlers = ActionHandlers(onLinkAction = onInboxAction as Function2<Any?, Any?, Unit>)
                InboxButtonLinks.InboxButtonLink(
                    buttonLink,
                    dialogState,
                    ActionContext(context, DefaultLinkConfig, handlers = handlers),
                    null,
                    null,
                    null,
                    composer,
                    48,
                    56,
                )
                composer.r()
            }
            composer.r()
        }
        composer.r()
        // Re-measure when the helper constraints changed during composition.
        if (`$this_SeatMapContent`.l() != helpersHashCode) {
            `$onLayoutChanged`.invoke()
        }
    }
}
