package com.eg.zenlatro.trips.common.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The trips navigator of the composition; a trips screen that navigates must be shown under one.
 */
val LocalTripsNavigator = staticCompositionLocalOf<TripsNavigator> { error("no trips navigator provided") }
