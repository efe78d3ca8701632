package app.content

import pc.t0_2

class SellaToCreateInviteErrorResponseDefinitions {
    companion object {
        /**
         * Read-only and set once, so callers cannot replace this definition.
         */
        val definition: t0_2 = t0_2.a_2("SellaToCreateInviteErrorResponse").a()
    }
}
