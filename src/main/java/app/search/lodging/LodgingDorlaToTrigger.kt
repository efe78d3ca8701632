package app.search.lodging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fragments.LodgingFocusedSearchFragment

/**
 * Renders nothing of its own until a fragment is fetched. After that it renders the trigger button
 * from the first fragment received.
 */
@Composable
fun LodgingDorlaToTrigger(
    isVisible: Boolean = false,
    isExpanded: Boolean = false,
    isAnimated: Boolean,
    isEnabled: Boolean,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE, // Optional, defaults to NONE
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY, // Optional, defaults to NETWORK_ONLY
    onAnimationFinished: () -> Unit,
    onVisibilityChange: (Boolean) -> Unit,
    onVisibilityChangeOptional: (Boolean) -> Unit = {},
    content: @Composable () -> Unit
) {
    // Holds the fetched fragment data
    var fetchedFragment by remember { mutableStateOf<LodgingFocusedSearchFragment?>(null) }

    // Once a fragment is stored, the query composable leaves composition, so later results never
    // reach this trigger.
    if (fetchedFragment == null) {
        // Fetch data only if it hasn't been fetched yet
        LodgingDorlaToEntryQueryInternal(
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isEnabled = isEnabled
        ) { fragment, isNew ->
            // When data is fetched, update state and invoke callback
            onVisibilityChangeOptional(isNew)
            // The callback runs before the state write, so it sees isNew for this delivery. The
            // write then recomposes into the button branch.
            fetchedFragment = fragment // Save fetched data
        }
    } else {
        // Once fetchedFragment is not null, render the trigger button
        fetchedFragment?.let { fragment ->
            triggerButtonWithAnimation(
                isExpanded = isExpanded,
                isVisible = isVisible,
                isAnimated = isAnimated,
                isEnabled = isEnabled,
                onVisibilityChange = onVisibilityChange,
                onAnimationFinished = onAnimationFinished,
                fetchedFragment = fragment,
                content = content
            )
        }
    }
}
