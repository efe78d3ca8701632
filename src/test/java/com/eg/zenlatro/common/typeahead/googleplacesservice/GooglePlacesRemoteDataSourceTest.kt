/*
 * Gives GooglePlacesRemoteDataSource a proxy PlacesClient that answers each autocomplete request
 * with a hotel and a museum prediction. The test checks how predictions become suggestions, and
 * that excludeLodging drops the hotel.
 */
package com.eg.zenlatro.common.typeahead.googleplacesservice

import com.eg.zenlatro.common.typeahead.typeaheadservice.RegionNames
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GooglePlacesRemoteDataSourceTest {

    /**
     * Type "lodging" with a distance of 120; the museum prediction has no distance.
     */
    private val hotel = AutocompletePrediction.builder("p1").setFullText("Grand Hotel, Paris")
        .setPrimaryText("Grand Hotel").setSecondaryText("Paris").setTypes(listOf("lodging"))
        .setDistanceMeters(120).build()
    private val museum = AutocompletePrediction.builder("p2").setFullText("Louvre, Paris")
        .setPrimaryText("Louvre").setSecondaryText("Paris").setTypes(listOf("museum")).build()

    /** Answers every autocomplete request with the two predictions. */
    private val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlacesClient::class.java)) { _, method, _ ->
        if (method.name == "findAutocompletePredictions") {
            // An already completed task, so awaiting it returns at once.
            Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(listOf(hotel, museum)))
        } else {
            // Any other client method throws, so the source can use only
            // findAutocompletePredictions here.
            throw UnsupportedOperationException(method.name)
        }
    } as PlacesClient

    @Test
    fun predictionsBecomeSuggestionsAndLodgingCanBeLeftOut() = runBlocking {
        val source = GooglePlacesRemoteDataSource(client)

        val all = source.getGooglePlacesSuggestions("paris")
        // Both calls hit the same proxy; only the flag differs.
        val withoutLodging = source.getGooglePlacesSuggestions("paris", excludeLodging = true)

        assertEquals(listOf("p1", "p2"), all.map { it.googlePlacesInfo?.placeId })
        // Full text fills the first two slots, the primary text the third and fifth, and the
        // secondary text the last, with the fourth null.
        assertEquals(
            RegionNames("Grand Hotel, Paris", "Grand Hotel, Paris", "Grand Hotel", null, "Grand Hotel", "Paris"),
            all[0].regionNames,
        )
        // A prediction without a distance gives 0.
        assertEquals(listOf(120, 0), all.map { it.googlePlacesInfo?.distanceMeters })
        // With excludeLodging, the "lodging" prediction is dropped and the museum stays.
        assertEquals(listOf("p2"), withoutLodging.map { it.googlePlacesInfo?.placeId })
    }
}
