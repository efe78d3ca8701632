package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A loading placeholder: a plain block in the theme's muted surface colour, the size the
 * [modifier] gives, with corners rounded by [cornerRadius].
 */
@Composable
fun Placeholder(modifier: Modifier = Modifier, cornerRadius: Dp = 0.dp) {
    Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(cornerRadius)))
}
