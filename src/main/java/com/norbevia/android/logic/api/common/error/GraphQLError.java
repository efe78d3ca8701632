/*
 * Turns an Apollo GraphQL response into a checked exception whose message is the response's error
 * messages joined with ", ".
 */
package com.norbevia.android.logic.api.common.error;

import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Error;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class GraphQLError extends Exception {

    public GraphQLError(ApolloResponse<?> response) {
        super(joinErrorMessages(response));
    }

    // Joins the messages of all response errors with ", "; null when the response has no error list.
    private static String joinErrorMessages(ApolloResponse<?> response) {
        // Rejects a null response by throwing before any field is read.
        Intrinsics.checkNotNullParameter(response, "response");

        Iterable<Error> errors = response.errors;
        if (errors == null) {
            return null;
        }
        Collection<String> messages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(errors, 10));
        for (Error error : errors) {
            messages.add(error.getMessage());
        }
        // A limit of -1 disables truncation, so "..." is never added; an empty error list yields
        // an empty message.
        return kotlin.collections.CollectionsKt.joinToString(messages, ", ", "", "", -1, "...", null);
    }
}
