/*
 * Shows a placeholder screen inside a tagged screen host, with a title, a notice, the container's
 * current URL and a Back button. The URL is collected from the container's state flow as Compose
 * state, so the URL line recomposes whenever a new value is emitted. Pressing Back goes through
 * onBackClick to the container's navigator with NavigationEvent.Back.
 */
package dorleza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deeplink.mapper.screenTestTag
import app.screen.ScreenHost
import dorleza.container.FormContainer
import dorleza.navigation.NavigationEvent

@Suppress("UNUSED_VARIABLE")
@Composable
fun WebViewFormScreen(
    container: FormContainer,
) {
    val context = LocalContext.current
    // Through delegation, WebViewFormContent receives a plain nullable String snapshot and
    // recomposes with each new value.
    val url by container.url.collectAsState()

    ScreenHost(
        tag = screenTestTag(
            code = "webview_form_v2",
            purpose = "webview_form_screen_v2",
        ),
    ) {
        WebViewFormContent(container, url)
    }
}

@Composable
private fun WebViewFormContent(
    container: FormContainer,
    url: String?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "🎯 WebView",
            fontSize = 24.sp,
            modifier = Modifier.padding(bottom = 16.dp),
        )

        Text(
            text = "Coming Soon",
            fontSize = 18.sp,
            modifier = Modifier.padding(bottom = 24.dp),
        )

        // A null URL shows the fallback text rather than the word null, so a missing URL is shown
        // as such.
        Text(
            text = "URL: ${url ?: "No URL provided"}",
            fontSize = 14.sp,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        Button(
            onClick = { onBackClick(container) },
            modifier = Modifier.padding(top = 24.dp),
        ) {
            Text(text = "Back")
        }
    }
}

private fun onBackClick(container: FormContainer) {
    // This sends the same Back event as the search form's Close action, so both screens are left
    // the same way.
    container.navigator.navigate(NavigationEvent.Back)
}
