@file:JvmName("LegacyTripNavBarBlockKt")

package com.ixrezo.trips.block

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.AppBarDefaults

// While the first item is visible, the elevation follows its scroll offset, capped at the default.
val LazyListState.elevation: Dp
    get() {
        val elevation = if (firstVisibleItemIndex == 0) {
            // The pixel offset is used directly as a dp count. An offset of 2 gives 2.dp when that
            // is below the cap.
            firstVisibleItemScrollOffset.dp.coerceAtMost(AppBarDefaults.TopAppBarElevation)
        } else {
            AppBarDefaults.TopAppBarElevation
        }
        return elevation
    }
