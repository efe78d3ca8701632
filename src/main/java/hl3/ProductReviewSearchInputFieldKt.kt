/*
 * Renders a search text field for review filters and reports submitted queries to the caller as
 * QueryConfig.SearchQuery values. The typed text lives in saveable local state seeded from
 * searchTerm, while the field's value comes from the filters' query. A remembered wrapper sends
 * the query, records a product click and hides the soft keyboard. Focus changes are forwarded to
 * onFocusChange, and a saved focused flag makes the selection event fire once per focus gain.
 */
package hl3

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag

import app.providers.SharedProviders

import reviewtracking.trackProductClick
import reviewtracking.trackProductSelection

import reviewquery.QueryConfig

import inputs.NumberFieldComposable

import icons.InputIcon

import textinput.KeyboardAction

import reviewdata.ReviewFilters

@Composable
fun searchInputField(
    searchTerm: String,
    sortAndFilter: ReviewFilters.SortAndFilter?,
    modifier: Modifier = Modifier,
    onSearch: (QueryConfig) -> Unit = { /* No-op */ },
    onFocusChange: (Boolean) -> Unit = { /* No-op */ },
    clearFocus: Boolean = false,
) {
    // With no filters, nothing is rendered and no state is created.
    sortAndFilter ?: return
    val focusManager = LocalFocusManager.current
    // Checked on every recomposition, so focus is cleared again each time this runs while
    // clearFocus stays true.
    if (clearFocus) focusManager.clearFocus()

    // Keyed on searchTerm and sortAndFilter, so any edits are discarded and the text resets to the
    // incoming searchTerm when either input changes.
    val searchTerm = rememberSaveable(searchTerm, sortAndFilter) { mutableStateOf(searchTerm) }
    val tracking = SharedProviders.trackingProvider.current.tracking
    val focused = rememberSaveable { mutableStateOf(false) }
    val keyboardMonitor = LocalSoftwareKeyboardController.current
    // Recreated whenever the callback, filters, tracking or keyboard controller change
    val onSearch: (String) -> Unit = remember(onSearch, sortAndFilter, tracking, keyboardMonitor) {
        { query: String ->
            onSearch(QueryConfig.SearchQuery(query))
            // Runs after the caller's onSearch, using the filters captured when the wrapper was
            // last remembered.
            trackProductClick(tracking, sortAndFilter.searchTrackingId)
            keyboardMonitor?.hide()
        }
    }

    // Pressing the keyboard action submits the current local text, and clearing the field to an
    // empty string submits an empty search at once.
    NumberFieldComposable.InputField(
        value = sortAndFilter.query.orEmpty(),
        modifier = modifier
            .testTag("SearchTextInput")
            .onFocusChanged { focusLog ->
                onFocusChange(focusLog.isFocused)
                // The focused flag stops repeated focus callbacks from tracking the selection more
                // than once for a single focus gain.
                if (focusLog.isFocused) {
                    if (!focused.value) {
                        trackProductSelection(tracking, sortAndFilter.focusTrackingId)
                        focused.value = true
                    }
                } else {
                    // Resetting on blur lets the next focus gain be tracked again.
                    focused.value = false
                }
            },
        icon = InputIcon.CLEAR,
        text = searchTerm.value,
        imeAction = KeyboardAction.Search,
        keyboardActions = KeyboardActions(
            onAny = { onSearch(searchTerm.value) }
        ),
        onValueChange = { value ->
            searchTerm.value = value
            if (value.isEmpty()) onSearch(searchTerm.value)
        },
    )
}
