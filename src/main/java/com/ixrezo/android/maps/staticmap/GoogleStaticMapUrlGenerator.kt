/*
 * Builds signed Google Static Maps URLs. The public getMapUrl formats the center, zoom, size and
 * map id into a path. The private getMapUrl puts the host in front of what sign returns. sign
 * appends the markers from getMarkersDescriptor and the key, then computes an HMAC-SHA1 signature
 * over that exact string. The key and the decoded secret are set once in init and only read
 * afterwards, so calls do not depend on each other.
 */
package com.ixrezo.android.maps.staticmap

import android.util.Base64
import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.StaticMapFeature
import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import java.util.Locale

class GoogleStaticMapUrlGenerator : StaticMapUrlGenerator {

    private val key: String
    private val secret: ByteArray

    companion object {
        const val HMAC_SHA1 = "HmacSHA1"

        const val GOOGLE_MAPS_PATH_TEMPLATE = "/maps/api/staticmap?scale=2&center=%f,%f&zoom=%d&size=%dx%d&map_id=%s"
        const val GOOGLE_STATIC_MAP_MARKER_DESCRIPTOR = "&markers=scale:2|icon:"
        const val GOOGLE_MAPS_BASE_URL = "https://maps.googleapis.com"
        const val GOOGLE_STATIC_MAPS_MAX_SIZE = 640
    }

    init {
        val googleMapsKey = "YOUR_GOOGLE_MAPS_API_KEY"

        //Google Maps API key
        key = googleMapsKey

        //URL-safe Base64 encoded signing secret
        val secretToken = "YOUR_GOOGLE_MAPS_SIGNING_SECRET"
        // The secret is kept in the URL-safe alphabet, so '-' and '_' are mapped back to '+' and
        // '/' before standard decoding. Base64.decode throws IllegalArgumentException on malformed
        // input, and that would fail construction.
        secret = Base64.decode(secretToken.replace('-', '+').replace('_', '/'), Base64.DEFAULT)
    }

    /**
     * Returns one &markers parameter per distinct icon URL, or an empty string for an empty list
     * or when every icon URL is blank. Groups follow HashMap iteration order, not input order,
     * while points inside a group keep input order. Example: two markers with icon A at (1.0, 2.0)
     * and (3.0, 4.0) yield &markers=scale:2|icon: followed by the encoded A|1.0,2.0|3.0,4.0.
     */
    private fun getMarkersDescriptor(markerList: List<StaticMapFeature>): String {
        if (markerList.isEmpty()) {
            return ""
        } else {
            val hashMap = HashMap<String, MutableList<EGLatLng>>()
            for (marker in markerList) {
                val markerUrl = marker.configuration.markerUrl
                if (!markerUrl.isBlank()) {
                    when (hashMap.containsKey(markerUrl)) {
                        true -> hashMap[markerUrl]?.add(marker.latLng)

                        false -> hashMap[markerUrl] = mutableListOf(marker.latLng)
                    }
                }
            }

            var markersDescriptor = ""
            hashMap.forEach {
                var updatedUrl = it.key
                it.value.forEach { latLng ->
                    val lat = latLng.latitude
                    val long = latLng.longitude
                    // Append a pipe before each geo point
                    updatedUrl = "$updatedUrl|$lat,$long"
                }
                // One encoded markers parameter per icon, listing all of its points:
                //        &markers=scale:2|icon:url|lat,long|lat,long
                updatedUrl = URLEncoder.encode(updatedUrl, "utf-8")
                markersDescriptor += "$GOOGLE_STATIC_MAP_MARKER_DESCRIPTOR$updatedUrl"
            }
            return markersDescriptor
        }
    }

    /*
        Generates a hash-based message authentication code (HMAC) with the HMAC-SHA1 algorithm
        over the path, the markers and the Google Maps API key, and appends it URL-safe Base64 encoded.
     */
    private fun sign(path: String, markerList: List<StaticMapFeature>): String {
        // The signature covers exactly this string, so anything added to the query must be added
        // here, before signing, or the signature no longer matches the request.
        val fullPathWithMarkersAndKey = "$path${getMarkersDescriptor(markerList)}&key=${key}"
        val defaultMAC = Mac.getInstance(HMAC_SHA1)
        defaultMAC.init(
            SecretKeySpec(secret, HMAC_SHA1)
        )
        val doFinal = defaultMAC.doFinal(fullPathWithMarkersAndKey.toByteArray())
        val encodeToString = Base64.encodeToString(doFinal, Base64.NO_WRAP)
        val signature = encodeToString.replace('+', '-').replace('/', '_')
        return "$fullPathWithMarkersAndKey&signature=$signature"
    }

    private fun getMapUrl(path: String, markerList: List<StaticMapFeature>): String {
        return "${GOOGLE_MAPS_BASE_URL}${sign(path, markerList)}"
    }

    override fun getMapUrl(
        location: EGLatLng,
        zoom: Int,
        viewDimension: Pair<Int, Int>,
        styleId: String,
        markers: List<StaticMapFeature>,
    ): String {
        // Locale.US keeps '.' as the decimal separator, and %f gives six decimals, so 48.8566
        // becomes 48.856600.
        val googleMapsUrl =
            String.format(Locale.US, GOOGLE_MAPS_PATH_TEMPLATE, location.latitude, location.longitude, zoom, viewDimension.first, viewDimension.second, styleId)

        return getMapUrl(googleMapsUrl, markers)
    }

    override fun getMaxSize(): Int {
        return GOOGLE_STATIC_MAPS_MAX_SIZE
    }
}
