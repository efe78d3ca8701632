/*
 * Shows a template component's block content at the bottom centre of the surrounding Box, lifted
 * by space4 bottom padding, and shows nothing when the component is null.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.template.block.TripsTemplateBlockContent
import com.renvarix.egds.tokens.DesignTokens

@Composable
fun BoxScope.FloatingMapButtonBlock(
    component: TemplateComponent?,
) {
    component?.let {
        // align comes from the BoxScope receiver, which is why this function needs an enclosing
        // Box.
        Box(modifier = Modifier.padding(bottom = DesignTokens.space4).align(Alignment.BottomCenter), contentAlignment = Alignment.Center) {
            TripsTemplateBlockContent(component = component)
        }
    }
}
