/*
 * Tests that the loyalty bottom sheet is hidden, and its dismiss callback run, only for a
 * MojoLoyaltySignal whose placementId is "hcom_ten_to_one_sheet" and whose action is "close". The
 * sheet starts expanded inside a harness composition. The subscription is launched from that same
 * composition and listens on the harness signal bus. Signals with another placement or another
 * action leave the sheet untouched.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import bottomsheet.BottomSheetDialogHelper
import com.ixrezo.bookings.androidcommon.mojo.action.MJSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class SubscribeLoyaltySignalTest {
    /**
     * One harness per test. Its activity and its signal bus are shared by the composition and the
     * assertions.
     */
    private val harness = ComposeHarness()

    @After
    fun close() {
        // Takes the activity through its remaining lifecycle states and then idles, so composition
        // work ends with the test.
        harness.activity.pause().stop().destroy()
        harness.idle()
    }

    @Test
    fun onlyTheLoyaltySheetsCloseActionHidesIt() {
        // Assigned during composition, so the assertions can read the sheet's state.
        lateinit var sheet: ModalBottomSheetState
        val helper = BottomSheetDialogHelper()
        var dismissed = 0
        harness.show {
            // The sheet starts expanded, so a hide can be seen in currentValue.
            sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
            ModalBottomSheetLayout(sheetState = sheet, sheetContent = { Text("Earn rewards") }) {}
            // The Unit key makes the subscription start once and stay active for the whole
            // composition.
            LaunchedEffect(Unit) { subscribeLoyaltySignal(harness.signals, sheet, helper) { dismissed++ } }
        }

        // The action is correct but the placement is different, so this signal is ignored.
        harness.signals.publish(MJSignal("MojoLoyaltySignal", mapOf("placementId" to "other_sheet", "action" to "close")))
        // The placement is correct but the action is "open", so nothing changes.
        harness.signals.publish(MJSignal("MojoLoyaltySignal", mapOf("placementId" to "hcom_ten_to_one_sheet", "action" to "open")))
        // Lets any reaction to these signals run before checking that the sheet is still expanded.
        harness.idle()
        assertEquals(ModalBottomSheetValue.Expanded, sheet.currentValue)
        assertEquals(0, dismissed)

        harness.signals.publish(MJSignal("MojoLoyaltySignal", mapOf("placementId" to "hcom_ten_to_one_sheet", "action" to "close")))
        harness.idle()
        // The matching signal hides the sheet and calls the dismiss callback exactly once.
        assertEquals(ModalBottomSheetValue.Hidden, sheet.currentValue)
        assertEquals(1, dismissed)
    }
}
