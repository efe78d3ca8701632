/*
 * Declares how a line of business is mapped to its global navigation item and to its product
 * selector.
 */
package com.ixrezo.bookings.androidcommon.searchentry

import com.ixrezo.platformfeatures.LineOfBusiness
import productselector.ProductSelector

interface AppGlobalNavItemFactory {
    fun globalNavItem(lob: LineOfBusiness): AppGlobalNavItem
    fun productSelector(lob: LineOfBusiness): ProductSelector
}
