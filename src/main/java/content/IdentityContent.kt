package content

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.eg.universal_login.ui.screen.IdentityViewModel

/**
 * The content of an identity (sign-in) screen, drawn for its [identityViewModel]: a column tagged
 * "IdentityContent" (no file shows what a screen of the flow holds beyond its view model).
 */
@Composable
fun IdentityContent(identityViewModel: IdentityViewModel) {
    Column(Modifier.testTag("IdentityContent")) {}
}
