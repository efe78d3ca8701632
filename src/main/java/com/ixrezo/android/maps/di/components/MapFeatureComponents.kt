package com.ixrezo.android.maps.di.components

import android.app.Application
import com.ixrezo.android.maps.di.modules.MapFeatureModule

private var component: Pair<Application, MapFeatureComponent>? = null

/**
 * The application's map feature component, made on first use and kept for that application.
 */
fun Application.mapFeatureComponent(): MapFeatureComponent =
    component?.takeIf { it.first === this }?.second
        ?: DaggerMapFeatureComponent.builder().mapFeatureModule(MapFeatureModule(this)).build()
            .also { component = this to it }
