package sectioncard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.graphql.Response2

/**
 * A section of a query's screen, tagged [tag]: it draws [content] with the query's data (null
 * until it has some) and the modifier its items take; [trailingMargin] leaves a margin below it.
 */
@Composable
fun <D> sectionCard(
    trailingMargin: Boolean,
    tag: String,
    state: State<Response2<D>>,
    content: @Composable (D?, Modifier) -> Unit,
) {
    Column(Modifier.fillMaxWidth().testTag(tag).padding(bottom = if (trailingMargin) 16.dp else 0.dp)) {
        content(state.value.data, Modifier.fillMaxWidth())
    }
}
