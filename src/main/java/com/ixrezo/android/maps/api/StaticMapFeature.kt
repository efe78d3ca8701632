/*
 * A map feature at a fixed position whose configuration, a marker URL and a show flag, is
 * recomputed from its current qualifiers. Recomputation happens when the configuration source is
 * set or dark mode changes, and the provider is notified only on real changes.
 * mapIdentifiableConfigurationSourceChanged must run first: configProvider is lateinit, so
 * updating before then throws.
 */
package com.ixrezo.android.maps.api

import com.ixrezo.android.maps.common.StaticMapFeatureConfigurationChangeHandler
import java.util.Objects
import kotlinx.parcelize.Parcelize

@Parcelize
class StaticMapFeature(
        val _id: String,
        val latLng: EGLatLng,
        val _status: MapIdentifiable.Status = MapIdentifiable.Status.Unknown,
        val _qualifiers: Set<String> = emptySet()
) : MapIdentifiable(_id, _status, _qualifiers) {

    /**
     * The setter recomputes only on a real change, so setting the same value twice triggers no
     * work or notification.
     */
    internal var isDarkMode = false
        set(value) {
            if (value != field) {
                field = value
                updateConfiguration()
            }
        }
    private lateinit var configProvider: StaticMapFeatureConfigurationChangeHandler
    override lateinit var configuration: StaticMapFeatureConfiguration

    override fun mapIdentifiableConfigurationSourceChanged(identifiableConfigProvider: MapIdentifiable.MapIdentifiableConfigurationChangeHandler) {
        // Throws ClassCastException if the handler is any other kind.
        this.configProvider = identifiableConfigProvider as StaticMapFeatureConfigurationChangeHandler
        updateConfiguration()
    }

    /**
     * Example: a highlighted dark-mode feature with qualifiers {"a"} yields {"hl", "dark_mode",
     * "a", status.label}. Since it is a set, duplicates collapse.
     */
    private fun getCurrentQualifiers(): Set<String> = mutableSetOf<String>().apply {
        if (isHighlighted) add("hl")
        if (isDarkMode) add("dark_mode")
        addAll(qualifiers)
        add(status.label)
    }

    override fun updateConfiguration() {
        // On the first computation there is no previous configuration, so the provider is not
        // notified.
        val oldConfiguration = if (this::configuration.isInitialized) configuration else null

        val newConfiguration = StaticMapFeatureConfiguration(
                getCurrentQualifiers(),
                configProvider.featureConfiguration
        )

        configuration = newConfiguration

        // StaticMapFeatureConfiguration is a data class, so this compares markerUrl and show by
        // value.
        if (oldConfiguration != null && oldConfiguration != configuration) {
            configProvider.onMapIdentifiableConfigurationChange(this)
        }
    }

    /**
     * Only id and latLng count; status, qualifiers, dark mode and configuration are ignored,
     * matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StaticMapFeature
        if (id != other.id) return false
        if (latLng != other.latLng) return false
        return true
    }

    override fun hashCode() = Objects.hash(id, latLng)
}
