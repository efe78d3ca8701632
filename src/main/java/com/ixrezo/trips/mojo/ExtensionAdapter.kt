/*
 * Adapts a save-trip protocol extension for display: its data passes through
 * MJExtensionSave.processSaveData, and the result goes to the SaveTripExtension composable.
 */
package com.ixrezo.trips.mojo

import adapters.MojoExtensionAdapter
import androidx.compose.runtime.Composable
import com.renvarix.ui.platform.mojo.protocol.model.ProtocolExtension

class SaveTripExtensionAdapter : MojoExtensionAdapter {
    @Composable
    override fun Render(extension: ProtocolExtension, callbackService: Map<String, Any>?, performAction: (Any) -> Unit) {
        val processedData = MJExtensionSave.processSaveData(extension)
        SaveTripExtension(processedData, performAction)
    }
}
