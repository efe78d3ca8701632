/*
 * Checks that ProductDetailsComponentProviderImpl only returns components for lines of business it
 * has a layout for. For HOTELS it returns the status bar component, but not the
 * DefaultProductDetailsComponent mapped to reviews. CRUISE gets no components, and HOTELS gets no
 * toolbar actions.
 */
package com.ixrezo.productdetails.template

import com.ixrezo.platformfeatures.LineOfBusiness
import com.ixrezo.productdetails.presentation.components.DefaultProductDetailsComponent
import com.ixrezo.productdetails.presentation.components.StatusBarComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductDetailsComponentProviderImplTest {

    @Test
    fun hotelsGetTheirEnabledComponentsInPageOrderAndIdsWithNoComponentAreLeftOut() {
        val statusBar = StatusBarComponent()
        val hidden = DefaultProductDetailsComponent()
        // Only two ids have components; ids in the hotel layout without a mapping are left out of
        // the result.
        val provider = ProductDetailsComponentProviderImpl(
            mapOf(
                ProductDetailsComponentId.PRODUCT_REVIEWS.identifier to hidden,
                ProductDetailsComponentId.PRODUCT_DETAILS_STATUS_BAR.identifier to statusBar,
            )
        )

        // The reviews entry holds a DefaultProductDetailsComponent and is not returned.
        assertEquals(listOf(statusBar), provider.getListOfComponents(LineOfBusiness.HOTELS))
        assertTrue(provider.getListOfComponents(LineOfBusiness.CRUISE).isEmpty())
        assertTrue(provider.getListOfToolbarActions(LineOfBusiness.HOTELS).isEmpty())
    }
}
