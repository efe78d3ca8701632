package com.ixrezo.productdetails.template

import com.ixrezo.platformfeatures.LineOfBusiness

/**
 * The components of the product details page of a line of business, in display order, and the
 * actions of its toolbar.
 */
interface ProductDetailsComponentProvider {
    fun getListOfComponents(lineOfBusiness: LineOfBusiness): List<ProductDetailsComponent>

    fun getListOfToolbarActions(lineOfBusiness: LineOfBusiness): List<ProductDetailsComponent>
}
