package com.ixrezo.bookings.interceptors

import ed.a_2
import ed.b_2
import g75.i_2
import pc.d_2
import pc.e_2
import pc.u0_2

class Apollo4OperationHeaderInterceptor : a_2 {
    private val operationNameHeader = "X-APOLLO-OPERATION-NAME"
    private val operationIdHeader = "X-APOLLO-OPERATION-ID"
    /**
     * Copies the operation's name and id into the two headers before passing the request on.
     */
    override fun <D : u0_2.a_2> intercept(request: d_2<D>, chain: b_2): i_2<e_2<D>> {
        return chain.a(
            request
                .m()
                .c(operationNameHeader, request.g().name())
                .c(operationIdHeader, request.g().id())
                .d(),
        )
    }

}
