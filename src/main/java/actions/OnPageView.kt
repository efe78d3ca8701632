package actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs [onPageView] once the page shows, and again whenever its [analytics] change. */
@Composable
fun OnPageView(analytics: Any?, onPageView: () -> Unit) {
    LaunchedEffect(analytics) { onPageView() }
}
