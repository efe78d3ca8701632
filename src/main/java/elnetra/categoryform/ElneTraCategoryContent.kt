/*
 * Draws one channel's options from the same communication preferences answer as the page, picking
 * the category whose subExperience matches. Each option is a row with a label, a description and a
 * switch, and the row takes the tap. A tap first updates a local map of switch states and then
 * reports the change, so the switch moves without waiting for a new answer. Loading draws nothing,
 * and an error reuses the page's TryAgain.
 */
package elnetra.categoryform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import app.content.SubExperience
import app.graphql.Response2
import callbacks.FetchCallback
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import elnetra.ActionHandler
import elnetra.PageNavigator
import sp.DataResult
import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

/**
 * The category form of one channel ([subExperience]) of the communication preferences: its title
 * and a switch per option; turning one hands the option and its new state to [actionHandler]. A
 * channel the answer lacks draws nothing; an error offers to fetch again.
 */
@Composable
fun ElneTraCategoryContent(
    state: State<Response2<DataResult.Data>>,
    actionHandler: ActionHandler,
    subExperience: SubExperience,
    fetchCallback: FetchCallback,
) {
    when (val response = state.value) {
        is Response2.Loading -> Unit
        is Response2.Error -> PageNavigator.TryAgain(fetchCallback)
        is Response2.Success -> response.data.communicationPreferences?.categories
            ?.firstOrNull { it.subExperience == subExperience }
            ?.let { category ->
                // The switches show the user's changes at once; the answer's states are where they start.
                val selected = remember(category) { mutableStateMapOf<String, Boolean>().apply { category.options.forEach { put(it.id, it.selected) } } }
                Column(Modifier.fillMaxWidth().testTag("ElneTraCategoryContent"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing)) {
                    EGDSText(category.title, TextStyles.Heading(weight = TextWeight.MEDIUM))
                    category.options.forEach { option ->
                        val on = selected[option.id] == true
                        // Making the whole row toggleable with Role.Switch turns it into one
                        // control. It calls back with the opposite of on, so an option shown on
                        // hands false to both steps below.
                        Row(
                            Modifier.fillMaxWidth().toggleable(on, role = Role.Switch) {
                                // The map is kept as long as category stays equal. A new category
                                // from a fresh answer refills it from the answer's states,
                                // dropping local changes.
                                selected[option.id] = it
                                actionHandler.onOptionChanged(subExperience, option.id, it)
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f) gives the texts whatever room the switch leaves, which
                            // keeps the switch at the row's end.
                            Column(Modifier.weight(1f)) {
                                EGDSText(option.label, TextStyles.Body())
                                option.description?.let { EGDSText(it, TextStyles.Caption(theme = TextTheme.SECONDARY)) }
                            }
                            // A null onCheckedChange makes the switch display-only, so every
                            // change goes through the row's toggleable above.
                            Switch(checked = on, onCheckedChange = null)
                        }
                    }
                }
            }
    }
}
