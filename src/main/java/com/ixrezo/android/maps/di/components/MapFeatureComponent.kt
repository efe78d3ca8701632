package com.ixrezo.android.maps.di.components

import com.ixrezo.android.maps.di.modules.MapFeatureModule
import com.ixrezo.android.maps.presenter.EGStaticMapPresenter
import com.squareup.picasso.Picasso
import dagger.Component
import javax.inject.Singleton

/**
 * The map feature's application-wide component: one Picasso, and a new presenter for each view.
 */
@Singleton
@Component(modules = [MapFeatureModule::class])
interface MapFeatureComponent {
    fun picasso(): Picasso
    fun egStaticMapPresenter(): EGStaticMapPresenter
}
