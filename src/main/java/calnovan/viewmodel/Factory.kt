/*
 * Produces result view models whose data and state types the caller picks.
 */
package calnovan.viewmodel

interface Factory {
    fun <T, S> create(): ResultViewModel<T, S>
}
