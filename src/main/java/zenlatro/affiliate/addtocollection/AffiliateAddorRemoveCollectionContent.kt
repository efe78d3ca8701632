package zenlatro.affiliate.addtocollection

import actions.ActionType
import actions.ErrorHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import com.norbevia.android.R
import queries.AffiliateCollectionsQuery

/**
 * The affiliate's collections for the item being saved: each collection's name (and, with
 * [showDetails], its line), with "Add" when the item is not in it and "Remove" when it is; a tap
 * hands [action] the kind of change and the collection. A failed load is told to [errorHandler].
 */
@Composable
fun AffiliateAddorRemoveCollectionContent(
    state: State<Response2<AffiliateCollectionsQuery.Data>>,
    showDetails: Boolean,
    errorHandler: ErrorHandler?,
    action: (ActionType, Any) -> Unit,
) {
    when (val response = state.value) {
        is Response2.Error -> LaunchedEffect(response) { errorHandler?.onError(response.throwable) }
        is Response2.Loading -> Unit
        is Response2.Success -> Column(Modifier.testTag("AffiliateAddorRemoveCollectionContent")) {
            response.data.collectionItem?.collections.orEmpty().forEach { collection ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(collection.name)
                        if (showDetails) collection.details?.let { Text(it) }
                    }
                    val type = if (collection.containsItem) ActionType.REMOVE else ActionType.ADD
                    TextButton(onClick = { action(type, collection) }) {
                        Text(
                            stringResource(
                                if (type == ActionType.ADD) R.string.affiliate_collection_add else R.string.affiliate_collection_remove,
                            ),
                        )
                    }
                }
            }
        }
    }
}
