package com.ixrezo.android.maps.di.components

import com.ixrezo.android.maps.view.EGStaticMapView
import dagger.Component

/**
 * Injects one static map view from the application's [MapFeatureComponent].
 */
@Component(dependencies = [MapFeatureComponent::class])
interface MapFeatureViewComponent {
    fun inject(view: EGStaticMapView)
}
