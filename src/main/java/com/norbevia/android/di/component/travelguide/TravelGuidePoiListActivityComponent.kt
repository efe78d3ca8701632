/*
 * Builds the objects of a travel guide place list screen from the PoiListParams in the screen's
 * intent. The hub section in those params picks which section-specific model is made. That model
 * feeds a TravelGuidePoiListViewModelImpl, which is written into the screen's viewModel field.
 * Each inject call makes one repository (a TravelGuidePoiListView over a RemoteService), one
 * TravelGuideHubRouter and one OmnitureTracker4, shared by the model and the view model. The
 * component holds only the activity given to create, and inject reads that activity's intent.
 */
package com.norbevia.android.di.component.travelguide

import com.norbevia.android.di.component.AppComponent
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker4
import com.norbevia.android.logic.remote.RemoteService
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView
import com.norbevia.android.logic.travelguide.mapper.PoiMapper
import com.norbevia.android.presentation.travelguide.hub.router.PoiListParams
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubRouter
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubSection
import com.norbevia.android.presentation.travelguide.poilist.model.TravelGuideEatAndDrinkModel
import com.norbevia.android.presentation.travelguide.poilist.model.TravelGuideEssentialsModel
import com.norbevia.android.presentation.travelguide.poilist.model.TravelGuideGettingAroundModel
import com.norbevia.android.presentation.travelguide.poilist.model.TravelGuideGettingThereModel
import com.norbevia.android.presentation.travelguide.poilist.model.TravelGuideNearYourHotelModel
import com.norbevia.android.presentation.travelguide.poilist.model.TravelGuidePoiListModelImpl
import com.norbevia.android.presentation.travelguide.poilist.model.TravelGuideShopModel
import com.norbevia.android.presentation.travelguide.poilist.router.PoiListRouter
import com.norbevia.android.presentation.travelguide.poilist.router.TravelGuidePoiListActivity
import com.norbevia.android.presentation.travelguide.poilist.viewmodel.PoiListPageViewModel
import com.norbevia.android.presentation.travelguide.poilist.viewmodel.TravelGuidePoiListViewModelImpl

/**
 * A hub section's list of places: the section's model for the hub's destination (the params
 * under POI_LIST_PARAMS; the destination is the place the start server's guide names), and its
 * view model, with the screen as its router. The screen's field is package-private, so it is set
 * by reflection.
 */
class TravelGuidePoiListActivityComponent private constructor(private val activity: TravelGuidePoiListActivity) {

    /**
     * The params and the network status come from the activity given to create, while the field is
     * written on target and target becomes the view model's router, so both are expected to be the
     * same screen.
     */
    fun inject(target: TravelGuidePoiListActivity) {
        val app = AppComponent.AppComponentHelper.get(activity)
        // Because the cast is to a non-null PoiListParams, a missing extra or one of another type
        // throws here instead of yielding null.
        val params = activity.intent.getSerializableExtra(PoiListRouter.PARAMS_KEY) as PoiListParams
        // The inner section is the TravelGuideHubSection value that both the router and the model
        // choice below are keyed on.
        val section = params.section.section
        val router = TravelGuideHubRouter(params.cityName, section)
        val repository = TravelGuidePoiListView(RemoteService(activity))
        // The same tracker goes to the view model and, of the six models, only to the
        // NEAR_YOUR_HOTEL and EAT_AND_DRINK ones; the other four take none.
        val tracker = OmnitureTracker4(app.reportingService())
        // A section with no branch here falls to the else branch and throws
        // IllegalArgumentException, so a new hub section shows no list until a branch is added;
        // each branch gets its own PoiMapper.
        val model: TravelGuidePoiListModelImpl = when (section) {
            TravelGuideHubSection.NEAR_YOUR_HOTEL -> TravelGuideNearYourHotelModel(repository, router, PoiMapper(), tracker)
            TravelGuideHubSection.EAT_AND_DRINK -> TravelGuideEatAndDrinkModel(repository, router, PoiMapper(), tracker)
            TravelGuideHubSection.SHOP -> TravelGuideShopModel(repository, router, PoiMapper())
            TravelGuideHubSection.GETTING_THERE -> TravelGuideGettingThereModel(repository, router, PoiMapper())
            TravelGuideHubSection.GETTING_AROUND -> TravelGuideGettingAroundModel(repository, router, PoiMapper())
            TravelGuideHubSection.ESSENTIALS -> TravelGuideEssentialsModel(repository, router, PoiMapper())
            else -> throw IllegalArgumentException("No list model for $section")
        }
        // getDeclaredField looks only at fields declared on TravelGuidePoiListActivity itself, so
        // a renamed or inherited viewModel field makes this throw NoSuchFieldException at run
        // time.
        val field = TravelGuidePoiListActivity::class.java.getDeclaredField("viewModel")
        // Lifting the Java access check lets set below write a field that is not public.
        field.isAccessible = true
        // The page view model argument is a factory, so a new PoiListPageViewModel is made each
        // time the view model calls it.
        field.set(target, TravelGuidePoiListViewModelImpl(target, model, { PoiListPageViewModel() },
            DeviceNetworkConnectionStatus(activity), tracker))
    }

    /**
     * create just wraps the activity; each call returns a new component with no other state.
     */
    companion object {
        fun create(activity: TravelGuidePoiListActivity): TravelGuidePoiListActivityComponent =
            TravelGuidePoiListActivityComponent(activity)
    }
}
