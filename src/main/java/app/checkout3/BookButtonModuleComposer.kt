/*
 * Draws the checkout book-button area. It always renders the payment legal disclaimer template
 * first. Below that it shows either a spacer, while the checkout container reports loading, or the
 * book button module. The module's two click callbacks pass their data back to the shared checkout
 * container state holder, which owns what happens next.
 */
package app.checkout3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.bookbutton.BookButtonModule
import app.checkout.signal.BookingFormViewModel
import app.checkout.legal.LegalMessageId
import app.checkout.signal.LocalCheckoutContainerStateHolder
import app.content.ContentState
import app.content.ModuleState
import app.content.UiEvent
import app.module.compose.ModuleComposer
import app.module.factory.ComposeParams
import app.module.template.RenderComponent
import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateComponentMetadata
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.flow.MutableSharedFlow

class BookButtonComposer : ModuleComposer<ContentState> {

    @Composable
    override fun Compose(
        state: ModuleState<ContentState>,
        inboundFlow: MutableSharedFlow<UiEvent>,
        assistedParams: ComposeParams?
    ) {
        val checkoutStateHolder = LocalCheckoutContainerStateHolder.current
        // Reading with collectAsStateWithLifecycle makes this composable recompose whenever
        // loadingVisible changes, and it stops collecting while the lifecycle is below started.
        val isLoading by checkoutStateHolder.loadingVisible.collectAsStateWithLifecycle()
        Column(Modifier.fillMaxWidth()) {

            // The disclaimer sits outside the loading branch, so it stays on screen both while
            // loading and after.
            RenderComponent(TemplateComponent("LegalDetails", TemplateComponentMetadata("legal_disclaimer_payment"), null, mapOf("messageId" to LegalMessageId.PAYMENT)))

            if (isLoading) {
                // While loading, the button is replaced by a blank gap of DesignTokens.x4 height,
                // so nothing under the disclaimer is clickable.
                Spacer(modifier = Modifier.height(DesignTokens.x4()))
            } else {
                // The view model is requested only in the non-loading branch, so it is first
                // obtained once loading turns off.
                val viewModel: BookingFormViewModel = hiltViewModel()
                // The first action hands its data to setBookButtonData and the second to
                // setDialogGroup. This composer does no handling of its own.
                BookButtonModule(state, inboundFlow, viewModel = viewModel, onFirstActionClick = {
                    checkoutStateHolder.setBookButtonData(it)
                }, onSecondActionClick = {
                    checkoutStateHolder.setDialogGroup(it)
                })
            }
        }

    }

}
