package com.ixrezo.android.maps.di.modules

import android.content.Context
import com.ixrezo.android.maps.presenter.EGStaticMapPresenter
import com.ixrezo.android.maps.presenter.EGStaticMapPresenterImpl
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides

/**
 * The map feature's services: the Picasso that loads static map images (over the application's
 * context), and a presenter for each static map view.
 */
@Module
class MapFeatureModule(private val context: Context) {

    private val picasso: Picasso by lazy { Picasso.Builder(context.applicationContext).build() }

    @Provides
    fun providePicasso(): Picasso = picasso

    @Provides
    fun providesEGStaticMapPresenter(picasso: Picasso): EGStaticMapPresenter = EGStaticMapPresenterImpl(picasso)
}
