/*
 * Shows the important-info legal section by copying the module's load state into a remembered
 * Response2 and passing it, with values from the checkout context, to importantInfoModuleContent.
 * On every recomposition, uiState Success, Failure or Loading becomes a SuccessResponse,
 * ErrorResponse or LoadingResponse. The spacing below the section depends on whether the
 * experiment variant is enabled.
 */
package legal.componentv2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import checkoutcontext.getCheckoutContext
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import components.ModuleComponent
import experiments.isVariantEnabled
import importantinfo.importantInfoModuleContent
import kotlinx.coroutines.flow.MutableSharedFlow
import legalqueries.ImportantInfoQuery
import module.ContentState
import module.ModuleState
import module.UiEvent
import providers.experimentProvider
import app.graphql.Response2
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.graphql.Response2.SuccessResponse

@Composable
fun ImportantInfoModuleComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: MutableSharedFlow<UiEvent>,
    component: ModuleComponent?,
) {
    // Kept with remember so the last response survives recomposition; it starts as loading before
    // any module state has been read.
    val messageState =
        remember {
            mutableStateOf<Response2<ImportantInfoQuery.Data>>(
                LoadingResponse(null),
            )
        }

    val messageBoardState = state.uiState
    // If uiState matches none of the three states, messageState keeps whatever value it held
    // before.
    if (messageBoardState == ModuleState.UiStateSuccess) {
        // A null content gives SuccessResponse(null), and data of any other type makes the cast
        // throw.
        messageState.value = SuccessResponse(state.content?.data as ImportantInfoQuery.Data?)
    } else if (messageBoardState == ModuleState.UiStateFailure) {
        messageState.value =
            ErrorResponse(
                state.content?.data as ImportantInfoQuery.Data?,
                Throwable("Legal Important Info Module ComponentV2 Failure"),
            )
    } else if (messageBoardState == ModuleState.UiStateLoading) {
        messageState.value = LoadingResponse(null)
    }

    val modifier =
        verticalSpacing(
            modifier = Modifier.fillMaxWidth(),
            spaceAfter =
                if (experimentProvider.current.isVariantEnabled()) {
                    DesignTokens.variantSectionSpacing
                } else {
                    DesignTokens.defaultSectionSpacing
                },
        )
    // If there is no session id, contextId becomes an empty string; the board id comes from the
    // selected form of payment, not from the component's config.
    importantInfoModuleContent(
        messageState = messageState.value,
        modifier = modifier,
        contextId = getCheckoutContext().current.getCheckoutSessionId() ?: "",
        lineOfBusiness = getCheckoutContext().current.getLineOfBusiness(),
        messageBoardId = getCheckoutContext().current.getUserSelectedFormOfPayment().toString(),
    )
}
