package errorfallback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.content.MmLocation
import app.content.ModuleAction
import checkout.messagemodule.ModuleEvent
import checkout.messagemodule.ModuleSpacing
import kotlinx.coroutines.launch
import queries.MessageModuleQuery

/**
 * A message of a message module in a card (tinted red for an error), [spacing] above and below: its
 * heading and text, its link ([onPrimaryLinkClick] with the page) and its button, which first
 * brings the module the message is about into view when it says so ([scrollToContainerModule]),
 * then hands its action to [onButtonClick] (with whether the message is an error). Its showing and
 * each choice are told to [tracking]. Tagged with its place, the module it acts on and the session.
 */
@Composable
fun NewMessageModuleAction(
    modifier: Modifier,
    message: MessageModuleQuery.Message,
    onPrimaryLinkClick: (String) -> Unit,
    spacing: ModuleSpacing,
    isError: Boolean,
    tracking: (ModuleEvent) -> Unit,
    onButtonClick: (String, Boolean) -> Unit,
    scrollToContainerModule: suspend () -> Boolean,
    mmLocation: MmLocation,
    contextInput: ModuleAction?,
    checkoutSessionIdExtra: String?,
) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(message.id) { tracking(ModuleEvent.Presented(message.id)) }
    val background = if (isError) Color(0xFFFDECEA) else Color(0xFFE8F0FD)
    Card(
        modifier
            .padding(top = spacing.top, bottom = spacing.bottom)
            .testTag(listOfNotNull("MessageModule", mmLocation.name, contextInput?.moduleName, checkoutSessionIdExtra).joinToString("_")),
        colors = CardDefaults.cardColors(containerColor = background),
    ) {
        Column(Modifier.padding(12.dp)) {
            message.heading?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
            Text(message.text)
            message.primaryLink?.let { link ->
                TextButton(onClick = {
                    tracking(ModuleEvent.LinkSelected(message.id, link.text))
                    onPrimaryLinkClick(link.url)
                }) { Text(link.text) }
            }
            message.button?.let { button ->
                TextButton(onClick = {
                    tracking(ModuleEvent.ButtonSelected(message.id, button.label))
                    scope.launch {
                        if (message.scrollsToModule) scrollToContainerModule()
                        onButtonClick(button.action, isError)
                    }
                }) { Text(button.label) }
            }
        }
    }
}
