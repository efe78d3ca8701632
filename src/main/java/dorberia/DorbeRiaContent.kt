package dorberia

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSText
import queries.QueryParams
import typography.TextTheme
import typography.TypographyStyle

/**
 * The property's pay-over-time messaging once its query has succeeded: the message, and the
 * prequalification link text when [showPrequal]; nothing while loading, on an error or without
 * messaging.
 */
@Composable
fun DorbeRiaContent(showPrequal: Boolean, state: State<Response2<QueryParams.Data>>) {
    val response = state.value as? Response2.Success ?: return
    val messaging = response.data.dorbeRiaMessaging ?: return
    val data = DorbeRiaMessagingData(messaging.primaryText, messaging.linkText, showPrequal)
    Column(Modifier.testTag("DorbeRiaMessaging")) {
        data.primaryText?.let { EGDSText(it.text) }
        if (data.showPrequal) {
            data.linkText?.let { EGDSText(it, TypographyStyle.Themed(TextTheme.SECONDARY)) }
        }
    }
}
