/*
 * Reports which gallery images were seen, for both the hero gallery and the fullscreen gallery,
 * through ImageRankingAlgoReporter. The hooks attach an ImageVisibilityListener to the gallery's
 * pager. Each page selection maps pager positions to image indexes and funnels them into
 * reportVisibleImage, which reports only certain positions, and each of those only once.
 * reportedImageIndexes is shared by both galleries and is emptied by onHotelDetailsLoaded, so
 * loading new details resets the duplicate check. reporter is lateinit and must be assigned before
 * any report, or the access throws.
 */
package com.norbevia.android.aspect.pdp

import androidx.viewpager.widget.ViewPager
import com.norbevia.android.di.component.AppComponent
import com.norbevia.android.logic.omniture.reporter.ImageRankingAlgoReporter
import com.norbevia.android.presentation.common.gallery.BaseGalleryActivity
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager
import com.norbevia.android.presentation.common.widget.viewpager.adapter.BasePagerAdapter
import com.norbevia.android.ui.common.IntentExtraKey
import com.norbevia.android.ui.hero.gallery.view.adapter.HeroGalleryAdapter
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.JoinPoint

class PdpImageRankingAlgoAspect : AspectBase() {

    lateinit var reporter: ImageRankingAlgoReporter

    fun injectAspect() {
        AppComponent.getInstance().inject(this)
    }

    private val reportedImageIndexes = mutableSetOf<Int>() // usage of set prevents sending sending duplicates

    fun onHeroGalleryInitialized(viewPager: SafeViewPager, adapter: HeroGalleryAdapter) {
        viewPager.addOnPageChangeListener(ImageVisibilityListener(adapter))
    }

    fun onFullscreenGalleryInitialized(joinPoint: JoinPoint) {
        val activity = joinPoint.getThis() as BaseGalleryActivity
        // Reporting for the fullscreen gallery is opt-in through an intent extra that defaults to
        // false. A launch without the extra attaches no listener and reports nothing.
        val isReportingEnabled = activity.intent.getBooleanExtra(IntentExtraKey.GALLERY_ALGO_REPORTING_ENABLED.getKey(), false)

        if (!isReportingEnabled) {
            return
        }

        activity.viewPager.addOnPageChangeListener(ImageVisibilityListener(activity.galleryAdapter))

        val initialIndex = activity.initialPosition // naive initial index since we can't get initial index from viewpager
        // The first image shown is reported here because the listener only hears later page
        // changes.
        reportVisibleImage(initialIndex, activity.galleryAdapter.getCount())
    }

    fun onHotelDetailsLoaded() {
        reportedImageIndexes.clear()
        reporter.reportHotelDetailsLoaded()
    }

    private fun reportVisibleImage(index: Int, imagesCount: Int) {
        // taking into account that index is array 0 based index
        val listIndex = index + 1 // adapting to list 1 based index

        // Only the 1-based positions 5, 10 and the last one are reported. With 12 images, index 4
        // gives position 5, which is reported with isLast false; index 11 gives 12, which is
        // reported with isLast true; index 6 gives 7, which is skipped. With exactly 5 images,
        // position 5 is both a fixed position and the last, so isLast is true.
        if (listIndex !in arrayOf(5, 10, imagesCount) || listIndex in reportedImageIndexes) { // already reported index
            return
        }

        val isLast = listIndex == imagesCount
        reporter.reportVisibleImage(listIndex, isLast)
        // The position is recorded after reporting, so a repeat of the same position from either
        // gallery is dropped until onHotelDetailsLoaded clears the set.
        reportedImageIndexes.add(listIndex)
    }

    inner class ImageVisibilityListener(private val adapter: BasePagerAdapter) :
            ViewPager.SimpleOnPageChangeListener() {

        // reports every page that is visible at once, starting at the selected one
        override fun onPageSelected(newPosition: Int) {

            // A page can show several images at once. With a visible page count of 2 and
            // newPosition 3, positions 3 and 4 are each mapped to an image index and checked.
            val nextPosition = newPosition + adapter.getVisiblePageCount()
            (newPosition until nextPosition).forEach {
                val index = adapter.getImageIndex(it)
                reportVisibleImage(index, adapter.getCount())
            }
        }
    }

    companion object {

        @JvmStatic
        fun aspectOf(): PdpImageRankingAlgoAspect {

            // Returns the instance created in the companion's init, or throws
            // NoAspectBoundException with the saved cause if that construction failed.
            return perSingletonInstance ?: throw NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpImageRankingAlgoAspect", initFailureCause)
        }

        @JvmStatic var perSingletonInstance: PdpImageRankingAlgoAspect? = null
        private var initFailureCause: Throwable? = null
        init {
            try {
                perSingletonInstance = PdpImageRankingAlgoAspect()
            } catch (e: Throwable) {
                initFailureCause = e
            }

        }
    }
}
