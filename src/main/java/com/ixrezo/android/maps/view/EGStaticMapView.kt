/*
 * Image view that hands static map work to an injected presenter. init injects the presenter and
 * configures it from XML attributes. Attaching and detaching the view bind and unbind it, which
 * keeps those two calls paired with the window lifecycle.
 */
package com.ixrezo.android.maps.view

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixrezo.android.maps.R
import com.ixrezo.android.maps.api.EGStaticMap
import com.ixrezo.android.maps.api.configuration.EGStaticMapConfiguration
import com.ixrezo.android.maps.common.toEGStaticMapConfiguration
import com.ixrezo.android.maps.di.components.DaggerMapFeatureViewComponent
import com.ixrezo.android.maps.di.components.mapFeatureComponent
import com.ixrezo.android.maps.presenter.EGStaticMapPresenter
import javax.inject.Inject

/**
 * EGStaticMapView creates a view containing a static map implementation.
 * <p>
 * It can be configured from XML, refer to [R.styleable.EGStaticMapView]
 * <p>
 *
 */

open class EGStaticMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.EGStaticMapViewStyle,
) :
    AppCompatImageView(context, attrs) {

    @Inject
    internal lateinit var presenter: EGStaticMapPresenter

    /**
     * Default configuration of the static map, used for attributes missing from XML
     * refer to [EGStaticMapConfiguration]
     *
     */
    open val defaultEGStaticMapConfiguration: EGStaticMapConfiguration? = null

    /**
     * Callers reach the presenter only through its EGStaticMap interface.
     */
    val eGStaticMap: EGStaticMap
        get() = presenter

    /**
     * Injection must come first because presenter is lateinit and used below. The cast requires
     * the application context to be an Application, otherwise construction throws
     * ClassCastException.
     */
    init {
        DaggerMapFeatureViewComponent.builder()
            .mapFeatureComponent((context.applicationContext as Application).mapFeatureComponent()).build()
            .inject(this)

        // The TypedArray is recycled only after toEGStaticMapConfiguration has read it, so the
        // order of these steps matters.
        val typedArray = this.context.theme.obtainStyledAttributes(attrs, R.styleable.EGStaticMapView, defStyleAttr, 0)

        presenter.init(toEGStaticMapConfiguration(typedArray, defaultEGStaticMapConfiguration))
        typedArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding happens on every attach and is undone in onDetachedFromWindow, so the presenter
        // is bound only while the view is in a window.
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbindView()
    }
}
