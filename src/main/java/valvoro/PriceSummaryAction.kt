package valvoro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.graphql.Response2
import callbacks.FetchCallback
import com.eg.zenlatro.checkout.common.composable.ConflictBottomSheet
import queries.PaymentMethodConflictsQuery

/**
 * Hands the payment method conflicts of each answer to [viewModel] and shows its conflict sheet
 * while it is open: the primary button drops the method that conflicts with the new choice, the
 * tertiary button (or a dismissal) keeps the selection as it is and closes the sheet.
 * [callFetch] fetches the conflicts again; nothing here asks for it.
 */
@Composable
fun PriceSummaryAction(
    data: Response2<PaymentMethodConflictsQuery.Data>,
    viewModel: ValvoRoViewModel,
    @Suppress("UNUSED_PARAMETER") callFetch: FetchCallback,
) {
    LaunchedEffect(data) {
        if (data is Response2.Success) viewModel.setMutableData(data.data)
    }
    val dialog by viewModel.conflictDialog.collectAsState()
    val sheet = dialog
    if (viewModel.conflictDialogVisible.value && sheet != null) {
        ConflictBottomSheet(
            sheet.copy(
                onPrimaryButtonClick = { viewModel.dismissConflictDialog() },
                onTertiaryButtonClick = { viewModel.conflictDialogVisible.value = false },
            ),
        )
    }
}
