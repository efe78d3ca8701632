/*
 * Converts a protocol extension's untyped data map into a TripSaveItemV1. Each of the eleven known
 * keys is read through getOrNull, and every result is assigned onto a new instance. A key that is
 * absent, or whose value has another runtime type, becomes null instead of throwing.
 */
package com.ixrezo.bookings.androidcommon.mojo.adapters.extension.savetrip

import com.renvarix.ui.platform.mojo.extensions.control.save.tripsaveitemv1.Attributes
import com.renvarix.ui.platform.mojo.extensions.control.save.tripsaveitemv1.Remove
import com.renvarix.ui.platform.mojo.extensions.control.save.tripsaveitemv1.Save
import com.renvarix.ui.platform.mojo.extensions.control.save.tripsaveitemv1.TripSaveItemV1
import com.renvarix.ui.platform.mojo.protocol.model.ProtocolExtension
import java.util.LinkedHashMap

object MJExtensionSave {
    /**
     * The reified T lets the is-check test the actual runtime type. For example, "initialChecked"
     * mapped to the string "true" yields null, not true.
     */
    private inline fun <reified T> getOrNull(data: LinkedHashMap<String, Any>, key: String): T? {
        // A key present with a null value fails the is-check and also yields null.
        return if (data.containsKey(key) && data[key] is T) {
            data[key] as T
        } else {
            null
        }
    }
    fun processSaveData(model: ProtocolExtension): TripSaveItemV1 {
        // The cast checks only the map class, not its key or value types, which is why each value
        // is type-checked separately.
        val data = model.data as LinkedHashMap<String, Any>
        val itemId = getOrNull<String>(data, "itemId")
        val alwaysShowLabel = getOrNull<Boolean>(data, "alwaysShowLabel")
        // Attributes, Remove and Save must already be those typed objects; a nested plain map here
        // gives null.
        val attributes = getOrNull<Attributes>(data, "attributes")
        val initialChecked = getOrNull<Boolean>(data, "initialChecked")
        val pageLocation = getOrNull<String>(data, "pageLocation")
        val remove = getOrNull<Remove>(data, "remove")
        val save = getOrNull<Save>(data, "save")
        val showRedOutline = getOrNull<Boolean>(data, "showRedOutline")
        val source = getOrNull<String>(data, "source")
        val tripId = getOrNull<String>(data, "tripId")
        val viewType = getOrNull<String>(data, "viewType")
        // All eleven fields are assigned, so a key that was not found sets that field to null.
        return TripSaveItemV1().apply {
            this.itemId = itemId
            this.alwaysShowLabel = alwaysShowLabel
            this.attributes = attributes
            this.initialChecked = initialChecked
            this.pageLocation = pageLocation
            this.remove = remove
            this.save = save
            this.showRedOutline = showRedOutline
            this.source = source
            this.tripId = tripId
            this.viewType = viewType
        }
    }
}
