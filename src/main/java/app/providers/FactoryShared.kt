/*
 * Hands ViewModelProvider the ResultViewModel the lambda builds, ignoring modelClass;
 * @PublishedApi lets public inline functions in this module use this internal class.
 */
package app.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import calnovan.viewmodel.ResultViewModel

@PublishedApi
internal class FactoryShared(
    val f: () -> ResultViewModel<*, *>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return f() as T
    }
}
