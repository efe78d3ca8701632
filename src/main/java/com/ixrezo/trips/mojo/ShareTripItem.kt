/*
 * Shows a floating share button for a trip by running the MJExtensionShare steps in order:
 * destination, then action argument, then button data built from the resolved icon and style. The
 * button is drawn inside the shared composition locals.
 */
package com.ixrezo.trips.mojo

import androidx.compose.foundation.layout.x2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ButtonStyle
import buttons.IconData
import buttons.TextSize
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import com.renvarix.ui.platform.mojo.extensions.control.share.tripsharev1.TripShareV1
import icons.resolve
import sharedui.SharedUI
import socialshare.ShareButton

@Composable
fun ShareTripItem(data: TripShareV1) {
    // Falls back to the share icon when the id cannot be resolved.
    val icon = resolve(data.iconID, "icon__", R.drawable.icon__share)
    val style = ButtonStyle.Style(TextSize.FLOATING)
    val iconData = IconData.Resource(icon, data.iconDescription)
    // The destination is derived from the trip id, so buttons built from the same TripShareV1
    // share the same trip.
    val shareDestination = MJExtensionShare.processDestinationData(data)
    val actionArgument = MJExtensionShare.processSocialShareActionArgument(shareDestination)
    val shareData = MJExtensionShare.processShareData(data, iconData, style, actionArgument)

    SharedUI.instance.provideCompositionLocals {
        ShareButton(
            modifier = x2_2.r(Modifier, DesignTokens.spacing),
            data = shareData
        )
    }
}
