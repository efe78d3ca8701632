/*
 * Draws the communication preferences page from a query's answer, and ElneTra turns the answer's
 * state into the page. Loading draws nothing, an error draws TryAgain, and a success draws the
 * title and the channels. TryAgain is also used by the category form. Taps go back out through the
 * handlers, so this code keeps no state of its own.
 */
package elnetra

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.graphql.Response2
import callbacks.FetchCallback
import com.norbevia.android.R
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import handlers.SecondaryActionHandler
import sp.DataResult
import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

/** The communication preferences page's content. */
object PageNavigator {
    /**
     * The page's title over a row per channel (its title and description; a tap opens the
     * channel's category through [actionHandler]) and, when the answer has one, its secondary
     * action. While loading nothing shows; an error offers to fetch again through [fetchCallback].
     */
    @Composable
    fun ElneTra(
        state: State<Response2<DataResult.Data>>,
        actionHandler: ActionHandler2,
        fetchCallback: FetchCallback,
        secondaryActionHandler: SecondaryActionHandler?,
    ) {
        // Reading state.value here makes the page redraw when the state moves on, for example from
        // loading to success. A success whose communicationPreferences is null draws nothing.
        when (val response = state.value) {
            is Response2.Loading -> Unit
            is Response2.Error -> TryAgain(fetchCallback)
            is Response2.Success -> response.data.communicationPreferences?.let { preferences ->
                Column(Modifier.fillMaxWidth().testTag("ElneTraContent"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing)) {
                    EGDSText(preferences.title, TextStyles.Heading(weight = TextWeight.MEDIUM))
                    // Each category gets its own clickable row. A tap passes only the category's
                    // subExperience, which the category form uses to find that category again.
                    preferences.categories.forEach { category ->
                        Column(Modifier.fillMaxWidth().clickable { actionHandler.onCategorySelected(category.subExperience) }) {
                            EGDSText(category.title, TextStyles.Body(weight = TextWeight.MEDIUM))
                            category.description?.let { EGDSText(it, TextStyles.Body(theme = TextTheme.SECONDARY)) }
                        }
                    }
                    // The button needs both a handler and an action in the answer; if either is
                    // missing, nothing shows.
                    if (secondaryActionHandler != null) {
                        preferences.secondaryAction?.let { action ->
                            TextButton(onClick = { secondaryActionHandler.onSecondaryAction() }) { EGDSText(action.text) }
                        }
                    }
                }
            }
        }
    }

    /** The error's offer to fetch the section again. */
    @Composable
    fun TryAgain(fetchCallback: FetchCallback) {
        // The button only calls fetchCallback; the page changes once the state it reads moves on.
        TextButton(onClick = { fetchCallback() }, modifier = Modifier.padding(DesignTokens.spacing)) {
            EGDSText(stringResource(R.string.try_again))
        }
    }
}
