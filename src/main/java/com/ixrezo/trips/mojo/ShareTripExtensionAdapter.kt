/*
 * Renders a share-trip protocol extension: MJExtensionShare.processData reads its data into a
 * TripShareV1, which ShareTripItem shows as a share button.
 */
package com.ixrezo.trips.mojo

import adapters.MojoExtensionAdapter
import androidx.compose.runtime.Composable
import com.renvarix.ui.platform.mojo.protocol.model.ProtocolExtension

class ShareTripExtensionAdapter : MojoExtensionAdapter {
    @Composable
    override fun Render(extension: ProtocolExtension, callbackService: Map<String, Any>?, performAction: (Any) -> Unit) {
        val tripShare = MJExtensionShare.processData(extension)
        ShareTripItem(tripShare)
    }
}
