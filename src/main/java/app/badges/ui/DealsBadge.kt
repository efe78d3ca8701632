/*
 * Draws a deal's status badge as a small tinted, rounded tag, replacing its spoken text when the
 * fragment carries an accessibility text.
 */
package app.badges.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.badges.DealsBadgeFragment

/** A status badge: its text in a small rounded tag, spoken as its accessibility text when given. */
@Composable
fun DealsBadge(modifier: Modifier, badge: DealsBadgeFragment) {
    // contentDescription is set only when accessibility is non-null; otherwise the semantics block
    // changes nothing.
    Surface(
        modifier = modifier.semantics { badge.accessibility?.let { contentDescription = it } },
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        Text(badge.text, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), style = MaterialTheme.typography.labelMedium)
    }
}
