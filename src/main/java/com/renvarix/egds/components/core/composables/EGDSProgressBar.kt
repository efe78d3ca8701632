/*
 * Draws a labelled linear progress bar from two stacked boxes. The inner box's width is a fraction
 * of the track's width.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import progressbar.ProgressBarTheme

/**
 * The design system's progress bar: [title] and [description] above a track filled to [percent]
 * (0 to 1) in the [theme]'s colour; [accessibilityLabel] is read out for it.
 */
@Composable
fun EGDSProgressBar(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    percent: Float,
    theme: ProgressBarTheme,
    accessibilityLabel: String,
) {
    // The accessibility label is set on the whole column, not on the bar alone.
    Column(modifier = modifier.semantics { contentDescription = accessibilityLabel }) {
        // Empty strings are skipped, so no blank text takes up space.
        if (title.isNotEmpty()) Text(title)
        if (description.isNotEmpty()) Text(description)
        Box(Modifier.fillMaxWidth().height(4.dp).background(Color(0xFFDFE0E4))) {
            // Percent is clamped first. For example, 1.5 fills the whole track, -0.2 leaves it
            // empty, and 0.25 fills a quarter of the width.
            Box(Modifier.fillMaxWidth(percent.coerceIn(0f, 1f)).height(4.dp).background(theme.color))
        }
    }
}
