/*
 * Chooses what to draw for the current response: the title header with the top bar on success, a
 * loading view while loading, and nothing on error.
 */
package app.wishlist.title

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.graphql.Response2
import queries.AncillaryRequest

@Composable
fun WishListTitleContent(
    state: State<Response2<AncillaryRequest.CardModel>>,
    topBar: @Composable () -> Unit,
) {
    when (state.value) {
        is Response2.SuccessResponse -> {
            // A success with null data or a null wishlistTitle returns early and draws nothing.
            val model = state.value.data?.wishlistTitle ?: return
            FullScreenDialogHelper.WishlistTitleHeader(model.header, topBar)
        }

        is Response2.ErrorResponse<*> -> {

        }

        is Response2.LoadingResponse -> {
            WishlistTitleLoading(topBar)
        }
    }
}
