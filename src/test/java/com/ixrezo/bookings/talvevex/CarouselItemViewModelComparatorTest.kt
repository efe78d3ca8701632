/*
 * Checks that the carousel comparator moves favorited items ahead only when the evaluator puts
 * TalveVexFolderShortlist in variant 2. The items are minimal CarouselItemViewModel stubs that get
 * a favorite view model only when a favorite flag is given. The fake evaluator answers true only
 * for that test and the requested variant number.
 */
package com.ixrezo.bookings.talvevex

import android.view.View
import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.shared.vm.CarouselItemViewModel
import com.ixrezo.bookings.widget.shared.FavoriteIconWithTouchTargetViewModel
import com.ixrezo.platformfeatures.abacus.ABTest
import org.junit.Assert.assertEquals
import org.junit.Test
import xb0.ProductType

class CarouselItemViewModelComparatorTest {

    /**
     * A null favorite means no favorite view model at all, so the comparator must also handle a
     * missing icon, as item "a" shows.
     */
    private class Item(val name: String, favorite: Boolean?) : CarouselItemViewModel {
        override val favoriteIconViewModel: FavoriteIconWithTouchTargetViewModel? = favorite?.let {
            object : FavoriteIconWithTouchTargetViewModel {
                override fun setFavorite(isFavorite: Boolean) = Unit
                override fun getProductId() = name
                override fun getProductType() = ProductType.HOTEL
                override fun isFavorite() = it
                override fun onClick(v: View) = Unit
            }
        }
    }

    /**
     * Only the shortlist test is bucketed, so any other ABTest reads as not in a variant.
     */
    private fun bucket(variant: Int) = object : ABTestEvaluator {
        override fun isVariant1(abTest: ABTest) = abTest == AbacusUtils.TalveVexFolderShortlist && variant == 1
        override fun isVariant2(abTest: ABTest) = abTest == AbacusUtils.TalveVexFolderShortlist && variant == 2
        override fun isVariant3(abTest: ABTest) = abTest == AbacusUtils.TalveVexFolderShortlist && variant == 3
    }

    private val items = listOf(Item("a", null), Item("b", true), Item("c", false), Item("d", true))

    @Test
    fun favoritesComeFirstOnlyInTheShortlistTestsSecondVariant() {
        // In variant 2, "b" and "d" move ahead in their original order, followed by "a" (no icon)
        // and "c" (not a favorite). sortedWith is stable, so items that compare equal keep their
        // list order.
        assertEquals(listOf("b", "d", "a", "c"), items.sortedWith(CarouselItemViewModelComparator(bucket(2))).map { it.name })
        // In variant 1 the input order survives, so all items compare as equal.
        assertEquals(listOf("a", "b", "c", "d"), items.sortedWith(CarouselItemViewModelComparator(bucket(1))).map { it.name })
    }
}
