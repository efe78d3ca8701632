package com.norbevia.android.logic.api.common.error;

import d.c.a.h.g_2;
import d.c.a.h.p;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class GraphQLError extends Exception {

    /**
     * The message is built once here, so later changes to the response do not affect it.
     */
    public GraphQLError(p<?> response) {
        super(joinErrorMessages(response));
    }

    // Joins the messages of all response errors with ", "; null when the response has no error list.
    private static String joinErrorMessages(p<?> response) {
        Intrinsics.checkNotNullParameter(response, "response");

        Iterable<g_2> errors = response.d();
        if (errors == null) {
            return null;
        }
        Collection<String> messages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(errors, 10));
        for (g_2 error : errors) {
            messages.add(error.a());
        }
        return kotlin.collections.CollectionsKt.joinToString(messages, ", ", "", "", -1, "...", null);
    }
}
