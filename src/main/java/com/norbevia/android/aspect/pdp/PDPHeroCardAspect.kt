/*
 * Turns hero-card events into analytics calls: each public method takes a value or join point from
 * the intercepted call, checks a condition and forwards to one of the injected reporters. The
 * reporters and mvtConfig are lateinit and are filled by inject, so inject must run before any
 * report method, or the first property access throws. A private flag limits the guest-rating
 * report to once for the lifetime of the instance that aspectOf returns.
 */
package com.norbevia.android.aspect.pdp

import com.norbevia.android.di.component.pdp.PdpComponent
import com.norbevia.android.logic.mvt.MvtConfig
import com.norbevia.android.logic.mvt.feature.MvtFeature
import com.norbevia.android.logic.omniture.reporter.CleanlinessSectionReporter
import com.norbevia.android.logic.omniture.reporter.HighlightBestGuestRatingOmnitureReporter
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter
import com.norbevia.android.ui.pdp.main.information.viewmodel.InformationViewModel
import javax.inject.Inject
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.JoinPoint

class PDPHeroCardAspect : AspectBase() {

    @Inject lateinit var propertyDetailsPageOmnitureReporter: OmnitureReporter
    @Inject lateinit var cleanlinessSectionReporter: CleanlinessSectionReporter
    @Inject lateinit var highlightBestGuestRatingOmnitureReporter: HighlightBestGuestRatingOmnitureReporter
    @Inject lateinit var mvtConfig: MvtConfig

    fun inject(pdpComponent: PdpComponent) {
        pdpComponent.inject(this)
    }

    private var highlightBestGuestRatedPropertyReported = false

    /**
     * Reports only when the intercepted call's boolean is true; false does nothing.
     */
    fun reportCallIconClicked(bool: Boolean) {
        if (bool) {
            propertyDetailsPageOmnitureReporter.reportCallIconClicked()
        }
    }

    fun reportCleanlinessSectionMoreDetailsClick() {
        cleanlinessSectionReporter.reportMoreDetailsClick()
    }

    fun reportMainAmenitiesSectionShown(bool: Boolean) {
        if (bool) {
            propertyDetailsPageOmnitureReporter.reportMainAmenitiesSectionShown()
        }
    }

    /**
     * The join point's target is cast to InformationViewModel, so any other target type throws
     * ClassCastException; its information id is passed on as is.
     */
    fun reportInformationLayoutCTATapped(joinPoint: JoinPoint) {
        val infoVieModel = joinPoint.getThis() as InformationViewModel
        val informationId = infoVieModel.getInformationId()

        propertyDetailsPageOmnitureReporter.reportInformationLayoutCtaTapped(informationId)
    }

    fun reportGuestRatingSeen(bool: Boolean) {
        // The flag is set before reporting, so later true values are ignored. A false value leaves
        // the flag unset, so a later true still reports.
        if (!highlightBestGuestRatedPropertyReported && bool) {
            highlightBestGuestRatedPropertyReported = true
            // The test result for the feature is read when the report is sent, not when the aspect
            // is injected.
            highlightBestGuestRatingOmnitureReporter.reportGuestRatingSeen(mvtConfig.getTestResult(MvtFeature.HIGHLIGHT_BEST_RATED_PROPERITES_ON_PDP))
        }
    }

    companion object {

        /**
         * aspectOf returns the instance built in the companion's init. If that constructor threw,
         * every call throws NoAspectBoundException carrying the saved cause.
         */
        @JvmStatic
        fun aspectOf(): PDPHeroCardAspect {

            return perSingletonInstance ?: throw NoAspectBoundException("com.norbevia.android.aspect.pdp.PDPHeroCardAspect", initFailureCause)
        }

        @JvmStatic var perSingletonInstance: PDPHeroCardAspect? = null
        private var initFailureCause: Throwable? = null
        init {
            try {
                perSingletonInstance = PDPHeroCardAspect()
            } catch (e: Throwable) {
                initFailureCause = e
            }

        }
    }
}
