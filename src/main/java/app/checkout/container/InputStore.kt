package app.checkout.container

import app.content.ContextInput
import app.content.LineOfBusiness
import kotlinx.coroutines.flow.StateFlow

/**
 * The inputs the checkout's operations are sent with: the context, the booking's checkout URL, the
 * session's id and line of business, and the token of the last booking error.
 */
interface InputStore {
    fun sharedInput(): StateFlow<ContextInput>

    fun bookingInput(): StateFlow<String>

    fun sessionUuid(): StateFlow<String>

    fun lineOfBusiness(): StateFlow<LineOfBusiness?>

    fun errorToken(): StateFlow<String?>
}
