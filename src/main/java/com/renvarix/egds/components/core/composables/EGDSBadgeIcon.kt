/*
 * Draws an icon in a circle filled with the product badge's colour, INFO by default.
 */
package com.renvarix.egds.components.core.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import spotlight.ProductBadge

/** A design-system icon in a round badge of its spotlight theme ([productBadge]), drawn white on it. */
@Composable
fun EGDSBadgeIcon(@DrawableRes icon: Int, modifier: Modifier = Modifier, productBadge: ProductBadge = ProductBadge.INFO) {
    // The background is drawn before the padding, so the circle covers the 16 dp icon plus 4 dp on
    // each side, 24 dp across.
    Box(modifier.background(productBadge.background, CircleShape).padding(4.dp)) {
        // The white tint replaces the drawable's own colours, and the null description keeps
        // screen readers from announcing the badge.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.White)
    }
}
