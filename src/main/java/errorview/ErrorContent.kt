package errorview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eg.zenlatro.identity.R
import smsotp.SmsOtpNavigationActionHandler

/**
 * A sign-in screen's error in place of its content: the error's message, a button that tries
 * again ([retry]) and one that goes back through [navigationHandler], when there is one.
 */
@Composable
fun errorContent(throwable: Throwable, retry: () -> Unit, navigationHandler: SmsOtpNavigationActionHandler?) {
    Column(
        Modifier.fillMaxSize().padding(16.dp).testTag("ErrorContent"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(throwable.message ?: stringResource(R.string.identity_error_message))
        Button(onClick = retry, modifier = Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.identity_try_again)) }
        if (navigationHandler != null) {
            TextButton(onClick = { navigationHandler.onBackButtonClicked() }) { Text(stringResource(R.string.dismiss)) }
        }
    }
}
