package checkout.specialrequest.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.signal.LoadingBlock
import app.content.LineOfBusiness
import app.graphql.Response2
import callbacks.FetchCallback
import queries.SpecialRequestQuery
import specialrequest.SpecialRequestViewModel

/**
 * Draws the special request section for the state of its query: a loading block while it loads,
 * the section's link and form once it is answered (the form only while the section is enabled),
 * and nothing on an error, which the container hands to its error content. The session, line of
 * business and refresh callback stay with the section's modules (its tracking reads the session
 * from the checkout context).
 */
@Composable
internal fun PageNavigator(
    state: Response2<SpecialRequestQuery.Data>,
    sessionId: String,
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier,
    isEnabled: Boolean,
    specialRequestViewModel: SpecialRequestViewModel,
    callback: FetchCallback,
    onShowToast: (String) -> Unit,
) {
    when (state) {
        is Response2.Loading -> LoadingBlock(modifier)
        is Response2.Success -> SpecialRequestSectionContentV2(
            modifier = modifier,
            enabled = isEnabled,
            specialRequestViewModel = specialRequestViewModel,
            isFormVisible = isEnabled,
            args = state.data.specialRequest,
            onShowToast = onShowToast,
        )
        is Response2.Error -> Unit
    }
}
