package com.ixrezo.android.maps.api

import android.os.Parcelable

/**
 * Something placed on a map under an [id]: its [status] and [qualifiers] (with "hl" while it is
 * highlighted) pick its [configuration] out of the map's feature configuration, and it reports a
 * changed configuration to the handler that it is given.
 */
abstract class MapIdentifiable(
    val id: String,
    val status: Status = Status.Unknown,
    val qualifiers: Set<String> = emptySet(),
) : Parcelable {

    /**
     * True while the map shows this item highlighted.
     */
    var isHighlighted: Boolean = false

    abstract val configuration: MapIdentifiableConfiguration

    /**
     * Hands over the source of the feature configuration; the item resolves its configuration from it.
     */
    abstract fun mapIdentifiableConfigurationSourceChanged(identifiableConfigProvider: MapIdentifiableConfigurationChangeHandler)

    abstract fun updateConfiguration()

    /**
     * The availability of the item; [label] is the qualifier that it adds.
     */
    enum class Status(val label: String) {
        Available("available"),
        Unavailable("unavailable"),
        Unknown("unknown"),
    }

    enum class ActionOnClick { SELECT }

    enum class ActionOnSelect { HIGHLIGHT }

    enum class ActionOnDeselect { DEHIGHLIGHT }

    /**
     * The settings that one item resolves from the map's feature configuration.
     */
    interface MapIdentifiableConfiguration

    /**
     * Hears from an item whose resolved configuration changed.
     */
    interface MapIdentifiableConfigurationChangeHandler {
        fun onMapIdentifiableConfigurationChange(identifiable: MapIdentifiable)
    }
}
