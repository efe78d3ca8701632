package com.norbevia.android.logic.api.common.error;

import d.c.a.h.g_2;
import d.c.a.h.p;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.w.d.l_2;

public final class GraphQLError extends Exception {

    /**
     * The message is built once here, so later changes to the response do not affect it.
     */
    public GraphQLError(p<?> response) {
        super(joinErrorMessages(response));
    }

    // Joins the messages of all response errors with ", "; null when the response has no error list.
    private static String joinErrorMessages(p<?> response) {
        l_2.g(response, "response");

        Iterable<g_2> errors = response.d();
        if (errors == null) {
            return null;
        }
        Collection<String> messages = new ArrayList<>(kotlin.r.l_2.q(errors, 10));
        for (g_2 error : errors) {
            messages.add(error.a());
        }
        return kotlin.r.l_2.R(messages, ", ", null, null, 0, null, null, 62, null);
    }
}
