/*
 * Tests the static map in two ways. One builds EGStaticMapView from an XML attribute set and
 * checks the configuration its map reads; the other binds a presenter using a recording Picasso to
 * a laid-out view and checks the single image URL requested. Picasso loads on worker threads, so
 * the second test polls a thread-safe list until a deadline. tearDown shuts down every Picasso
 * built here plus the one from the map component, then idles the main looper so pending posts do
 * not run in the next test.
 */
package com.ixrezo.android.maps.view

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.ixrezo.android.maps.R
import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.MapIdentifiable
import com.ixrezo.android.maps.api.StaticMapFeature
import com.ixrezo.android.maps.api.configuration.EGStaticMapConfiguration
import com.ixrezo.android.maps.api.configuration.EGStaticMapFeatureConfiguration
import com.ixrezo.android.maps.di.components.mapFeatureComponent
import com.ixrezo.android.maps.presenter.EGStaticMapPresenterImpl
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EGStaticMapViewTest {
    /**
     * Picasso instances built by tests, so tearDown can shut each of them down.
     */
    private val picassos = mutableListOf<Picasso>()

    @After
    fun tearDown() {
        picassos.forEach { it.shutdown() }
        // The application's map component keeps the Picasso that the views' presenters share.
        RuntimeEnvironment.getApplication().mapFeatureComponent().picasso().shutdown()
        // Runs work posted to the main looper during shutdown before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theViewTakesItsPresenterFromTheMapComponentAndItsConfigurationFromXml() {
        // Only zoom, provider and latitude are set. The location is expected to be (48.5, 0.0) and
        // the style to equal a default configuration's.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.staticMapZoomLevel, "10")
            .addAttribute(R.attr.staticMapProvider, "mapbox")
            .addAttribute(R.attr.staticMapLatitude, "48.5")
            .build()
        val view = EGStaticMapView(RuntimeEnvironment.getApplication(), attrs)

        val configuration = view.eGStaticMap.configuration
        assertEquals(10, configuration.zoomLevel)
        assertEquals(MapProviderConfig.MAPBOX, configuration.mapProvider)
        assertEquals(EGLatLng(48.5, 0.0), configuration.location)
        assertEquals(EGStaticMapConfiguration().styleConfiguration, configuration.styleConfiguration)
    }

    @Test
    fun theBoundPresenterLoadsTheMapWithTheMostSpecificMarkerOfEachShownFeature() {
        val context = RuntimeEnvironment.getApplication()
        // Picasso calls load on its own threads while the test thread polls this list, hence a
        // copy-on-write list.
        val requested = CopyOnWriteArrayList<String>()
        // Accepts every request, records its URI and returns a 1x1 bitmap, so no request leaves
        // the process.
        val picasso = Picasso.Builder(context).addRequestHandler(object : RequestHandler() {
            override fun canHandleRequest(data: Request) = true
            override fun load(request: Request, networkPolicy: Int): Result {
                requested += request.uri.toString()
                return Result(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK)
            }
        }).build().also { picassos += it }
        val presenter = EGStaticMapPresenterImpl(picasso)
        // Centre at latitude 10 and longitude 20, zoom 12, Mapbox provider.
        presenter.init(EGStaticMapConfiguration(location = EGLatLng(10.0, 20.0), zoomLevel = 12, mapProvider = MapProviderConfig.MAPBOX))
        // Two marker pins: one keyed by {hotel}, and a more specific one keyed by {hotel,
        // available}. Features tagged poi are hidden.
        presenter.setFeatureConfiguration(
            EGStaticMapFeatureConfiguration(
                markerUrl = mapOf(setOf("hotel") to "https://pins.test/hotel", setOf("hotel", "available") to "https://pins.test/open"),
                show = mapOf(setOf("poi") to false),
            ),
        )
        // h1 is tagged only hotel, yet the expected URL uses the pin keyed by {hotel, available},
        // so its Available status must count toward the match. p1 is expected not to appear at
        // all.
        presenter.pushFeatureData(
            listOf(
                StaticMapFeature("h1", EGLatLng(10.5, 20.5), MapIdentifiable.Status.Available, setOf("hotel")),
                StaticMapFeature("p1", EGLatLng(11.0, 21.0), MapIdentifiable.Status.Unknown, setOf("poi")),
            ),
        )
        val view = EGStaticMapView(context)
        // Measured and laid out at exactly 2000x1000 before binding. The expected 1280x640 image
        // keeps the same 2:1 aspect.
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 2000, 1000)

        presenter.bindView(view)
        // Polls every 20 ms for up to 5 seconds, stopping as soon as any URL has been recorded.
        val deadline = System.currentTimeMillis() + 5000
        while (requested.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // One request is expected. The marker URL is percent-encoded, the marker is placed
        // longitude first as (20.5,10.5), and the centre and zoom are printed with %f, so 20.0
        // becomes 20.000000.
        assertEquals(
            listOf(
                String.format(
                    "https://api.mapbox.com/styles/v1/%s/static/url-%s(20.5,10.5)/%f,%f,%f/1280x640?access_token=YOUR_MAPBOX_ACCESS_TOKEN",
                    "your-mapbox-account/YOUR_MAPBOX_STYLE_ID", "https%3A%2F%2Fpins.test%2Fopen", 20.0, 10.0, 12.0,
                ),
            ),
            requested,
        )
        // Unbinds so the presenter no longer holds the view after the test.
        presenter.unbindView()
    }
}
