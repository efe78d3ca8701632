/*
 * Reports the title of a successful toolbar result as a TitleFetched action; other results and a
 * null title send nothing.
 */
package product.sheet

import androidx.compose.runtime.Composable
import dataresult.DataResult
import toolbar.ToolbarResponse

@Composable
fun ProductToolbarTitle(
    result: DataResult<ToolbarResponse.Data>,
    toolbarAction: (ToolbarAction) -> Unit
) {
    when (result) {
        is DataResult.Success -> {
            val title = result.data?.title?.text
            if (title != null) toolbarAction(ToolbarAction.TitleFetched(title))

        }

        else -> Unit
    }
}
