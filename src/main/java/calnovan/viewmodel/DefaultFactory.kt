/*
 * Hands out a new ResultViewModel on every call, for any type pair.
 */
package calnovan.viewmodel

class DefaultFactory : Factory {
    override fun <T, S> create(): ResultViewModel<T, S> {
        return ResultViewModel()
    }
}
