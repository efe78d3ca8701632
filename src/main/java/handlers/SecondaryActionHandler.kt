package handlers

/** What the communication preferences page does when the user takes its secondary action. */
fun interface SecondaryActionHandler {
    fun onSecondaryAction()
}
