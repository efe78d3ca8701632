package pe

/**
 * The creator toolbox's menu: the actions that its items carry.
 */
class AffiliatesMenu(val items: List<ActionMenuItem>) {
    /** A menu item: its label, and its action, which names what choosing it does. */
    data class ActionMenuItem(val label: String, val action: Action)

    /** What a menu item does: the one part that is given opens or edits a journey, opens the property, or closes the menu. */
    data class Action(
        val openJourney: OpenJourney? = null,
        val editJourney: EditJourney? = null,
        val openHotel: OpenHotel? = null,
        val dismiss: Dismiss? = null,
    )

    class OpenJourney

    class EditJourney

    class OpenHotel

    class Dismiss
}
