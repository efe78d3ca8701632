package com.ixrezo.account.handler

import com.ixrezo.account.data.MFAAccountErrorResponse

/**
 * Picks what to do after a failed sign-in or verify; each call returns the action, which the
 * caller runs.
 */
interface MFAErrorHandler {
    /** For a server error reply; [error] is null when its body can't be read. */
    fun handle(error: MFAAccountErrorResponse?, email: String, password: String): () -> Unit

    /** For a call that got no reply while online. */
    fun handleGeneric(): () -> Unit

    /** For a call that got no reply while offline. */
    fun handleNoConnectivity(): () -> Unit
}
