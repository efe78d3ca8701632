package com.norbevia.android.di.component.travelguide

import com.norbevia.android.di.component.AppComponent
import com.norbevia.android.logic.analytics.reporter.TravelGuideReporter
import com.norbevia.android.logic.travelguide.model.GettingThereParams
import com.norbevia.android.presentation.travelguide.gettingthere.router.GettingThereSectionRouter
import com.norbevia.android.presentation.travelguide.gettingthere.router.TravelGuideGettingThereSectionActivity
import com.norbevia.android.ui.common.navigation.maps.MapsNavigator
import com.norbevia.android.ui.travelguide.gettingthere.viewmodel.TravelGuideGettingThereSectionViewModel

/**
 * A getting-there section's component: its view model for the section under
 * GETTING_THERE_SECTION_PARAMS (the screen is the navigator), the maps navigator, the router of
 * its subsections and the reporter. The screen's fields are package-private, so they are set by
 * reflection.
 */
class TravelGuideGettingThereSectionActivityComponent private constructor(
    private val activity: TravelGuideGettingThereSectionActivity,
) {

    fun inject(target: TravelGuideGettingThereSectionActivity) {
        val params = activity.intent.getSerializableExtra(GettingThereSectionRouter.PARAMS_KEY) as GettingThereParams
        set(target, "viewModel", TravelGuideGettingThereSectionViewModel(params, target))
        set(target, "mapsNavigator", MapsNavigator(activity))
        set(target, "router", GettingThereSectionRouter())
        set(target, "reporter", TravelGuideReporter(AppComponent.AppComponentHelper.get(activity).reportingService()))
    }

    private fun set(target: TravelGuideGettingThereSectionActivity, name: String, value: Any) {
        val field = TravelGuideGettingThereSectionActivity::class.java.getDeclaredField(name)
        field.isAccessible = true
        field.set(target, value)
    }

    companion object {
        fun create(activity: TravelGuideGettingThereSectionActivity): TravelGuideGettingThereSectionActivityComponent =
            TravelGuideGettingThereSectionActivityComponent(activity)
    }
}
