/*
 * Supplies the container's state stream to the StateHandler base without reacting to changes
 * itself.
 */
package com.ixrezo.homecontainer.container

import e42.StateProvider
import e52.DataResult
import e52.StateHandler
import g42.ComponentsStore
import kotlinx.coroutines.flow.Flow

class HomeCustomStateHandler(
    override val componentsStore: ComponentsStore,
    override val containerStateHolder: StateProvider<DataResult>,
) : StateHandler() {
    /**
     * This is a getter, so provideState() is called again on every read.
     */
    override val stateFlow: Flow<DataResult>
        get() = containerStateHolder.provideState()

    override suspend fun onStateChanged(state: DataResult) {
        // do nothing
    }
}
