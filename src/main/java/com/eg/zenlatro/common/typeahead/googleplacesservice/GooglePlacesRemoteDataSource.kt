/*
 * Wraps a PlacesClient to turn autocomplete predictions into SuggestionV4 items, resolve a place
 * id to coordinates, fetch place details and resolve photo URIs. Each suspend call builds a
 * request, awaits the client task and turns any exception into null, an empty list or a skipped
 * photo. Autocomplete and location requests share one session token per instance, while the two
 * LRU caches are shared by all instances.
 */
package com.eg.zenlatro.common.typeahead.googleplacesservice

import android.net.Uri
import androidx.collection.LruCache
import com.eg.zenlatro.common.typeahead.typeaheadservice.Coordinates
import com.eg.zenlatro.common.typeahead.typeaheadservice.RegionNames
import com.eg.zenlatro.common.typeahead.typeaheadservice.SuggestionV4
import com.ixrezo.android.maps.api.Bounds
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.PhotoMetadata
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.tasks.await

class GooglePlacesRemoteDataSource(private val client: PlacesClient) {

    /**
     * Created on first use and then reused for every autocomplete and location request this
     * instance sends; getPlaceDetails and photo requests do not set it.
     */
    private val token: AutocompleteSessionToken by lazy { AutocompleteSessionToken.newInstance() }

    suspend fun getAutocompleteLocation(placeId: String): Coordinates? {
        val placeRequest =
            FetchPlaceRequest.builder(placeId, listOf(Place.Field.LOCATION)).setSessionToken(token)
                .build()
        return try {
            // Only the location field is requested; a place without a location, or any failed
            // fetch, yields null, and degrees are kept as text, so 47.61 becomes "47.61".
            client.fetchPlace(placeRequest).await().place.location?.let {
                Coordinates(
                    latitude = it.latitude.toString(),
                    longitude = it.longitude.toString(),
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getGooglePlacesSuggestions(
        query: String,
        visibleBounds: Bounds? = null,
        excludeLodging: Boolean = false,
    ): List<SuggestionV4> {
        val predictionsBuilder =
            FindAutocompletePredictionsRequest.builder().setSessionToken(token)
                .setQuery(query)
        // The visible bounds only bias results toward the rectangle built from their southwest and
        // northeast corners; null bounds send the query unbiased.
        visibleBounds?.let {
            predictionsBuilder.setLocationBias(
                RectangularBounds.newInstance(
                    LatLng(visibleBounds.southwest.latitude, visibleBounds.southwest.longitude),
                    LatLng(visibleBounds.northeast.latitude, visibleBounds.northeast.longitude),
                ),
            )
        }
        val predictionsRequest = predictionsBuilder.build()
        return try {
            val predictionResponse =
                client.findAutocompletePredictions(predictionsRequest).await()
            // With excludeLodging, predictions whose types include "lodging" are dropped before
            // mapping, so three predictions with one hotel give two suggestions.
            predictionResponse.autocompletePredictions
                .let { predictions ->
                    if (excludeLodging) predictions.filter { !it.types.contains("lodging") } else predictions
                }
                .let { mapPredictionsToSuggestions(it) }
        } catch (e: Exception) {
            // A failed request looks the same to callers as a query with no matches.
            emptyList()
        }
    }

    internal fun buildPhotoRequest(
        photoMetadata: PhotoMetadata,
        maxWidth: Int,
        maxHeight: Int,
    ): FetchResolvedPhotoUriRequest {
        return FetchResolvedPhotoUriRequest.builder(photoMetadata)
            .setMaxWidth(maxWidth)
            .setMaxHeight(maxHeight)
            .build()
    }

    suspend fun getPhotosUriFromPlace(
        place: Place,
        maxUrisToGenerate: Int,
        maxWidth: Int,
        maxHeight: Int,
    ): List<Uri> {
        val getPhotosUri = mutableListOf<Uri>()
        // Photos are resolved in the place's order up to the limit; no photo metadata gives an
        // empty list, and a negative limit makes take throw before any request.
        val photoMetadatas = place.photoMetadatas?.take(maxUrisToGenerate)

        photoMetadatas?.forEach { metaData ->
            val fetchResolvedPhotoUriRequest = buildPhotoRequest(metaData, maxWidth, maxHeight)
            try {
                val resolvedPhotoUri = client.fetchResolvedPhotoUri(fetchResolvedPhotoUriRequest)
                    .await()
                    ?.uri
                resolvedPhotoUri?.let {
                    getPhotosUri.add(it)
                }
                // The cache holds this same growing list, so after each resolved photo the cached
                // entry already shows every URI gathered so far.
                PHOTOS_CACHE.put(place, getPhotosUri)
            } catch (e: Exception) {
                // A failed photo is logged and skipped, and the loop goes on with the next one.
                e.printStackTrace()
            }
        }
        return getPhotosUri
    }

    suspend fun getPlaceDetails(placeId: String): Place? {
        val request = FetchPlaceRequest.newInstance(
            placeId,
            listOf(
                Place.Field.DISPLAY_NAME,
                Place.Field.PRIMARY_TYPE_DISPLAY_NAME,
                Place.Field.RATING,
                Place.Field.USER_RATING_COUNT,
                Place.Field.PRICE_LEVEL,
                Place.Field.PHOTO_METADATAS,
            ),
        )
        return try {
            val place = client.fetchPlace(request).await().place
            // Only a successful fetch is cached under its place id for getPlaceFromCache; a
            // failure returns null and leaves the cache unchanged.
            PLACES_CACHE.put(placeId, place)
            place
        } catch (e: Exception) {
            null
        }
    }

    internal fun getPhotosFromCache(place: Place): List<Uri>? {
        return PHOTOS_CACHE.get(place)
    }

    internal fun getPlaceFromCache(id: String): Place? {
        return PLACES_CACHE.get(id)
    }

    internal fun mapPredictionsToSuggestions(predictions: List<AutocompletePrediction>): List<SuggestionV4> {
        return predictions.map { prediction ->
            val fullText = prediction.getFullText(null).toString()
            val primaryText = prediction.getPrimaryText(null).toString()
            val secondaryText = prediction.getSecondaryText(null).toString()

            // The place id fills both id and placeId, and a missing distance becomes 0.
            SuggestionV4(
                null,
                null,
                "",
                regionNames = RegionNames(
                    fullText,
                    fullText,
                    primaryText,
                    null,
                    primaryText,
                    secondaryText,
                ),
                googlePlacesInfo = GooglePrediction(
                    description = primaryText,
                    distanceMeters = prediction.distanceMeters ?: 0,
                    id = prediction.placeId,
                    placeId = prediction.placeId,
                    types = prediction.types,
                ),
            )
        }
    }

    companion object {
        const val MAX_PHOTO_URIS_TO_GENERATE = 5
        /**
         * Living in the companion object, both caches are shared by all instances and keep their
         * 30 most recently used entries.
         */
        internal val PHOTOS_CACHE = LruCache<Place, List<Uri>>(30)
        internal val PLACES_CACHE = LruCache<String, Place>(30)
    }
}
