/*
 * Supplies the values for API request headers and computes each one on every call, with nothing
 * cached. Most values come from ServicesUtil, built from the context, the feature config or the
 * current point of sale. The user agent comes from its provider, and the client info is a fixed
 * string.
 */
package com.ixrezo.bookings.utils

import android.content.Context
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.androidcommon.location.LocationProvider
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.androidcommon.utils.UserAgentStringProvider
import com.ixrezo.platformfeatures.user.ApiInterceptorHeaderValueGenerator

class ApiInterceptorHeaderValueGeneratorImpl(
    private val context: Context,
    private val locationProvider: LocationProvider,
    private val userAgentStringProvider: UserAgentStringProvider,
    private val featureConfig: ProductFlavourFeatureConfig,
    private val pointOfSaleSource: PointOfSaleSource,
) : ApiInterceptorHeaderValueGenerator {
    /**
     * Returns null when no last location is known, so no location string is built.
     */
    override fun generateXDevLocationString(): String? =
        locationProvider.getLastLocation().value?.let { ServicesUtil.generateXDevLocationString(it) }

    override fun generateXEbClientString(): String =
        ServicesUtil.generateXEbClientString(context)

    override fun generateClientId(): String {
        return ServicesUtil.generateClientId(featureConfig)
    }

    override fun generateLangId(): String {
        // The point of sale is read again on each call, so the language and site ids follow its
        // current value.
        return ServicesUtil.generateLangId(pointOfSaleSource.getPointOfSale())
    }

    override fun generateClientInfo(): String {
        return "android.com.hcom.android,2026.17.0,external"
    }

    override fun generateSiteId(): String {
        return ServicesUtil.generateSiteId(pointOfSaleSource.getPointOfSale())
    }

    override fun generateSourceType(): String {
        return ServicesUtil.generateSourceType()
    }

    override fun generateUserAgentString(): String =
        userAgentStringProvider.userAgentString()
}
