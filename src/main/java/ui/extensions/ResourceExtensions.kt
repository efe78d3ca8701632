package ui.extensions

import android.annotation.SuppressLint
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

// Extensions to convert resources to Compose versions

/**
 * Fetch a dimension resource based on the given resource ID.
 */
@SuppressLint("SupportAnnotationUsage")
@Composable
fun dp(@DimenRes id: Int): Float = e2.e_2.a(id)

/**
 * Fetch a color resource based on the given resource ID.
 */
@Composable
fun color(@ColorRes id: Int): Long = e2.a_2.a(id)

/**
 * Fetch a font size dimension resource based on the given resource ID.
 */
@Composable
@SuppressLint("SupportAnnotationUsage")
fun sp(@DimenRes id: Int): Long {
    // Read at the call site, so the result follows the density of the current composition.
    val localDensity = LocalDensity.current
    val sp = e2.e_2.a(id)
    // The dimension value is passed through density rather than returned directly, unlike dp.
    return localDensity.O0(
        sp
    )
}

/**
 * Fetch a painter for the given drawable resource ID.
 */
@SuppressLint("SupportAnnotationUsage")
@Composable
fun painter(@DrawableRes id: Int): q1.c_2 {
    return e2.d_2.c(id)
}
