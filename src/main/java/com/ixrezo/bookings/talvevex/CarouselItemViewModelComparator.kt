/*
 * Orders carousel items so favorited items sort ahead of non-favorited ones, but only while the
 * folder-shortlist test is in its second variant. Otherwise every pair compares equal, so a stable
 * sort keeps the incoming order.
 */
package com.ixrezo.bookings.talvevex

import com.ixrezo.bookings.data.abacus.AbacusUtils
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.bookings.shared.vm.CarouselItemViewModel

class CarouselItemViewModelComparator(
    private val abTestEvaluator: ABTestEvaluator,
) : Comparator<CarouselItemViewModel> {

    override fun compare(left: CarouselItemViewModel, right: CarouselItemViewModel): Int {
        // A null favorite icon view model counts as not favorite, so items without a heart never
        // throw here.
        val leftFave = left.favoriteIconViewModel?.isFavorite() == true
        val rightFave = right.favoriteIconViewModel?.isFavorite() == true

        return when {
            !abTestEvaluator.isVariant2(AbacusUtils.TalveVexFolderShortlist) -> {
                // test not active
                0
            }
            leftFave && !rightFave -> {
                // left should come before right
                -1
            }
            !leftFave && rightFave -> {
                // right should come before left
                1
            }
            else -> {
                // same, don't care
                0
            }
        }
    }
}
