package session

/** What the host does when a credit card application's session has run out (the form can no longer be sent). */
fun interface SessionTimeoutHandler {
    fun onSessionTimeout()
}
