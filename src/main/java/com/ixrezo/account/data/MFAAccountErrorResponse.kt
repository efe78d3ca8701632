package com.ixrezo.account.data

/**
 * The error body of a failed sign-in or verify reply, parsed with Gson.
 */
data class MFAAccountErrorResponse(
    val errors: List<Error>?,
) {
    data class Error(
        val errorCode: String?,
    )
}
