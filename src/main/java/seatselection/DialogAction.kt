/*
 * Commands for dialog visibility; ShowDialog may wrap another action or null.
 */
package seatselection

sealed class DialogAction {
    object Hide : DialogAction()
    data class ShowDialog(val action: DialogAction?) : DialogAction()
    object Empty : DialogAction()
}
