package com.eg.zenlatro.identity.common

/**
 * Takes a sign-in screen on to the step that an answer names, in place of the screen's own links.
 */
fun interface AuthStepIdentifierRedirectionHandler {
    fun navigateWithAuthStepIdentifier(params: AuthStepIdentifierParams)
}
