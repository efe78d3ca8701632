package ui.extensions

import android.annotation.SuppressLint
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Extensions to convert resources to Compose versions

/**
 * Fetch a dimension resource based on the given resource ID.
 */
@SuppressLint("SupportAnnotationUsage")
@Composable
fun dp(@DimenRes id: Int): Dp = dimensionResource(id)

/**
 * Fetch a color resource based on the given resource ID.
 */
@Composable
fun color(@ColorRes id: Int): Color = colorResource(id)

/**
 * Fetch a font size dimension resource based on the given resource ID.
 */
@Composable
@SuppressLint("SupportAnnotationUsage")
fun sp(@DimenRes id: Int): TextUnit {
    // Read at the call site, so the result follows the density of the current composition.
    val localDensity = LocalDensity.current
    val sp = dimensionResource(id)
    // The dimension value is passed through density rather than returned directly, unlike dp.
    return with(localDensity) {
        sp.toSp()
    }
}

/**
 * Fetch a painter for the given drawable resource ID.
 */
@SuppressLint("SupportAnnotationUsage")
@Composable
fun painter(@DrawableRes id: Int): Painter {
    return painterResource(id)
}
