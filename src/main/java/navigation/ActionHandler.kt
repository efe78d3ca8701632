package navigation

/** Where the credit card application's prefill screen sends the traveller. */
sealed class ActionHandler {
    /** On to the application, which starts from the details shown. */
    data object Continue : ActionHandler()

    /** Back, without applying. */
    data object Back : ActionHandler()
}
