package legal.componentv2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import checkoutcontext.getCheckoutContext
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import components.ModuleComponent
import disclaimer.disclaimerModuleContent
import graphql.Optional
import kotlinx.coroutines.flow.MutableSharedFlow
import legalmessages.DisclaimerMessageType
import legalqueries.DisclaimerQuery
import module.ContentState
import module.ModuleState
import module.UiEvent
import app.graphql.Response2
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.graphql.Response2.SuccessResponse
import templatecomponents.TemplateModuleComponent

/**
 * Shows a disclaimer whose visibility starts hidden and is switched only by inbound checkout
 * signals.
 */
@Composable
fun DisclaimerModuleComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: MutableSharedFlow<UiEvent>,
    component: ModuleComponent?,
) {
    // In order to maintain the lifecycle of this component, the use of remember and mutableStateOf
    // allows the state of the component to persist between recompositions caused by internal
    // and external factors.
    val messageState =
        remember { mutableStateOf<Response2<DisclaimerQuery.Data>>(LoadingResponse(null)) }
    val isDisclaimerVisible =
        remember { mutableStateOf(false) }

    // Re-read only when component changes. messageId is null unless component is a
    // TemplateModuleComponent whose config holds a String under "messageId".
    val messageBoardConfig =
        remember(component) {
            val disclaimerComponent = component as? TemplateModuleComponent
            val disclaimerData = disclaimerComponent?.templateComponent
            disclaimerData?.config?.get("messageId")
        }
    val messageId = messageBoardConfig as? String

    fun toggleDisclaimerMessage(isVisible: Boolean) {
        isDisclaimerVisible.value = isVisible
    }

    // The collector's effect is keyed on messageId, so it restarts with the current messageId
    // whenever that changes.
    InboundFlowSubscriber(inboundFlow, messageId, ::toggleDisclaimerMessage)


    // Written during composition. Any uiState other than these three keeps the previous response.
    // content data must be a DisclaimerQuery.Data or null, or the cast throws.
    val messageBoardState = state.uiState
    if (messageBoardState == ModuleState.UiStateSuccess) {
        messageState.value = SuccessResponse(state.content?.data as DisclaimerQuery.Data?)
    } else if (messageBoardState == ModuleState.UiStateFailure) {
        messageState.value = ErrorResponse(
            state.content?.data as DisclaimerQuery.Data?,
            Throwable("Legal Disclaimer Module Component V2 Failure")
        )
    } else if (messageBoardState == ModuleState.UiStateLoading) {
        messageState.value = LoadingResponse(null)
    }

    // The payment disclaimer gets its own trailing spacing. Every other messageId uses the common
    // section spacing.
    val modifier = verticalSpacing(
        modifier = Modifier.fillMaxWidth(),
        spaceAfter = if (messageId == DisclaimerMessageType.PAYMENT.id) {
            DesignTokens.paymentSectionSpacing
        } else {
            DesignTokens.sectionSpacing
        }
    )

    disclaimerModuleContent(
        messageState = messageState.value,
        modifier = modifier,
        contextId = Optional.presentIfNotNull(getCheckoutContext().current.getCheckoutSessionId()),
        lineOfBusiness = getCheckoutContext().current.getLineOfBusiness(),
        messageBoardId = Optional.presentIfNotNull(messageId),
        isVisible = isDisclaimerVisible.value,
    )
}

// Collects inbound checkout signals for the whole lifetime of the composition.
@Composable
fun InboundFlowSubscriber(
    inboundFlow: MutableSharedFlow<UiEvent>,
    messageId: String?,
    toggleDisclaimerMessage: (Boolean) -> Unit,
) {
    // Starts when this enters composition, restarts when messageId changes, and is cancelled when
    // it leaves, which ends the collect.
    LaunchedEffect(messageId) {
        inboundFlow.collect(OfferFlowCollector(messageId, toggleDisclaimerMessage, inboundFlow))
    }
}
