package com.ixrezo.android.maps.presenter

import com.ixrezo.android.maps.api.EGStaticMap
import com.ixrezo.android.maps.api.configuration.EGStaticMapConfiguration
import com.ixrezo.android.maps.view.EGStaticMapView

/**
 * Drives an [EGStaticMapView]: it is initialised with the view's configuration, and holds the view
 * only between [bindView] and [unbindView].
 */
abstract class EGStaticMapPresenter : EGStaticMap {
    private var view: EGStaticMapView? = null

    abstract fun init(configuration: EGStaticMapConfiguration)

    open fun bindView(view: EGStaticMapView) {
        this.view = view
    }

    open fun unbindView() {
        view = null
    }

    fun getView(): EGStaticMapView? = view
}
