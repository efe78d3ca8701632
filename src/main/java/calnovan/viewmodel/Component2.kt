package calnovan.viewmodel

import components.StatefulComponent
import pc.z0_2
import uistate.ContentState

/**
 * Query controller that also exposes its content as module state.
 */
interface Component2<D : z0_2.a_2> : QueryController<D>,
        StatefulComponent<ContentState<out z0_2.a_2, Any>>
