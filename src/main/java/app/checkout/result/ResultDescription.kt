package app.checkout.result

import app.graphql.Response

/**
 * How an operation's answer is logged: its outcome, with the data or the failure's message.
 */
fun resultDescription(result: Response<*>): String = when (result) {
    is Response.LoadingResponse -> "Loading"
    is Response.SuccessResponse -> "Success: ${result.data}"
    is Response.ErrorResponse -> "Error: ${result.throwable.message}"
}
