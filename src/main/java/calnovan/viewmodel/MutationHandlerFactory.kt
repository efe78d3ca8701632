package calnovan.viewmodel

import pc.q0_2

interface MutationHandlerFactory {
    /**
     * Handler data type is known only as a subtype of q0_2.a_2.
     */
    fun create(): MutationHandler<out q0_2.a_2>
}
