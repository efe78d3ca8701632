package scopes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The navigator (view metadata) that this composition's queries carry; the same one for as long as
 * the caller stays in the composition.
 */
@Composable
fun navigator(): Navigator = remember { Navigator() }
