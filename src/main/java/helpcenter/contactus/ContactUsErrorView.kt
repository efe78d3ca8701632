/*
 * Shows a full-width error message card whose title and message come from the given ValueHolder,
 * always with the error icon and error intent; the test tag lets UI tests find the card.
 */
package helpcenter.contactus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.MessageCard
import com.renvarix.egds.tokens.R
import messaging.MessageType
import models.ValueHolder

@Composable
fun ContactUsErrorView(errorView: ValueHolder) {
    val drawableId = R.drawable.icon__error
    val title = errorView.title
    val message = errorView.message
    MessageCard(
        modifier = Modifier.fillMaxWidth().testTag("Contact Us Error"),
        title = title,
        message = message,
        drawableId = drawableId,
        intent = MessageType.ERROR
    )
}
