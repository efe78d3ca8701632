/*
 * Renders one header built from a prebundle header input whose product type is GROUND_TRANSFER.
 * The header sits inside a column tagged "DetailsGtCard", so tests can find both the card and the
 * header by tag.
 */
package com.ixrezo.packages.psr.detailsPage.compose.gt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import types.PrebundleHeaderInput
import types.ProductType
import types.ProductTypeInput

import com.renvarix.egds.tokens.DesignTokens

import optionals.ValueHolder

import alrotia.AlrotiaPackageDetailHeader

/**
 * Shows the alrotia detail header for the ground-transfer product inside a tagged column.
 */
@Composable
fun LoadGtContainer(modifier: Modifier = Modifier) {
    // The caller's modifier is extended here, so its size or padding applies to the whole card,
    // and the test tag is always appended.
    Column(
        modifier = modifier.testTag("DetailsGtCard"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.cardSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The header gets a fresh Modifier rather than the caller's, so outer layout settings are
        // not applied a second time.
        AlrotiaPackageDetailHeader(
            input = PrebundleHeaderInput(
                productType = ValueHolder.presentIfNotNull(ProductTypeInput(ProductType.GROUND_TRANSFER))
            ),
            modifier = Modifier.testTag("AlrotiaGtHeader")
        )
    }
}
