/*
 * Reports property-owner (host type) analytics for search results through
 * PropertyOwnerOmnitureReporter. When any listing in a loaded result has a non-null hostType, it
 * sends one event tagged with whether PRIVATE_HOST_BADGING is enabled. For each intercepted
 * SearchResultCardViewModel that has a hostType, it sends a separate event. inject(SrpComponent)
 * must fill both lateinit fields before either report runs.
 */
package com.norbevia.android.aspect.srp

import com.norbevia.android.di.component.srp.SrpComponent
import com.norbevia.android.logic.api.search.service.model.ListingResult
import com.norbevia.android.logic.mvt.MvtConfig
import com.norbevia.android.logic.mvt.feature.MvtFeature
import com.norbevia.android.logic.reporting.omniture.PropertyOwnerOmnitureReporter
import com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel
import javax.inject.Inject
import org.aspectj.lang.NoAspectBoundException

class SRPPropertyOwnerInformationAspect : BaseAspect() {

    @Inject
    lateinit var mvtConfig: MvtConfig

    @Inject
    lateinit var omnitureReporter: PropertyOwnerOmnitureReporter

    /**
     * Evaluated on every access, so each report reflects the current MVT setting.
     */
    private val isVariant get() = mvtConfig.isFeatureEnabled(MvtFeature.PRIVATE_HOST_BADGING)

    fun inject(srpComponent: SrpComponent) {
        srpComponent.injectSrpPropertyOwnerInformationAspect(this)
    }

    private fun reportPropertyOwnerInformation() {
        omnitureReporter.reportPropertyOwnerInformation(isVariant)
    }

    fun reportPropertyOwnerInformationOnSrp(listingResult: ListingResult?) {
        // asSequence with any stops at the first listing that has a hostType. A null result or
        // list yields null, which is not true, so nothing is sent.
        if (listingResult?.searchResults?.results?.asSequence()?.any { it.hostType != null } == true) {
            reportPropertyOwnerInformation()
        }
    }

    fun sendIntlidWithPropertyOwnerInformation(joinPoint: org.aspectj.lang.JoinPoint) {
        if ((joinPoint.getThis() as SearchResultCardViewModel).hostType != null) {
            omnitureReporter.reportIntlidWithPropertyOwnerInformation()
        }
    }

    companion object {
        @JvmField
        var perSingletonInstance: SRPPropertyOwnerInformationAspect? = null

        // Keeps the reason why the singleton could not be created, reported by aspectOf()
        private var initFailureCause: Throwable? = null

        init {
            try {
                perSingletonInstance = SRPPropertyOwnerInformationAspect()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }

        @JvmStatic
        fun aspectOf(): SRPPropertyOwnerInformationAspect = perSingletonInstance
            ?: throw NoAspectBoundException(
                "com.norbevia.android.aspect.srp.SRPPropertyOwnerInformationAspect",
                initFailureCause
            )
    }
}
