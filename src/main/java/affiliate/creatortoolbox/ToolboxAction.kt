package affiliate.creatortoolbox

import pe.ActionResult
import pe.AffiliatesMenu

/**
 * A user action on the creator toolbox: a menu item chosen, or an action's answer (from the menu or
 * from the data it loaded).
 */
sealed class ToolboxAction {
    data class MenuAction(val item: MenuItem) : ToolboxAction()

    data class ResultAction(val result: ActionResult) : ToolboxAction()

    data class DataAction(val result: ActionResult) : ToolboxAction()

    /** The chosen menu item. */
    data class MenuItem(val menuItem: AffiliatesMenu.ActionMenuItem)
}
