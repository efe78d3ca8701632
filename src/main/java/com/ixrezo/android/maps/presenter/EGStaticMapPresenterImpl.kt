/*
 * Builds a static map image URL from the current configuration, the visible markers and the view's
 * measured size, and loads it into the bound view with Picasso. Configuration setters, feature
 * pushes and removals, and the first layout pass all end in loadImage, which skips the request
 * when the URL hasn't changed. The set of current markers is shared state that features can
 * re-enter through onMapIdentifiableConfigurationChange. init must run before any other call,
 * since the config and URL generator are lateinit. A failed load clears the stored URL so the same
 * URL can be requested again.
 */
package com.ixrezo.android.maps.presenter

import android.util.Log
import android.view.ViewTreeObserver
import com.ixrezo.android.maps.api.MapIdentifiable
import com.ixrezo.android.maps.api.StaticMapFeature
import com.ixrezo.android.maps.api.configuration.EGStaticMapConfiguration
import com.ixrezo.android.maps.api.configuration.EGStaticMapFeatureConfiguration
import com.ixrezo.android.maps.common.StaticMapFeatureConfigurationChangeHandler
import com.ixrezo.android.maps.extensions.style.isDarkModeEnabled
import com.ixrezo.android.maps.staticmap.GoogleStaticMapUrlGenerator
import com.ixrezo.android.maps.staticmap.MapboxStaticMapUrlGenerator
import com.ixrezo.android.maps.staticmap.StaticMapUrlGenerator
import com.ixrezo.android.maps.view.EGStaticMapView
import com.ixrezo.android.maps.view.MapProviderConfig
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlin.math.min

