package affiliate.shops

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import queries.ActionHandler

/**
 * The affiliate shops section's content.
 */
object InboxButtonModel {
    /**
     * Each of the affiliate's shops once the answer has come: its name and, when given, its line.
     * Nothing shows while it loads or when it failed.
     */
    @Composable
    fun ShopsContent(state: State<Response2<ActionHandler.Data>>) {
        val shops = (state.value as? Response2.Success)?.data?.affiliatesShops?.shops ?: return
        Column {
            shops.forEach { shop ->
                Column(Modifier.padding(vertical = 8.dp)) {
                    Text(shop.name)
                    shop.description?.let { Text(it) }
                }
            }
        }
    }
}
