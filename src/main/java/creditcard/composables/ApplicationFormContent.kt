package creditcard.composables

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import events.FormNavigationEvent
import form.FormOption
import queries.CreditCardApplicationQuery
import session.SessionTimeoutHandler

/** The action id of the button that sends the form. */
private const val SUBMIT_ACTION = "submit"

/**
 * The application form once its query has succeeded: its parts with the values typed so far; a
 * field whose value breaks its pattern shows its error message in place of the part's notice, and
 * the form is sent (through [onNavigationEvent]) only when no field does. An info link opens its
 * page; a form whose session has run out goes to [sessionTimeoutHandler].
 */
@Composable
fun ApplicationFormContent(
    modifier: Modifier,
    state: State<Response2<CreditCardApplicationQuery.Data>>,
    onNavigationEvent: (FormNavigationEvent) -> Unit,
    acquisitionId: String,
    sessionTimeoutHandler: SessionTimeoutHandler,
) {
    val form = (state.value as? Response2.Success)?.data?.creditCardApplicationForm ?: return
    if (form.sessionExpired) {
        LaunchedEffect(form) { sessionTimeoutHandler.onSessionTimeout() }
        return
    }
    val values = remember(form) { mutableStateMapOf<String, String>() }
    val errors = remember(form) { mutableStateMapOf<String, String?>() }
    val parts = form.parts.map { part ->
        val options = part.options.map { if (it is FormOption.Input) it.copy(value = values[it.fieldId] ?: it.value) else it }
        val error = options.filterIsInstance<FormOption.Input>().firstNotNullOfOrNull { errors[it.fieldId] }
        part.copy(options = options, notice = error ?: part.notice)
    }
    LazyColumn(modifier.testTag("CreditCardApplicationForm")) {
        renderFormItems(
            Modifier,
            parts,
            onFieldValueChange = { fieldId, value -> values[fieldId] = value },
            onInfoLinkClick = { onNavigationEvent(FormNavigationEvent.OpenLink(it.url)) },
            onAction = { request ->
                if (request.actionId == SUBMIT_ACTION && errors.values.all { it == null }) {
                    val inputs = parts.flatMap { it.options }.filterIsInstance<FormOption.Input>()
                    onNavigationEvent(FormNavigationEvent.Submit(acquisitionId, inputs.associate { it.fieldId to it.value }))
                }
            },
            onRemoteInputFieldValidation = { result -> errors[result.fieldId] = if (result.isValid) null else result.message ?: "" },
        )
    }
}
