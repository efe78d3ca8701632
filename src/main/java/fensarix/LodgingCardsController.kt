/*
 * Declares the contract for driving indexed property cards: binding a Context and card data,
 * changing each card's reveal, collapse and expand state, scrolling a swipeable sheet to a card,
 * and reporting position, loading and the card id.
 */
package fensarix

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import propertycards.PropertyCardData
import propertycards.SheetValue

interface LodgingCardsController {
    fun bindContext(context: Context)
    fun bindCard(index: Int, card: PropertyCardData)
    fun revealCard(index: Int)
    fun collapseCard(index: Int)
    fun expandCard(index: Int)
    fun shouldRevealCard(
        index: Int,
        revealedIndex: Int?
    ): Boolean
    fun isQuataToShown(quataToId: String): Boolean
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun scrollToCard(
        index: Int,
        state: SwipeableState<SheetValue>
    )

    @Composable
    fun currentRevealIndex(): Int?
    fun hasNextCard(): Boolean
    fun canScrollBack(): Boolean
    fun hasCards(): Boolean
    fun getCardId(): String?
    fun isLoading(): Boolean
}
