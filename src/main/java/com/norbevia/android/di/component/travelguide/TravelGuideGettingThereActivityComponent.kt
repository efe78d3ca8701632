package com.norbevia.android.di.component.travelguide

import com.norbevia.android.logic.remote.RemoteService
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView
import com.norbevia.android.presentation.travelguide.gettingthere.router.GettingThereSectionRouter
import com.norbevia.android.presentation.travelguide.gettingthere.router.TravelGuideGettingThereActivity
import com.norbevia.android.presentation.travelguide.hub.router.PoiListParams
import com.norbevia.android.presentation.travelguide.poilist.router.PoiListRouter
import com.norbevia.android.ui.travelguide.gettingthere.viewmodel.TravelGuideGettingThereViewModel

/**
 * The getting-there overview's component: its view model for the city of the hub's section that
 * opened it (the params under POI_LIST_PARAMS; the screen is the navigator) and the sections'
 * router. The screen's fields are package-private, so they are set by reflection.
 */
class TravelGuideGettingThereActivityComponent private constructor(private val activity: TravelGuideGettingThereActivity) {

    fun inject(target: TravelGuideGettingThereActivity) {
        val params = activity.intent.getSerializableExtra(PoiListRouter.PARAMS_KEY) as PoiListParams?
        set(target, "viewModel", TravelGuideGettingThereViewModel(TravelGuidePoiListView(RemoteService(activity)),
            params?.cityName ?: "", target))
        set(target, "router", GettingThereSectionRouter())
    }

    private fun set(target: TravelGuideGettingThereActivity, name: String, value: Any) {
        val field = TravelGuideGettingThereActivity::class.java.getDeclaredField(name)
        field.isAccessible = true
        field.set(target, value)
    }

    companion object {
        fun create(activity: TravelGuideGettingThereActivity): TravelGuideGettingThereActivityComponent =
            TravelGuideGettingThereActivityComponent(activity)
    }
}
