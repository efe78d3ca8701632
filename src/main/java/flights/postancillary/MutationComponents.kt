/*
 * Shows the footer's reaction to a post-ancillary purchase mutation result. MutationQueryResult
 * branches on the query result. An error goes to MerchHubFooterError with the model's error and
 * retry actions. Loading shows a bottom sheet the user cannot dismiss, holding a spinner and the
 * view model's footer texts. Success triggers the model's onMutationSuccess only when the nested
 * purchase action response is present. A null result or any other result renders nothing.
 */
package flights.postancillary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import bottomsheet.BottomSheet
import buttons.ButtonComponents
import com.renvarix.egds.components.core.composables.ProgressIndicator
import models.MerchHubFooterModel
import operations.PostAncillaryResponse
import results.QueryResult
import text.TextComponent
import textmodel.TextModel
import app.content.Tokens

@Composable
internal fun MutationQueryResult(
    response: QueryResult<PostAncillaryResponse.Data>?,
    merchHubFooterModel: MerchHubFooterModel,
    postAncillaryViewModel: PostAncillaryViewModel
) {
    when (response) {
        is QueryResult.ErrorResponse -> {
            MerchHubFooterError(
                throwable = response.throwable,
                errorAction = merchHubFooterModel.errorAction,
                retryAction = merchHubFooterModel.retryAction
            )
        }
        is QueryResult.LoadingResponse -> {
            PostMerchHubMutationLoader(postAncillaryViewModel)
        }
        is QueryResult.SuccessResponse -> {
            // Each safe call turns a missing level into null, so a success without a purchase
            // action response does nothing.
            val purchaseActionResponse = response.data
                ?.purchaseAncillary?.purchaseResponse
                ?.purchaseAction?.response
            if (purchaseActionResponse != null)
                // This is called directly in composition, not inside an effect, so it runs again
                // on every recomposition that still sees this success.
                merchHubFooterModel.onMutationSuccess.invoke()
        }
        else -> {}
    }
}

@Composable
fun PostMerchHubMutationLoader(
    postAncillaryViewModel: PostAncillaryViewModel
) {
    // Setting dismissible to false keeps the sheet open until the mutation result replaces the
    // loading state.
    BottomSheet(modifier = Modifier.testTag("PostMerchHubMutationLoaderTag"),
        config = ButtonComponents.ButtonConfig {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                ProgressIndicator(isLoading = true)

                // If getFooterItems returns null, only the spinner shows. An item without content
                // text renders as empty text.
                postAncillaryViewModel.getFooterItems()?.forEach { item ->
                    TextComponent(
                        text = TextModel(item.content?.text ?: "", Tokens.P2)
                    )
                }
            }
        },
        dismissible = false
    )
}
