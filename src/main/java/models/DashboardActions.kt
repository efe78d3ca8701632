package models

/**
 * What the affiliate account dashboard offers.
 */
object DashboardActions {
    /** One of the dashboard's actions: its id and its label. */
    data class DashboardAction(val id: String, val label: String)
}
