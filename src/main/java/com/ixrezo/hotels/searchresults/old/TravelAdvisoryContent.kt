/*
 * Composable that renders TravelAdvisory with a context built from presenter.posProvider's site
 * id, the default locale and a phone device type. It pads the result with design-token spacing and
 * passes a callback that ignores its String.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import av.TravelAdvisory
import fk.ContextInput
import fk.DeviceInput
import fk.PageType
import fk.DeviceType
import fk.PageLocation
import fk.LineOfBusiness
import fk.ProductContextInput
import ul0.DesignTokens
import java.util.Locale

internal class TravelAdvisoryContent(private val presenter: HotelResultsPresenter) {

    @Composable
    operator fun invoke() {
        val siteId = presenter.posProvider.getSiteId()
        // Built as language_country from the JVM default locale, so en and US give en_US; a locale
        // with no country yields en_.
        val locale = "${Locale.getDefault().language}_${Locale.getDefault().country}"
        val extensions = DeviceInput(DeviceType.APP_PHONE)
        // Apart from device, locale and site id, every context field and every product context
        // field is passed as null.
        TravelAdvisory(
            ContextInput(
                null, null, null, extensions, null, null, locale, null, siteId,
                null
            ),
            PageType.DETAILS, LineOfBusiness.UNCLASSIFIED, PageLocation.AFTER_WIZARD, ProductContextInput(
                null, null, null, null, null, null, null, null, null, null
            ),
            null, null, null, null, false, null,
            Modifier.padding(
                DesignTokens.horizontalSpace,
                DesignTokens.verticalSpace,
                DesignTokens.horizontalSpace,
                DesignTokens.verticalSpace
            ),
            TravelAdvisoryEmptyCallback,
        )
    }
}
