/*
 * Resolves the ordered product details sections and toolbar actions to show for a line of
 * business. Each path picks a fixed list of component ids and looks each id's identifier string up
 * in the injected componentMap. Any id with no entry gets a new DefaultProductDetailsComponent,
 * and only components whose isEnabled returns true are kept. The fixed lists alone set the order:
 * the map decides which implementation renders an id, never where it appears.
 */
package com.ixrezo.productdetails.template

import com.ixrezo.platformfeatures.LineOfBusiness
import com.ixrezo.productdetails.presentation.components.DefaultProductDetailsComponent

/**
 * componentMap is keyed by ProductDetailsComponentId.identifier strings, not by the enum values,
 * so a key spelled differently is never matched and its id falls back to the default component.
 */
class ProductDetailsComponentProviderImpl(private val componentMap: Map<String, ProductDetailsComponent>) : ProductDetailsComponentProvider {
    /**
     * Hotel section order, top to bottom; PRODUCT_DETAILS_STATUS_BAR comes first even though it
     * only sets the status bar style.
     */
    private val lodgingComponentArrangement =
        listOf(
            ProductDetailsComponentId.PRODUCT_DETAILS_STATUS_BAR,
            ProductDetailsComponentId.PROPERTY_SUMMARY_AMENITIES,
            ProductDetailsComponentId.PRODUCT_DETAILS_CAROUSEL,
            ProductDetailsComponentId.PROPERTY_SUMMARY_BANNER,
            ProductDetailsComponentId.PRODUCT_HEADLINE,
            ProductDetailsComponentId.HIGHLIGHTED_BENEFITS,
            ProductDetailsComponentId.PRODUCT_RATING,
            ProductDetailsComponentId.GUEST_CHOICE,
            ProductDetailsComponentId.PRODUCT_HIGHLIGHTS,
            ProductDetailsComponentId.SPACES_OVERVIEW,
            ProductDetailsComponentId.PRODUCT_AMENITIES,
            ProductDetailsComponentId.CHECK_IN_CHECK_OUT,
            ProductDetailsComponentId.PRODUCT_LOCATION,
            ProductDetailsComponentId.SPA_SPOTLIGHT,
            ProductDetailsComponentId.NOTIFICATION_BANNER,
            ProductDetailsComponentId.PRODUCT_OFFERS,
            ProductDetailsComponentId.PRODUCT_SPACES,
            ProductDetailsComponentId.PRICE_SUMMARY_DIVIDER,
            ProductDetailsComponentId.PRICE_SUMMARY,
            ProductDetailsComponentId.PRODUCT_DATES_TRAVELER_SELECTOR,
            ProductDetailsComponentId.RANGE_INDICATOR,
            ProductDetailsComponentId.UNIT_CATEGORIZATION,
            ProductDetailsComponentId.ABOUT_THE_HOST,
            ProductDetailsComponentId.OFFERS_CONTACT_HOST,
            ProductDetailsComponentId.TRAVELER_QNA,
            ProductDetailsComponentId.PRODUCT_CONTENT,
            ProductDetailsComponentId.PRODUCT_POLICIES,
            ProductDetailsComponentId.LEGAL_DISCLAIMER,
            ProductDetailsComponentId.DAMAGE_INCIDENT,
            ProductDetailsComponentId.REVIEWS_LIST,
            ProductDetailsComponentId.PRODUCT_REVIEWS,
            ProductDetailsComponentId.REVIEWS,
            ProductDetailsComponentId.PRODUCT_REPORTING,
            ProductDetailsComponentId.SPONSORED_AD_GALLERY
        )
    private val cruiseComponentArrangement = listOf(
        ProductDetailsComponentId.PRODUCT_DETAILS_CAROUSEL,
        ProductDetailsComponentId.PRODUCT_HEADLINE,
        ProductDetailsComponentId.PRODUCT_RATING,
        ProductDetailsComponentId.PRODUCT_HIGHLIGHTS,
        ProductDetailsComponentId.PRODUCT_AMENITIES,
        ProductDetailsComponentId.PRODUCT_LOCATION,
    )

    /**
     * Fallback components for the given line of business, in display order.
     */
    private fun getFallbackListOfComponentIds(lineOfBusiness: LineOfBusiness): List<ProductDetailsComponentId> {
        // Only HOTELS and CRUISE have arrangements; every other line of business gets an empty
        // list, which makes getListOfComponents return an empty list.
        return when (lineOfBusiness) {
            LineOfBusiness.HOTELS -> lodgingComponentArrangement
            LineOfBusiness.CRUISE -> cruiseComponentArrangement
            else -> emptyList()
        }
    }

    /**
     * Only HOTELS gets toolbar actions, with share before favorite; all other lines of business
     * get none.
     */
    private fun getFallbackToolbarActions(lineOfBusiness: LineOfBusiness): List<ProductDetailsComponentId> {
        return when (lineOfBusiness) {
            LineOfBusiness.HOTELS -> listOf(
                ProductDetailsComponentId.TOOLBAR_SHARE_ACTION,
                ProductDetailsComponentId.TOOLBAR_FAVORITE_ACTION
            )
            else -> emptyList()
        }
    }

    override fun getListOfComponents(
        lineOfBusiness: LineOfBusiness,
    ): List<ProductDetailsComponent> {
        val listOfIds = getFallbackListOfComponentIds(lineOfBusiness)
        // Order and count follow listOfIds until the filter runs. For CRUISE with only the
        // carousel and headline in the map, each of the other four ids gets its own
        // DefaultProductDetailsComponent, and the filter then keeps whichever of the six report
        // isEnabled true.
        return listOfIds
            .map { id -> componentMap.getOrDefault(id.identifier, DefaultProductDetailsComponent()) }
            .filter { component -> component.isEnabled() }
    }

    override fun getListOfToolbarActions(
        lineOfBusiness: LineOfBusiness,
    ): List<ProductDetailsComponent> {
        val listOfIds = getFallbackToolbarActions(lineOfBusiness)
        return listOfIds
            .map { id -> componentMap.getOrDefault(id.identifier, DefaultProductDetailsComponent()) }
            .filter { component -> component.isEnabled() }
    }
}
