package com.ixrezo.android.maps.extensions.style

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the map is drawn dark: never for [MapThemeConfig.LIGHT]; for [MapThemeConfig.AUTO],
 * when the context's configuration is in night mode.
 */
fun isDarkModeEnabled(theme: MapThemeConfig, context: Context): Boolean = when (theme) {
    MapThemeConfig.LIGHT -> false
    MapThemeConfig.AUTO ->
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
