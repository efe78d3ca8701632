/*
 * Creates a holder for each activity whose inject fills the reservation reviews page. It reads the
 * page's omniture data from the intent and builds the reviews view model over a property details
 * repository and two resource strings. It also sets an omniture reporter built on the app's
 * reporting service.
 */
package com.norbevia.android.di.component.activity

import android.app.Activity
import com.norbevia.android.R
import com.norbevia.android.di.component.AppComponent
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData
import com.norbevia.android.presentation.reservationdetails.subpage.reviews.router.ReservationReviewsActivity
import com.norbevia.android.ui.common.IntentExtraKey
import com.norbevia.android.ui.page.base.viewmodel.reviews.ReservationReviewsViewModel

/**
 * Holds the components of the pages that a view model fills.
 */
object ComponentHolder {

    object ComponentFactory {

        /**
         * Each call gives a new component; nothing is cached.
         */
        fun create(activity: Activity): ActivityComponent = ActivityComponent(activity)
    }

    class ActivityComponent(private val activity: Activity) {

        /**
         * The reviews page: its view model, for the hotel of the intent's PDP_OMNITURE_DATA, and the
         * property page's reporter.
         */
        fun inject(page: ReservationReviewsActivity) {
            val app = AppComponent.AppComponentHelper.get(activity)
            // A missing extra yields null, so hotelId reaches the view model as null; an extra of
            // another type makes this cast throw a ClassCastException.
            val data = page.intent.getSerializableExtra(IntentExtraKey.PDP_OMNITURE_DATA.key) as PropertyDetailsOmnitureData?
            page.reservationReviewsViewModel = ReservationReviewsViewModel(PropertyDetailsRepository(activity.applicationContext),
                data?.hotelId, activity.getString(R.string.reservation_subpage_rating_line),
                activity.getString(R.string.reservation_subpage_reviews_total_line))
            page.pdpOmnitureReporter = OmnitureReporter(app.reportingService())
        }
    }
}
