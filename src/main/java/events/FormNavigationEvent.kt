package events

/** Where a credit card application form sends the traveller. */
sealed class FormNavigationEvent {
    /** The form is sent: the application's acquisition id and the value of each field by its id. */
    data class Submit(val acquisitionId: String, val values: Map<String, String>) : FormNavigationEvent()

    /** A link beside a field opens its page. */
    data class OpenLink(val url: String) : FormNavigationEvent()
}
