package com.ixrezo.android.maps.clustering

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads a [ClusterAlgorithm] by its name; a name that the enum does not list reads as
 * [ClusterAlgorithm.NONE], so an unknown algorithm clusters nothing.
 */
internal object ClusterAlgorithmSerializer : KSerializer<ClusterAlgorithm> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ClusterAlgorithm", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ClusterAlgorithm {
        val name = decoder.decodeString()
        return ClusterAlgorithm.entries.firstOrNull { it.name == name } ?: ClusterAlgorithm.NONE
    }

    override fun serialize(encoder: Encoder, value: ClusterAlgorithm) {
        encoder.encodeString(value.name)
    }
}
