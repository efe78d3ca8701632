package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixrezo.android.design.component.dialog.UDSDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PriceSummaryBreakdownMoreInfoDialogManagerTest {

    @Test
    fun showsTheTitleAndRowsAndItsButtonClosesTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = TextView(activity).apply { text = "Taxes  $12" }
        val dialog = UDSDialog(row).also {
            it.viewModel = PriceSummaryBreakdownMoreInfoDialogManager("Taxes and fees", "Close")
        }
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireDialog().window!!.decorView
        assertTrue(texts(root).containsAll(listOf("Taxes and fees", "Taxes  $12", "Close")))
        val close = buttons(root).single { it.text.toString() == "Close" }
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag(""))
        assertEquals(false, dialog.isAdded)
    }

    private fun views(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: android.view.View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    private fun buttons(v: android.view.View) = views(v).filterIsInstance<Button>()
}
