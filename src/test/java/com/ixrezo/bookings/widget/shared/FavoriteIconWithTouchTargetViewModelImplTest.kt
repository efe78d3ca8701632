/*
 * Checks how the favorite icon view model handles clicks, using a fake shortlist repo and tracker
 * that both write into one `calls` list, so the test sees the order of repo and tracking calls.
 * The repo's Observables record only on subscription, which proves the view model actually
 * subscribes. A first click saves and tracks, and an immediate second click adds nothing. After
 * the main looper is advanced one second, the next click removes the favorite and tracks the
 * removal.
 */
package com.ixrezo.bookings.widget.shared

import android.os.Looper
import com.ixrezo.bookings.repo.ShortlistRepo
import com.ixrezo.bookings.tracking.FavoriteIconTracking
import com.ixrezo.bookings.widget.FavoriteIcon
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xb0.ProductType

@RunWith(RobolectricTestRunner::class)
class FavoriteIconWithTouchTargetViewModelImplTest {

    /**
     * One shared, ordered log of repo and tracker calls.
     */
    private val calls = mutableListOf<String>()

    private val repo = object : ShortlistRepo {
        override fun removeShortlist(productId: String, productType: ProductType) =
            Observable.just(true).doOnSubscribe { calls += "remove $productId $productType" }

        override fun saveShortlist(
            metadata: List<Pair<String, String>>,
            productId: String,
            productType: ProductType,
            imageUrl: String?,
            title: String,
            destinationFilterRegionId: String?,
        ) = Observable.just(true).doOnSubscribe { calls += "save $productId $metadata $title $destinationFilterRegionId" }
    }

    private val tracking = object : FavoriteIconTracking {
        override fun trackFavoriteAction(productType: ProductType, addedToFavorites: Boolean, productId: String?) {
            calls += "track $productType $addedToFavorites $productId"
        }
    }

    @Test
    fun aClickSavesOrRemovesAsTheIconShowsAndIsIgnoredWhileItPulses() {
        // Starts not favorited. "p1" is the id sent to the repo, while "tracked-p1" is the id the
        // tracker receives; the metadata, title and region id go to saveShortlist.
        val viewModel = FavoriteIconWithTouchTargetViewModelImpl(
            false, tracking, repo, listOf("checkIn" to "2026-06-03"), "p1", "tracked-p1", ProductType.HOTEL,
            "https://img/inn.jpg", "Harbour Inn", "r1",
        )
        val icon = FavoriteIcon(RuntimeEnvironment.getApplication())

        viewModel.onClick(icon)
        // Arrives while the icon is still pulsing from the first click, so it must cause neither a
        // second save nor a removal.
        viewModel.onClick(icon)

        // The save is logged before tracking, and only once across both clicks.
        assertEquals(listOf("save p1 [(checkIn, 2026-06-03)] Harbour Inn r1", "track HOTEL true tracked-p1"), calls)
        assertTrue(icon.isFavorite)
        assertTrue(viewModel.isFavorite())

        // Advances the main looper clock by one second, which is enough for the icon to accept
        // clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        viewModel.onClick(icon)

        // drop(2) skips the first click's entries, so only the removal pair is checked.
        assertEquals(listOf("remove p1 HOTEL", "track HOTEL false tracked-p1"), calls.drop(2))
        assertFalse(icon.isFavorite)
        assertFalse(viewModel.isFavorite())
    }
}
