/*
 * Sets up the more-info view in a bare FragmentActivity, with an injector that fills the view
 * through its generated members injector. It then expects exactly one dialog fragment. The
 * dialog's visible text views must list the title, each item label, each non-empty price and the
 * button label. Clicking that button must remove the fragment. views walks the dialog's view tree
 * depth first, so the expected list follows the order of the layout.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ixrezo.android.design.component.dialog.helper.UDSDialogHelper
import com.ixrezo.flights.rateDetails.dagger.FlightsRateDetailsCustomViewInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PriceSummaryBreakdownMoreInfoTest {

    @Test
    fun setupInjectsThenOpensTheDialogWithARowPerItemThatItsButtonCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The only dependency this injector supplies is a fresh UDSDialogHelper.
        val injector = object : FlightsRateDetailsCustomViewInjector {
            override fun injectFlightsRateDetailsComponent(view: PriceSummaryBreakdownMoreInfo) =
                PriceSummaryBreakdownMoreInfo_MembersInjector.create { UDSDialogHelper() }.injectMembers(view)
        }
        val moreInfo = BreakdownItemMoreInfo(
            "Taxes and fees",
            listOf(BreakdownDialogItem("Airline taxes", "$40"), BreakdownDialogItem("Booking fee", "")),
            "Done"
        )

        PriceSummaryBreakdownMoreInfo(activity).setup(injector, moreInfo)
        // Idling lets the pending fragment transaction commit before the fragment manager is read.
        shadowOf(Looper.getMainLooper()).idle()

        // single fails if setup added no fragment or added more than one.
        val dialog = activity.supportFragmentManager.fragments.single() as DialogFragment
        // isShown is true only when the view and all of its ancestors are visible, so the hidden
        // empty-price view drops out of the list.
        val shown = views(dialog.requireDialog().window!!.decorView)
            .filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        // An empty price hides its view.
        assertEquals(listOf("Taxes and fees", "Airline taxes", "$40", "Booking fee", "Done"), shown)

        // The dialog view model's button closes the dialog.
        views(dialog.requireDialog().window!!.decorView).filterIsInstance<Button>().single { it.text.toString() == "Done" }.performClick()
        // The dismissal is also posted, so the looper must idle before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    /**
     * Pre-order walk: the view itself first, then each child's subtree in index order. A view that
     * is not a ViewGroup yields only itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
