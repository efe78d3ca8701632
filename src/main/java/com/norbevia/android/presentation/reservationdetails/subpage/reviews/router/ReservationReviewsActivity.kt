/*
 * Screen that shows the injected reservation reviews view model as its page view model and, on
 * creation, sends one analytics report built from data carried in the launching intent. The
 * reporter and view model are lateinit fields filled by the dependency injection call.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.reviews.router

import android.os.Bundle
import com.norbevia.android.di.component.activity.ComponentHolder
import com.norbevia.android.ui.common.IntentExtraKey
import com.norbevia.android.ui.page.base.core.BaseActivity
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel
import com.norbevia.android.ui.page.base.viewmodel.reviews.ReservationReviewsViewModel
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter

class ReservationReviewsActivity : BaseActivity() {

    lateinit var reservationReviewsViewModel: ReservationReviewsViewModel
    
    lateinit var pdpOmnitureReporter: OmnitureReporter

    /**
     * Re-read from the intent extra on every access; the non-null cast throws if the extra is
     * missing or holds another type.
     */
    private val omnitureData: PropertyDetailsOmnitureData get() {
        return intent.getSerializableExtra(IntentExtraKey.PDP_OMNITURE_DATA.value) as PropertyDetailsOmnitureData
    }

    override fun injectDependencies() {
        ComponentHolder.ComponentFactory.create(this).inject(this)
    }

     override fun getViewModel(): PageViewModel? {
        return reservationReviewsViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after the base onCreate, so a recreated activity reports again with the same
        // intent data.
        pdpOmnitureReporter.report(omnitureData)
    }
}
