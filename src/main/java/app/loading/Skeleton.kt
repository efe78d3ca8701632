/*
 * A one-line text placeholder: it takes the full width it is allowed and a fixed 16 dp height, in
 * the theme's muted surface colour with 4 dp corners.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A loading placeholder: a grey bar where text will come. */
@Composable
fun Skeleton(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so any size it sets bounds the width and height added
    // after it.
    Box(
        modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp))
    )
}