class EGStaticMapPresenterImpl(val picasso: Picasso) : EGStaticMapPresenter(),
    Callback, ViewTreeObserver.OnGlobalLayoutListener, StaticMapFeatureConfigurationChangeHandler {

    override val configuration: EGStaticMapConfiguration
        get() = config

    override val featureConfiguration: EGStaticMapFeatureConfiguration
        get() = config.featureConfiguration

    private lateinit var config: EGStaticMapConfiguration

    private lateinit var urlGenerator: StaticMapUrlGenerator

    /**
     * Last URL handed to Picasso; null means nothing has been requested yet or the last load
     * failed.
     */
    private var staticMapUrl: String? = null

    /**
     * A set, so pushing an equal feature twice keeps a single entry.
     */
    private var currentMarkers = mutableSetOf<StaticMapFeature>()

    override fun init(configuration: EGStaticMapConfiguration) {
        config = configuration
        setUrlGenerator(configuration.mapProvider)
    }

    override fun bindView(view: EGStaticMapView) {
        super.bindView(view)
        // A view that hasn't been laid out has zero size and can't give image dimensions, so
        // loading waits for the first layout pass.
        if (view.width != 0 && view.height != 0) {
            loadImage()
        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
    }

    override fun unbindView() {
        // Cancels any ongoing requests associated with this view.
        getView()?.let {
            picasso.cancelRequest(it)
            // Drops the layout listener from bindView in case the view never got a size while
            // bound.
            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        super.unbindView()
    }

    override fun setConfiguration(egStaticMapConfiguration: EGStaticMapConfiguration) {
        // Equal configurations are ignored, so repeated identical sets cause no reload; reading
        // config here throws if init was never called.
        if (this.config != egStaticMapConfiguration) {
            // The stored copy has its marker URLs trimmed by markerLimiter, unlike the
            // configuration stored by init.
            this.config = egStaticMapConfiguration.copy(
                _featureConfiguration = markerLimiter(egStaticMapConfiguration.featureConfiguration)
            )
            setUrlGenerator(this.config.mapProvider)

            // Changed the configuration on all current markers
            currentMarkers.forEach { it.mapIdentifiableConfigurationSourceChanged(this) }
            loadImage()
        }
    }

    override fun setFeatureConfiguration(featureConfiguration: EGStaticMapFeatureConfiguration) {
        if (this.featureConfiguration != featureConfiguration) {
            // Unlike setConfiguration, this replaces the feature configuration inside the existing
            // config object.
            this.config._featureConfiguration = markerLimiter(featureConfiguration)
            // Iterating a snapshot means markers added back to the set during the loop, such as
            // through onMapIdentifiableConfigurationChange, don't disturb it.
            val currentMarkers = currentMarkers.toList()
            this.currentMarkers.clear()

            // Changed the configuration on all current markers
            currentMarkers.forEach { it.mapIdentifiableConfigurationSourceChanged(this) }
            loadImage()
        }
    }

    override fun pushFeatureData(data: List<StaticMapFeature>) {
        data.forEach { marker ->
            marker.mapIdentifiableConfigurationSourceChanged(this)
            // Dark mode is false for features pushed before a view is bound.
            marker.isDarkMode = isDarkTheme()

            currentMarkers.add(marker)
        }

        loadImage()
    }

    override fun removeFeatureData(data: List<StaticMapFeature>) {
        // An empty list is a no-op and triggers no reload.
        if (data.isNotEmpty()) {
            data.forEach { marker ->
                currentMarkers.remove(marker)
            }

            loadImage()
        }
    }

    /**
     * Nothing to do on success, since staticMapUrl already holds the loaded URL.
     */
    override fun onSuccess() {}

    override fun onError(e: Exception?) {
        Log.e(PICASSO_ERROR_LABEL, "Failed to load static map with url=$staticMapUrl")
        // Clearing the URL lets the next loadImage retry the same URL instead of skipping it as
        // unchanged.
        resetUrl()
    }

    override fun onGlobalLayout() {
        // The listener removes itself so the load happens only once, on the first layout after
        // binding.
        getView()?.let { view ->
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            loadImage()
        }
    }

    /**
     * Identifiables that aren't static map features are ignored.
     */
    override fun onMapIdentifiableConfigurationChange(identifiable: MapIdentifiable) {
        (identifiable as? StaticMapFeature)?.let { currentMarkers.add(it) }
    }

    private fun loadImage() {
        // With no bound view nothing happens, which scaledImageDimensions relies on because it
        // asserts the view is non-null.
        getView()?.let { view ->
            val (width, height) = scaledImageDimensions()
            val url = getUrl(width, height)

            // Only attempt to reload if it will result in a different url
            if (url != staticMapUrl) {
                staticMapUrl = url
                // Picasso reports back to this presenter's onSuccess or onError.
                picasso.load(url).into(view, this)
            }
        }
    }

    private fun getUrl(imgWidth: Int, imgHeight: Int): String {
        // Only markers whose configuration has show set go into the URL; hidden ones stay in
        // currentMarkers.
        return urlGenerator.getMapUrl(
            location = config.location,
            zoom = config.zoomLevel,
            viewDimension = Pair(imgWidth, imgHeight),
            styleId = getStyleForMapProvider(),
            markers = currentMarkers.filter { it.configuration.show }
        )
    }

    private fun getStyleForMapProvider(): String {
        return when (config.mapProvider) {
            MapProviderConfig.GOOGLE -> {
                if (isDarkTheme()) {
                    config.styleConfiguration.googleStaticMapDarkStyleId
                } else {
                    config.styleConfiguration.googleStaticMapStyleId
                }
            }
            MapProviderConfig.MAPBOX -> {
                if (isDarkTheme()) {
                    config.styleConfiguration.mapboxStaticMapDarkStyleId
                } else {
                    config.styleConfiguration.mapboxStaticMapStyleId
                }
            }
        }
    }

    private fun isDarkTheme(): Boolean {
        // With no bound view, the light style is assumed.
        return getView()?.let { view ->
            isDarkModeEnabled(config.styleConfiguration.mapTheme, view.context)
        } ?: false
    }

    // Scale image dimensions to be within the maximum size supported by the url generator.
    private fun scaledImageDimensions(): Pair<Int, Int> {
        val view = getView()!!
        var imgWidth = view.measuredWidth
        var imgHeight = view.measuredHeight
        val maxSize = urlGenerator.getMaxSize()

        // Check if scaling is needed
        if (imgWidth > maxSize || imgHeight > maxSize) {
            // The longer side is clamped to the maximum and the other is scaled by the ratio. If
            // the maximum were 640, then 1280x720 gives a ratio of about 1.78 and becomes 640x360,
            // while 500x1000 gives 0.5 and becomes 320x640. A square view takes the else branch.
            val aspectRatio = imgWidth.toDouble() / imgHeight
            if (aspectRatio > 1) {
                imgWidth = min(imgWidth, maxSize)
                imgHeight = (imgWidth / aspectRatio).toInt()
            } else {
                imgHeight = min(imgHeight, maxSize)
                imgWidth = (imgHeight * aspectRatio).toInt()
            }
        }
        return Pair(imgWidth, imgHeight)
    }

    private fun markerLimiter(
        featureConfiguration: EGStaticMapFeatureConfiguration
    ): EGStaticMapFeatureConfiguration {
        val featureMarkers = featureConfiguration.markerUrl.entries

        // Keep at most STATIC_MAP_MARKER_LIMIT light mode and dark mode markers each.
        val markers =
            featureMarkers
                .filter { !it.key.contains("dark_mode") && it.value.isNotBlank() }
        val darkModeMarkers =
            featureMarkers
                .filter { it.key.contains("dark_mode") && it.value.isNotBlank() }

        // Exceeding the limit only logs an error; the extra entries are cut off below.
        if (markers.size > STATIC_MAP_MARKER_LIMIT || darkModeMarkers.size > STATIC_MAP_MARKER_LIMIT) {
            Log.e(MARKER_COUNT_ERROR, "EG Static Maps does not support more than 5 markers.")
        }

        // take keeps the first five entries of each group in the map's iteration order, so 7 light
        // and 2 dark entries become 5 light plus 2 dark. Keys stay unique because they come from a
        // single map.
        val limitedMarkerMap =
            (
                markers.take(STATIC_MAP_MARKER_LIMIT) + darkModeMarkers.take(
                    STATIC_MAP_MARKER_LIMIT
                )
            ).associate { it.key to it.value }

        return featureConfiguration.copy(markerUrl = limitedMarkerMap)
    }

    private fun setUrlGenerator(config: MapProviderConfig) {
        // A new generator is created on each call, and it sets the maximum image size used in
        // scaledImageDimensions.
        urlGenerator = when (config) {
            MapProviderConfig.GOOGLE -> {
                GoogleStaticMapUrlGenerator()
            }
            MapProviderConfig.MAPBOX -> {
                MapboxStaticMapUrlGenerator()
            }
        }
    }

    private fun resetUrl() {
        staticMapUrl = null
    }

    companion object {
        const val PICASSO_ERROR_LABEL = "STATIC_MAP_LOAD_ERROR"
        const val MARKER_COUNT_ERROR = "STATIC_MAP_MARKER_COUNT_ERROR"
        /**
         * This limit applies separately to light mode and dark mode markers.
         */
        const val STATIC_MAP_MARKER_LIMIT = 5
    }
}
