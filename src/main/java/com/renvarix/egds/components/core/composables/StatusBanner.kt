/*
 * Draws a full-width row coloured by banner status, with a 20 dp icon and a column of optional
 * bold title over the message.
 */
package com.renvarix.egds.components.core.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import banners.BannerStatus
import banners.BannerType

/**
 * The design-system status banner: its icon beside the [title] (when there is one) and the
 * [message] under it, on the status's colour (an error's light red).
 */
@Composable
fun StatusBanner(
    modifier: Modifier = Modifier,
    type: BannerType,
    title: String?,
    message: String,
    @DrawableRes icon: Int,
    status: BannerStatus,
) {
    // As an expression this when must cover every BannerStatus, so a new status will not compile
    // without its own background.
    val background = when (status) {
        BannerStatus.ERROR -> Color(0xFFFDECEA)
    }
    // Background is applied before padding, so the colour also fills the 12 dp inset around the
    // content.
    Row(modifier.fillMaxWidth().background(background).padding(12.dp)) {
        // The icon tint is a fixed literal, not taken from the status, and its null description
        // keeps screen readers on the text.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp), tint = Color(0xFFB3261E))
        Spacer(Modifier.width(8.dp))
        Column {
            if (title != null) Text(title, fontWeight = FontWeight.Bold)
            Text(message)
        }
    }
}
