package com.norbevia.android.di.component.travelguide

import com.norbevia.android.di.component.AppComponent
import com.norbevia.android.logic.analytics.reporter.TravelGuideReporter
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails
import com.norbevia.android.logic.remote.RemoteService
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubActivity
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubViewModel
import com.norbevia.android.presentation.travelguide.model.TravelGuideHubModel
import com.norbevia.android.presentation.travelguide.poilist.router.PoiListRouter
import com.norbevia.android.presentation.trips.list.mapper.TripsCardMapper
import com.norbevia.android.ui.common.IntentExtraKey
import com.norbevia.android.ui.common.presenter.dialog.DialogFactory
import com.norbevia.android.ui.reservationdetails.router.ReservationDetailsRouter

/**
 * The travel guide hub's component: the hub's model for the reservation that the screen was
 * opened for (the trip under TRIP_DETAILS_MODEL, named by its confirmation number), its view
 * model (the screen is its navigator), routers, reporter and dialogs. The screen's fields are
 * package-private, so they are set by reflection.
 */
class TravelGuideHubActivityComponent private constructor(private val activity: TravelGuideHubActivity) {

    fun inject(target: TravelGuideHubActivity) {
        val app = AppComponent.AppComponentHelper.get(activity)
        val trip = activity.intent.getSerializableExtra(IntentExtraKey.TRIP_DETAILS_MODEL.key) as ReservationDetails?
        val model = TravelGuideHubModel(ReservationRetriever(activity), TravelGuidePoiListView(RemoteService(activity)),
            TripsCardMapper(), app.userService().session, trip?.confirmationNo)
        set(target, "poiListRouter", PoiListRouter())
        set(target, "reservationDetailsRouter", ReservationDetailsRouter())
        set(target, "reporter", TravelGuideReporter(app.reportingService()))
        set(target, "dialogFactory", DialogFactory())
        // Last: the view model starts the load, whose failure may come at once, to the dialogs.
        set(target, "viewModel", TravelGuideHubViewModel(activity, model, target))
    }

    private fun set(target: TravelGuideHubActivity, name: String, value: Any) {
        val field = TravelGuideHubActivity::class.java.getDeclaredField(name)
        field.isAccessible = true
        field.set(target, value)
    }

    companion object {
        fun create(activity: TravelGuideHubActivity): TravelGuideHubActivityComponent =
            TravelGuideHubActivityComponent(activity)
    }
}
