package com.norbevia.android.logic.auth.embedded.data.source;

/**
 * The signed-in user's embedded authentication, which a reservation details request is given.
 */
public interface EmbeddedAuth {
}
