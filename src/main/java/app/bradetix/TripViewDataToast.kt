/*
 * Provides small composables for the trip save item: a tagged loading spinner and two snackbar
 * hosts, one for save messages with an inline action and one for erase messages as plain text.
 */
package app.bradetix

import androidx.compose.foundation.focusable
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.renvarix.egds.components.core.composables.LoadingSpinner
import com.renvarix.egds.components.core.composables.SnackbarToast
import designsystem.SpinnerStyle
import styles.SnackbarStyle

@Composable
fun TripViewDataLoading(
    modifier: Modifier = Modifier,
    labelContentDescription: String? = null
) {
    // The caller's modifier comes first and the test tag is appended, so the tag is added to
    // whatever the caller passes in.
    LoadingSpinner(
        SpinnerStyle.Standard,
        modifier.testTag(tag = "BradeTixCardTripSaveItemSpinner"),
        labelContentDescription
    )
}

@Composable
fun TripViewDataSaveToast(snackBarHostState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = Modifier
            .focusable(true)
            .testTag(tag = "BradeTixCardTripSaveItemSaveToast"),
        snackbar = { data ->
            SnackbarToast(data, SnackbarStyle.ACTION_INLINE, 0.dp, { data.performAction() })
        }
    )
}

@Composable
fun TripViewDataEraseToast(snackBarHostState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = Modifier
            .focusable(true)
            .testTag(tag = "BradeTixCardTripSaveItemEraseToast"),
        snackbar = { data ->
            SnackbarToast(data, SnackbarStyle.TEXT_ONLY, 0.dp, {})
        }
    )
}
