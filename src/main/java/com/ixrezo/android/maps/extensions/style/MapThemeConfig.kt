package com.ixrezo.android.maps.extensions.style

/**
 * The map's theme: always light, or following the device's night mode.
 */
enum class MapThemeConfig {
    LIGHT,
    AUTO,
}
