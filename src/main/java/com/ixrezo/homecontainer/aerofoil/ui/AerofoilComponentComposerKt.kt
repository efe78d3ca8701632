/*
 * Extracts the first module's element from a JSON payload and parses it into a MojoItem.
 */
@file:JvmName("AerofoilComponentComposerKt")

package com.ixrezo.homecontainer.aerofoil.ui

import com.ixrezo.bookings.androidcommon.uilistitem.MojoItem
import com.ixrezo.homecontainer.mojo.data.factory.MojoDataParserFactory
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal fun createAerofoilMojoItem(
    data: JsonObject?,
    mojoDataParserFactory: MojoDataParserFactory,
): MojoItem {
    val item = data
        ?.getAsJsonArray("modules")
        ?.getOrNull(0)
        ?.asJsonObject
    val elementJson = item?.get("element")
        ?.takeIf { !it.isJsonNull }
        ?.toString()
    val element = elementJson
        ?.let { runCatching {  mojoDataParserFactory.createMojoData(it).element }.getOrNull() }

    // isHidden reflects only the raw JSON: a missing or JSON-null element hides the item, but a
    // failed parse leaves it unhidden with no element.
    return MojoItem(
        element = element,
        isHidden = elementJson == null,
    )
}

private fun JsonArray?.getOrNull(i: Int): JsonElement? {
    // A null array, or index 0 of an empty array, yields null.
    return if (this != null && size() > 0 && i < size()) {
        get(i)
    } else null
}
