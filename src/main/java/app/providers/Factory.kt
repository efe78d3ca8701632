/*
 * Hands ViewModelProvider whatever QueryController the lambda builds on each call, ignoring the
 * requested modelClass.
 */
package app.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calnovan.viewmodel.QueryController

class Factory(
    val f: () -> QueryController<*>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return f() as T
    }
}
