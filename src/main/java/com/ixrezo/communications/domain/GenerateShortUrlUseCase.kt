/*
 * Builds a share link for a trip invite from the invite response. The invite URL, and the image
 * and message when present, go onto an object from branchUniversalObjectProvider. Link properties
 * from linkPropertiesProvider get the invite id, brand-derived ad set and ad names, fixed campaign
 * and placement values, the invite URL and the device GUID. Those properties, the context and the
 * caller's listener are then passed to b, so any result reaches the caller only through that
 * listener.
 */
package com.ixrezo.communications.domain

import android.content.Context
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.platformfeatures.di.AppString
import com.ixrezo.bookings.platformfeatures.di.AppStrings
import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.communications.data.model.CreateConversationTripInviteModel
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.c_2 as Branch
import io.branch.referral.util.LinkProperties
import java.util.Locale
import r44.a_2 as Provider

class GenerateShortUrlUseCase(
    private val linkPropertiesProvider: Provider<LinkProperties>,
    private val branchUniversalObjectProvider: Provider<BranchUniversalObject>,
    private val context: Context,
    private val deviceUserAgentIdProvider: DeviceUserAgentIdProvider,
    private val pointOfSaleSource: PointOfSaleSource,
    @AppString(AppStrings.BRAND) private val brand: String
) {

    /**
     * Returns nothing; a null imageURL or message only skips that call, while inviteUrl is always
     * used.
     */
    fun invoke(response: CreateConversationTripInviteModel, listener: Branch.d_2) {
        with(branchUniversalObjectProvider.get()) {
            k(response.inviteUrl)
            response.imageURL?.let { n(compressedImageUrl(it)) }
            response.message?.let { o(it) }
            val linkProperties = linkPropertiesProvider.get().apply {
                // Only a brand equal to BRAND_NAME_HCOM is swapped for a shorter name; every other
                // brand passes through unchanged.
                val brandNameForCustomerAdSetName = getBrandNameForCustomerAdSetName(brand)
                val brandNameForCustomerAdName = getBrandNameForCustomerAdName(brand)
                // When the invite URL has no "inviteId=" parameter, this key is still set, to an
                // empty string.
                a(CONTROL_PARAM_INVITE_ID, parseInviteId(response.inviteUrl))
                a(
                    DIRECT_APP_NAME_AD_SET_KEY,
                    customerAdSetName(brandNameForCustomerAdSetName)
                )
                a(DIRECT_APP_NAME_AD_NAME_KEY, createAdName(brandNameForCustomerAdName))
                a(DIRECT_APP_NAME_CAMPAIGN_KEY, CUSTOMER_CAMPAIGN_VALUE)
                // The same invite URL is used as both the canonical URL and the desktop URL.
                a(CANONICAL_IDENTIFIER_KEY, response.inviteUrl)
                a(DESKTOP_URL_KEY, response.inviteUrl)
                a(CUSTOM_WEB_ATTRIBUTE_KEY, deviceUserAgentIdProvider.getGuid())
                a(
                    DIRECT_APP_NAME_AD_PLACEMENT,
                    DIRECT_APP_NAME_AD_PLACEMENT_VALUE
                )
            }
            b(
                context,
                linkProperties,
                listener
            )
        }
    }

    /**
     * Appends query parameters that ask for a resized copy of the image.
     */
    private fun compressedImageUrl(imageUrl: String): String {
        val qp = "impolicy=resizecrop&rw=$IMAGE_WIDTH&ra=fit"
        // An existing query string is extended with '&'; otherwise a new one is started with '?'.
        // For example, "img.jpg" becomes "img.jpg?impolicy=resizecrop&rw=1000&ra=fit", while
        // "img.jpg?v=2" becomes "img.jpg?v=2&impolicy=resizecrop&rw=1000&ra=fit".
        val separator = if (imageUrl.contains('?')) '&' else '?'
        return "$imageUrl$separator$qp"
    }

    private fun parseInviteId(inviteUrl: String): String {
        val queryParam = "inviteId="
        val startIndex = inviteUrl.indexOf(queryParam)

        return if (startIndex != -1) {
            // The value after the first "inviteId=" is kept, up to any later parameter. For
            // example, "…?inviteId=42&x=1" gives "42".
            val valueStartIndex = startIndex + queryParam.length
            inviteUrl.substring(valueStartIndex).substringBefore('&')
        } else { "" }
    }

    private fun createAdName(brandNameForCustomerAdName: String): String {
        // For brand "Abc" this gives "BRAND.ABC.OWNED.BRANCH.DEFAULT.APP-SHARELINK"; for
        // BRAND_NAME_HCOM the input is already CUSTOMER_AD_NAME_HCOM, which gives
        // "BRAND.HCOM.OWNED.BRANCH.DEFAULT.APP-SHARELINK".
        return "$CUSTOMER_AD_NAME_KEY${brandNameForCustomerAdName.uppercase()}$CUSTOMER_AD_NAME_SUFFIX"
    }

    /**
     * Joins the upper-cased brand and the point of sale's two-letter country code with a hyphen,
     * reading the point of sale on every call; for BRAND_NAME_HCOM and country "gb" the result is
     * "HOTELS-GB".
     */
    private fun customerAdSetName(brandNameForCustomerAdSetName: String) =
        "${brandNameForCustomerAdSetName.uppercase()}-${pointOfSaleSource.getPointOfSale().twoLetterCountryCode.uppercase()}"

    private fun getBrandNameForCustomerAdSetName(brand: String): String {
        return if (brand == BRAND_NAME_HCOM) CUSTOMER_AD_SET_NAME_HCOM else brand
    }

    private fun getBrandNameForCustomerAdName(brand: String): String {
        return if (brand == BRAND_NAME_HCOM) CUSTOMER_AD_NAME_HCOM else brand
    }

    /**
     * Only the three brand-name constants and the invite-id key are public; the link property keys
     * and values are private.
     */
    companion object {
        private const val CANONICAL_IDENTIFIER_KEY = "\$canonical_url"
        private const val DESKTOP_URL_KEY = "\$desktop_url"
        private const val CUSTOM_WEB_ATTRIBUTE_KEY = "custom_web_attribute"

        private const val DIRECT_APP_NAME_AD_SET_KEY = "~customer_ad_set_name"
        private const val DIRECT_APP_NAME_AD_NAME_KEY = "~customer_ad_name"
        private const val DIRECT_APP_NAME_CAMPAIGN_KEY = "~customer_campaign"
        private const val DIRECT_APP_NAME_AD_PLACEMENT = "~customer_placement"
        private const val DIRECT_APP_NAME_AD_PLACEMENT_VALUE = "APPTRIPBOARDSHARELINK-AND"

        private const val CUSTOMER_CAMPAIGN_VALUE = "BRAND"
        private const val CUSTOMER_AD_NAME_KEY = "BRAND."
        private const val CUSTOMER_AD_NAME_SUFFIX = ".OWNED.BRANCH.DEFAULT.APP-SHARELINK"
        private const val IMAGE_WIDTH = 1000
        const val BRAND_NAME_HCOM = "Hotels.com"
        const val CUSTOMER_AD_SET_NAME_HCOM = "Hotels"
        const val CUSTOMER_AD_NAME_HCOM = "Hcom"
        const val CONTROL_PARAM_INVITE_ID = "inviteId"
    }
}
