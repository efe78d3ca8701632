package vf2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import legalitems.LegalItemList

/**
 * The sheet of a legal link's items: its title and one entry an item; choosing one hands on its
 * page ([onItemClick] with its URL) or asks for the rules and restrictions (its URL none, the flag
 * true). Closing it calls [onDismiss].
 */
@Composable
fun floaterDialog(
    linkItem: LegalItemList,
    onDismiss: () -> Unit,
    onItemClick: (webUrl: String?, openRules: Boolean?) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("LegalItemListSheet"),
        title = { Text(linkItem.title) },
        text = {
            Column {
                linkItem.items.forEach { item ->
                    TextButton(onClick = { onItemClick(item.url, item.opensRules) }, modifier = Modifier.padding(vertical = 2.dp)) {
                        Text(item.text)
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } },
    )
}
