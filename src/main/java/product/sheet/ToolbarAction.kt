/*
 * Actions a toolbar title can report, with TitleFetched carrying the text.
 */
package product.sheet

sealed class ToolbarAction {
    data class TitleFetched(val title: String) : ToolbarAction()
}
