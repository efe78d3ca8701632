/*
 * Writes an ActionOnClusterClick as its bare name and reads it back by exact name match over the
 * enum's entries, so a stored name that this enum lacks still decodes instead of failing.
 */
package com.ixrezo.android.maps.clustering

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads an [ActionOnClusterClick] by its name; a name that the enum does not list reads as
 * [ActionOnClusterClick.UNKNOWN].
 */
internal object ActionOnClusterClickSerializer : KSerializer<ActionOnClusterClick> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ActionOnClusterClick", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ActionOnClusterClick {
        val name = decoder.decodeString()
        // The match is case-sensitive: a lower-case spelling of an entry's name also reads as
        // UNKNOWN.
        return ActionOnClusterClick.entries.firstOrNull { it.name == name } ?: ActionOnClusterClick.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ActionOnClusterClick) {
        encoder.encodeString(value.name)
    }
}
