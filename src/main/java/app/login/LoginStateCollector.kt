/*
 * Routes each login state to the screen: Success passes its data to onSuccess, Failure passes its
 * error to onFailure, and Idle does nothing.
 */
package app.login

import auth.ListingsHeaderArgs
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateCollector(private val screen: PostAncillaryScreen) :
    FlowCollector<ListingsHeaderArgs> {

    override suspend fun emit(value: ListingsHeaderArgs) {
        when (value) {
            is ListingsHeaderArgs.Success -> screen.onSuccess(value, value.data)
            is ListingsHeaderArgs.Failure -> screen.onFailure(value, value.error)
            ListingsHeaderArgs.Idle -> Unit
        }
    }
}
