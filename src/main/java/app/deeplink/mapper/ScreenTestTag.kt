package app.deeplink.mapper

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The test tag of a search entry screen: its screen name ([purpose]); [code] names the form the
 * screen shows.
 */
fun screenTestTag(code: String, purpose: String): Modifier = Modifier.testTag(purpose)
